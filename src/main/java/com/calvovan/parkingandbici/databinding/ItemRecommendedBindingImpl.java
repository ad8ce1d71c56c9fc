/*
 * Concrete binding for item_recommended in which only the recommendation's name and description
 * are written to views. The other six views are located by id and exposed as plain references. A
 * two-bit dirty mask records pending work: setRecommended sets 0x1 and invalidateAll sets 0x2, and
 * each calls requestRebind. executeBindings snapshots and clears the mask under the lock and
 * rewrites the title and description when either bit is set.
 */
package com.calvovan.parkingandbici.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.parkingandbici.R;

public class ItemRecommendedBindingImpl extends ItemRecommendedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six views without expressions take slots 3 to 8; slot 0 is the root CardView, slot 1
        // is the title and slot 2 is the description.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 3);
        sViewsWithIds.put(R.id.backgroundRec, 4);
        sViewsWithIds.put(R.id.imageTypeRec, 5);
        sViewsWithIds.put(R.id.photoRecomended, 6);
        sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textDistance, 7);
        sViewsWithIds.put(R.id.textMoreInfo, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemRecommendedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering indices 0 through 8 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecommendedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two text views written by expressions have their tags cleared
        // before setRootTag links this binding to root.
        this.textDescRecommended.setTag(null);
        this.textTitleRecommended.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with 0x2 is enough to force a full pass, because
                // executeBindings checks against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of "recommended"
        if (3 == variableId) {
            // A non-Recommended value with id 3 throws ClassCastException; any other id leaves
            // state untouched and returns false.
            setRecommended((com.calvovan.core.model.Recommended) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecommended(@Nullable com.calvovan.core.model.Recommended Recommended) {
        this.mRecommended = Recommended;
        synchronized(this) {
            // Setting bit 0x1 before notifyPropertyChanged(3) and requestRebind ensures the
            // scheduled pass sees the new value as dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendedName = null;
        com.calvovan.core.model.Recommended recommended = mRecommended;
        java.lang.String recommendedDescription = null;

        // For example, after construction plus setRecommended the mask is 0x3; the test passes,
        // and with a null recommended both strings stay null, which clears the title and
        // description text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (recommended != null) {
                    // read recommended.name
                    recommendedName = recommended.getName();
                    // read recommended.description
                    recommendedDescription = recommended.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescRecommended, recommendedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleRecommended, recommendedName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommended
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
