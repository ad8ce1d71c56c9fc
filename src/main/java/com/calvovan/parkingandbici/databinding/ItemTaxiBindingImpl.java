/*
 * Binds a TaxiStop's district, number and address into three text views of a card list item, using
 * Android data binding. The public constructor has mapBindings fill a nine-slot view array, passes
 * the views to the superclass by index, clears tags on the root and the three text views, then
 * calls invalidateAll so a first pass runs. setTaxiStop, or setVariable with id 5, stores the
 * stop, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty
 * flags under the lock and writes the texts when either known bit is set.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvovan.parkingandbici.R;

public class ItemTaxiBindingImpl extends ItemTaxiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The second number is the slot in the bindings array where mapBindings puts the view with
        // this id, and the constructor's casts read the same slots, so the two must stay in step.
        sViewsWithIds.put(R.id.ll_info, 4);
        // This id is read from a different R class than the other entries.
        sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textDistance, 5);
        sViewsWithIds.put(R.id.backgroundNumber, 6);
        sViewsWithIds.put(R.id.textNumberPlacesTaxi, 7);
        sViewsWithIds.put(R.id.textPlacesTaxi, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemTaxiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTaxiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textDistrictTaxiStop.setTag(null);
        this.textStopNumber.setTag(null);
        this.textTitleTaxiStop.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings writes the texts even if no
        // TaxiStop has been set, in which case they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 0x2 alone still satisfies the 0x3 test in
                // executeBindings, so a pending taxiStop bit dropped here is still rebound.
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
        // 5 is the binding id of the taxiStop variable
        if (5 == variableId) {
            setTaxiStop((com.calvovan.core.model.TaxiStop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaxiStop(@Nullable com.calvovan.core.model.TaxiStop TaxiStop) {
        this.mTaxiStop = TaxiStop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same variable id that setVariable matches.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the same lock as the setters means a setTaxiStop
            // during binding leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taxiStopDistrict = null;
        java.lang.String taxiStopNumber = null;
        java.lang.String taxiStopAddress = null;
        com.calvovan.core.model.TaxiStop taxiStop = mTaxiStop;

        // 0x3 covers both the taxiStop bit and the invalidateAll bit; after setTaxiStop the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the texts are rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null stop all three strings stay null and are passed as null to setText.
                if (taxiStop != null) {
                    // read taxiStop.district
                    taxiStopDistrict = taxiStop.getDistrict();
                    // read taxiStop.address
                    taxiStopAddress = taxiStop.getAddress();
                    // read taxiStop.number
                    taxiStopNumber = taxiStop.getNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDistrictTaxiStop, taxiStopDistrict);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStopNumber, taxiStopNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleTaxiStop, taxiStopAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxiStop
        flag 1 (0x2L): null
    flag mapping end*/
}
