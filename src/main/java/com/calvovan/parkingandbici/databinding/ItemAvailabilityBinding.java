/*
 * Declares the abstract data-binding contract for the item_availability layout: eight child views
 * exposed as final fields plus one bindable FreePlace variable. A subclass implements setFreePlace
 * and decides how the value reaches the views; this class only keeps the view references and reads
 * back mFreePlace. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_availability. When the caller passes no component,
 * DataBindingUtil's default component is used.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvovan.core.model.parking.FreePlace;
import com.calvovan.parkingandbici.R;

public abstract class ItemAvailabilityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundNumber;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textAddressParkingAva;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textNumberPlacesAvailables;

  @NonNull
  public final TextView textPlacesAvailable;

  @NonNull
  public final TextView textTitleParkingAva;

  @NonNull
  public final TextView textUpdate;

  /**
   * Holds the last value passed to setFreePlace; it is null until then, and getFreePlace returns
   * it unchanged.
   */
  @Bindable
  protected FreePlace mFreePlace;

  protected ItemAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundNumber, LinearLayout llInfo, TextView textAddressParkingAva,
      TextView textDistance, TextView textNumberPlacesAvailables, TextView textPlacesAvailable,
      TextView textTitleParkingAva, TextView textUpdate) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundNumber = backgroundNumber;
    this.llInfo = llInfo;
    this.textAddressParkingAva = textAddressParkingAva;
    this.textDistance = textDistance;
    this.textNumberPlacesAvailables = textNumberPlacesAvailables;
    this.textPlacesAvailable = textPlacesAvailable;
    this.textTitleParkingAva = textTitleParkingAva;
    this.textUpdate = textUpdate;
  }

  /**
   * The implementation stores the value, marks the binding dirty and schedules a rebind; null is
   * accepted and leaves the bound texts null.
   */
  public abstract void setFreePlace(@Nullable FreePlace freePlace);

  @Nullable
  public FreePlace getFreePlace() {
    return mFreePlace;
  }

  @NonNull
  public static ItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout ID and attachToRoot through, so the library inflates the layout and builds
    // the matching binding.
    return ViewDataBinding.<ItemAvailabilityBinding>inflateInternal(inflater, R.layout.item_availability, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemAvailabilityBinding>inflateInternal(inflater, R.layout.item_availability, null, false, component);
  }

  public static ItemAvailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view using this layout ID and casts the result to
    // this type.
    return (ItemAvailabilityBinding)bind(component, view, R.layout.item_availability);
  }
}
