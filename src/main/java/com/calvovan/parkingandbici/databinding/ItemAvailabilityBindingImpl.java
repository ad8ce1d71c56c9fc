/*
 * Pushes a FreePlace onto the item_availability card views. setFreePlace, or setVariable with ID
 * 1, stores the object, sets bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll sets bit
 * 0x2 instead. executeBindings later copies and clears the flags under the object lock. It then
 * reads address, last update, distance and name, and writes four TextViews, appending the kms
 * string to the distance. mDirtyFlags is the only state shared between the setters and the binding
 * pass, and every access to it is synchronized.
 */
package com.calvovan.parkingandbici.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.core.model.parking.FreePlace;
import com.calvovan.parkingandbici.R;

public class ItemAvailabilityBindingImpl extends ItemAvailabilityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes = null;
    // Views with no bound expression get fixed slots 5 to 8 in the bindings array; slots 0 to 4
    // hold the root card and the four text views that receive values.
    sViewsWithIds.put(R.id.ll_info, 5);
    sViewsWithIds.put(R.id.backgroundNumber, 6);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textNumberPlacesAvailables, 7);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textPlacesAvailable, 8);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public ItemAvailabilityBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the size of the bindings array: slot 0 for the root card plus slots 1 to 8 for the
    // child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example,
    // textAddressParkingAva comes from slot 2 and textUpdate from slot 3.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.textAddressParkingAva.setTag(null);
    this.textDistance.setTag(null);
    this.textTitleParkingAva.setTag(null);
    this.textUpdate.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them; 0x2 alone is enough because executeBindings
      // tests the mask 0x3.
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
    // 1 is the ID routed to setFreePlace; any other ID changes nothing and returns false.
    if (1 == variableId) {
      setFreePlace((FreePlace) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFreePlace(@Nullable FreePlace FreePlace) {
    this.mFreePlace = FreePlace;
    synchronized(this) {
      // Sets the bit under the lock, so a concurrent executeBindings either picks it up or leaves
      // it set for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under one lock means a set made after this point is not lost
    // and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calvovan.core.model.parking.FreePlace freePlace = mFreePlace;
    java.lang.String name = null;
    java.lang.String address = null;
    java.lang.String distanceConcatKms = null;
    java.lang.String lastUpd = null;
    java.lang.String distance = null;

    // Either bit, 0x1 from setFreePlace or 0x2 from invalidateAll, triggers a full recompute; with
    // a null freePlace all four strings stay null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (freePlace != null) {
                // read freePlace.address
                address = freePlace.getAddress();
                // read freePlace.lastUpd
                lastUpd = freePlace.getLastUpd();
                // read freePlace.distance
                distance = freePlace.getDistance();
                // read freePlace.name
                name = freePlace.getName();
            }
            // read (freePlace.distance) + (" ")
            distanceConcatKms = distance != null ? distance.concat(" ") : null;
        // Example: distance "1.2" becomes "1.2 " and then gets the kms string appended; a null
        // distance stays null and nothing is appended.
        if((distanceConcatKms) != (null)) {
            // read ((freePlace.distance) + (" ")) + (@string/kms)
            distanceConcatKms = (distanceConcatKms) + (textDistance.getResources().getString(R.string.kms));
        }
    }
    // All four texts are written together whenever either dirty bit was set; a null value clears
    // that TextView.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddressParkingAva, address);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDistance, distanceConcatKms);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleParkingAva, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUpdate, lastUpd);
    }
  }
}
