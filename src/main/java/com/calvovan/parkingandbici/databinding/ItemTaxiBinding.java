/*
 * Abstract data-binding base for the item_taxi layout. It exposes eight views as final fields and
 * a bindable TaxiStop that subclasses assign through setTaxiStop. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.item_taxi, and the bind overloads cast
 * ViewDataBinding.bind's result for that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.calvovan.core.model.TaxiStop;
import com.calvovan.parkingandbici.R;

public abstract class ItemTaxiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundNumber;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDistrictTaxiStop;

  @NonNull
  public final TextView textNumberPlacesTaxi;

  @NonNull
  public final TextView textPlacesTaxi;

  @NonNull
  public final TextView textStopNumber;

  @NonNull
  public final TextView textTitleTaxiStop;

  /**
   * Set only by a subclass's setTaxiStop and read back by getTaxiStop; it stays null until a stop
   * is set.
   */
  @Bindable
  protected TaxiStop mTaxiStop;

  /**
   * Assigns each view field exactly once; _localFieldCount is the number of observable fields the
   * subclass asks ViewDataBinding to track.
   */
  protected ItemTaxiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundNumber, LinearLayout llInfo, TextView textDistance,
      TextView textDistrictTaxiStop, TextView textNumberPlacesTaxi, TextView textPlacesTaxi,
      TextView textStopNumber, TextView textTitleTaxiStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundNumber = backgroundNumber;
    this.llInfo = llInfo;
    this.textDistance = textDistance;
    this.textDistrictTaxiStop = textDistrictTaxiStop;
    this.textNumberPlacesTaxi = textNumberPlacesTaxi;
    this.textPlacesTaxi = textPlacesTaxi;
    this.textStopNumber = textStopNumber;
    this.textTitleTaxiStop = textTitleTaxiStop;
  }

  public abstract void setTaxiStop(@Nullable TaxiStop taxiStop);

  @Nullable
  public TaxiStop getTaxiStop() {
    return mTaxiStop;
  }

  @NonNull
  public static ItemTaxiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the deprecated overload, so both entry points inflate
    // item_taxi the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaxiBinding>inflateInternal(inflater, R.layout.item_taxi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root that the caller must place in a
    // hierarchy.
    return ViewDataBinding.<ItemTaxiBinding>inflateInternal(inflater, R.layout.item_taxi, null, false, component);
  }

  @NonNull
  public static ItemTaxiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaxiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_taxi layout, so the binding returned for
    // that layout id has this type.
    return (ItemTaxiBinding)bind(component, view, R.layout.item_taxi);
  }
}
