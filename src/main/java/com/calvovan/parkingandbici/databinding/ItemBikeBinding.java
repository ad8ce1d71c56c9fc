/*
 * Declares the abstract data-binding contract for the item_bike layout: twelve child views as
 * public final fields plus one bindable Station variable. A subclass implements setStation and
 * turns the station into view text; this class keeps the view references and returns mStation from
 * getStation. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_bike. When the caller gives no component,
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

import com.calvovan.core.model.bicimad.Station;
import com.calvovan.parkingandbici.R;

public abstract class ItemBikeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundBikesNumber;

  @NonNull
  public final LinearLayout backgroundPlacesNumber;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textAddressBikeStation;

  @NonNull
  public final TextView textBikesAvailable;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textNumberBikesAvailables;

  @NonNull
  public final TextView textNumberPlacesAvailables;

  @NonNull
  public final TextView textOcupation;

  @NonNull
  public final TextView textPlacesAvailable;

  @NonNull
  public final TextView textTitleBikeStation;

  @NonNull
  public final TextView textTotalBikes;

  /**
   * Last value passed to setStation; it is null until then.
   */
  @Bindable
  protected Station mStation;

  /**
   * Parameter order must match the arguments the implementation pulls from its bindings array;
   * each parameter is just assigned to its field.
   */
  protected ItemBikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundBikesNumber, LinearLayout backgroundPlacesNumber, LinearLayout llInfo,
      TextView textAddressBikeStation, TextView textBikesAvailable, TextView textDistance,
      TextView textNumberBikesAvailables, TextView textNumberPlacesAvailables,
      TextView textOcupation, TextView textPlacesAvailable, TextView textTitleBikeStation,
      TextView textTotalBikes) {
    // Forwards the binding component, the root and the count of observed fields to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBikesNumber = backgroundBikesNumber;
    this.backgroundPlacesNumber = backgroundPlacesNumber;
    this.llInfo = llInfo;
    this.textAddressBikeStation = textAddressBikeStation;
    this.textBikesAvailable = textBikesAvailable;
    this.textDistance = textDistance;
    this.textNumberBikesAvailables = textNumberBikesAvailables;
    this.textNumberPlacesAvailables = textNumberPlacesAvailables;
    this.textOcupation = textOcupation;
    this.textPlacesAvailable = textPlacesAvailable;
    this.textTitleBikeStation = textTitleBikeStation;
    this.textTotalBikes = textTotalBikes;
  }

  /**
   * The implementation stores the station and schedules a rebind; null is allowed.
   */
  public abstract void setStation(@Nullable Station station);

  @Nullable
  public Station getStation() {
    return mStation;
  }

  @NonNull
  public static ItemBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout ID so the library can inflate the layout and build the matching binding.
    return ViewDataBinding.<ItemBikeBinding>inflateInternal(inflater, R.layout.item_bike, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemBikeBinding>inflateInternal(inflater, R.layout.item_bike, null, false, component);
  }

  public static ItemBikeBinding bind(@NonNull View view) {
    // Binds an already inflated item_bike view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view and layout ID to this type.
    return (ItemBikeBinding)bind(component, view, R.layout.item_bike);
  }
}
