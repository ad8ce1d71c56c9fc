/*
 * Concrete binding for item_parking that copies the held Parking's name, address, category,
 * distance and icon into the views. Pending work is tracked in a two-bit dirty mask: setParking
 * sets 0x1 and invalidateAll sets 0x2, and each then calls requestRebind. executeBindings later
 * snapshots and clears the mask under the object lock, and rewrites all five bound views if either
 * bit was set. The constructor fills the view fields from a slot array built by mapBindings, then
 * invalidates everything so the first pass writes every view.
 */
package com.calvovan.parkingandbici.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.parkingandbici.R;

public class ItemParkingBindingImpl extends ItemParkingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that no expression writes to are placed in fixed slots 6 (card_icon) and 7
        // (ll_info); slots 1 to 5 hold the five written views and slot 0 holds the root CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_icon, 6);
        sViewsWithIds.put(R.id.ll_info, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemParkingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, matching slots 0 through 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemParkingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on each view that an expression writes to and on the root, after which
        // setRootTag associates this binding with root.
        this.ivIconParking.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textAddressParking.setTag(null);
        this.textDistance.setTag(null);
        this.textTitleParking.setTag(null);
        this.textTypeParking.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing also drops 0x1, but 0x2 on its own still passes the
                // 0x3 test in executeBindings, so every view is rewritten.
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
        // 2 is the variable id of "parking"
        if (2 == variableId) {
            // A value passed with id 2 that is not a Parking throws ClassCastException here; any
            // other id returns false, so the caller learns this layout has no such variable.
            setParking((com.calvovan.core.model.parking.Parking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParking(@Nullable com.calvovan.core.model.parking.Parking Parking) {
        this.mParking = Parking;
        synchronized(this) {
            // Setting 0x1 under the lock records the change before notifyPropertyChanged(2) alerts
            // property listeners and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so a field-change
        // callback never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask inside one lock means a setParking that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parkingAddress = null;
        java.lang.String parkingIcon = null;
        java.lang.String parkingDistance = null;
        com.calvovan.core.model.parking.Parking parking = mParking;
        java.lang.String parkingName = null;
        java.lang.String parkingCategory = null;

        // After construction the mask is 0x2, and after setParking it is 0x3; in both cases the
        // 0x3 test is nonzero. If parking is null, all five strings stay null and the views
        // receive null text and a null icon.
        if ((dirtyFlags & 0x3L) != 0) {



                if (parking != null) {
                    // read parking.address
                    parkingAddress = parking.getAddress();
                    // read parking.icon
                    parkingIcon = parking.getIcon();
                    // read parking.distance
                    parkingDistance = parking.getDistance();
                    // read parking.name
                    parkingName = parking.getName();
                    // read parking.category
                    parkingCategory = parking.getCategory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon string goes through the project's BindingAdapters.setCircleImage, while the
            // four text views use the standard TextViewBindingAdapter.
            com.calvovan.parkingandbici.binding.BindingAdapters.setCircleImage(this.ivIconParking, parkingIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddressParking, parkingAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDistance, parkingDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleParking, parkingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTypeParking, parkingCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parking
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
