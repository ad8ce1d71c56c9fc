/*
 * Renders a Station into the item_bike card. setStation, or setVariable with ID 4, stores the
 * station, sets bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. On
 * the next pass, executeBindings takes and clears the flags under the lock and reads the station's
 * total bases, name, address and distance. It formats two of those values with string resources
 * and writes four TextViews. The layout's other views are only looked up and exposed, not bound
 * here.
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

import com.calvovan.core.model.bicimad.Station;
import com.calvovan.parkingandbici.R;

public class ItemBikeBindingImpl extends ItemBikeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sIncludes = null;
    // The eight views with no bound expression get slots 5 to 12; slots 0 to 4 are the root card
    // and the four text views that receive values.
    sViewsWithIds.put(R.id.ll_info, 5);
    sViewsWithIds.put(R.id.textOcupation, 6);
    sViewsWithIds.put(R.id.backgroundBikesNumber, 7);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textNumberBikesAvailables, 8);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textBikesAvailable, 9);
    sViewsWithIds.put(R.id.backgroundPlacesNumber, 10);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textNumberPlacesAvailables, 11);
    sViewsWithIds.put(com.calvovan.parkingandbici.valencia.R.id.textPlacesAvailable, 12);
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * -1 marks every bit dirty; the constructor's invalidateAll then sets it to 0x2, which is still
   * inside the 0x3 mask.
   */
  private long mDirtyFlags = -1;

  public ItemBikeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at 0 plus the twelve child views at 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ItemBikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example, textTotalBikes
    // comes from slot 3 and textOcupation from slot 6.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tags mapBindings used to find the root and the expression-bound views.
    this.mboundView0.setTag(null);
    this.textAddressBikeStation.setTag(null);
    this.textDistance.setTag(null);
    this.textTitleBikeStation.setTag(null);
    this.textTotalBikes.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A plain assignment is enough, because 0x2 falls inside the 0x3 mask that executeBindings
      // tests.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including the one from the constructor's invalidate, means a bind pass
      // is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the ID routed to setStation; other IDs change nothing and return false.
    if (4 == variableId) {
      setStation((Station) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStation(@Nullable Station Station) {
    this.mStation = Station;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 4 before scheduling the rebind.
    notifyPropertyChanged(4);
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
    // Snapshot and reset happen under one lock, so a set between reading and clearing cannot be
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the whole pass uses one station even if setStation runs meanwhile.
    com.calvovan.core.model.bicimad.Station station = mStation;
    int totalBases = 0;
    java.lang.String name = null;
    java.lang.String address = null;
    java.lang.String distanceConcatKms = null;
    java.lang.String distance = null;
    java.lang.String totalBasesToStringConcatPlaces = null;
        java.lang.String totalBasesToString = null;

    // With a null station, totalBases stays 0, so the places text still reads "0 " plus the places
    // string while the other three texts are null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (station != null) {
                // read station.totalBases
                totalBases = station.getTotalBases();
                // read station.name
                name = station.getName();
                // read station.address
                address = station.getAddress();
                // read station.distance
                distance = station.getDistance();
            }
            //  is String.valueOf(station.totalBases)
            totalBasesToString = java.lang.String.valueOf(totalBases);
            // read (station.distance) + (" ")
            distanceConcatKms = distance != null ? distance.concat(" ") : null;
            // read (java.lang.String.valueOf(station.totalBases)) + (" ")
            totalBasesToStringConcatPlaces = (totalBasesToString) + (" ");
        // Example: distance "0.8" becomes "0.8 " and then gets the kms string appended; a null
        // distance stays null.
        if((distanceConcatKms) != (null)) {
            // read ((station.distance) + (" ")) + (@string/kms)
            distanceConcatKms = (distanceConcatKms) + (textDistance.getResources().getString(R.string.kms));
        }
        // This check always passes, because the string was just built by concatenation; for
        // example, 20 bases becomes "20 " followed by the places string.
        if((totalBasesToStringConcatPlaces) != (null)) {
            // read ((java.lang.String.valueOf(station.totalBases)) + (" ")) + (@string/places)
            totalBasesToStringConcatPlaces = (totalBasesToStringConcatPlaces) + (textTotalBikes.getResources().getString(R.string.places));
        }
    }
    // All four texts are written whenever either dirty bit was set; a null value clears that
    // TextView.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddressBikeStation, address);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDistance, distanceConcatKms);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleBikeStation, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTotalBikes, totalBasesToStringConcatPlaces);
    }
  }
}
