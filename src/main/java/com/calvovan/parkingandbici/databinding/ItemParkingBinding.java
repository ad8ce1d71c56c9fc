/*
 * Abstract data-binding base for the item_parking layout. It exposes seven views as final fields
 * and a bindable Parking that a concrete subclass writes through setParking. Every inflate
 * overload resolves to ViewDataBinding.inflateInternal with R.layout.item_parking, and every bind
 * overload resolves to ViewDataBinding.bind with that layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvovan.core.model.parking.Parking;
import com.calvovan.parkingandbici.R;

public abstract class ItemParkingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ImageView ivIconParking;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textAddressParking;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textTitleParking;

  @NonNull
  public final TextView textTypeParking;

  /**
   * Written by the subclass's setParking and returned by getParking; it stays null until a parking
   * is set.
   */
  @Bindable
  protected Parking mParking;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass in this
   * package passes 0, and the view fields are assigned once here.
   */
  protected ItemParkingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardIcon, ImageView ivIconParking, LinearLayout llInfo, TextView textAddressParking,
      TextView textDistance, TextView textTitleParking, TextView textTypeParking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.ivIconParking = ivIconParking;
    this.llInfo = llInfo;
    this.textAddressParking = textAddressParking;
    this.textDistance = textDistance;
    this.textTitleParking = textTitleParking;
    this.textTypeParking = textTypeParking;
  }

  public abstract void setParking(@Nullable Parking parking);

  @Nullable
  public Parking getParking() {
    return mParking;
  }

  @NonNull
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so both paths inflate
    // item_parking the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemParkingBinding>inflateInternal(inflater, R.layout.item_parking, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false yields a detached root that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ItemParkingBinding>inflateInternal(inflater, R.layout.item_parking, null, false, component);
  }

  @NonNull
  public static ItemParkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParkingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_parking layout, so ViewDataBinding.bind returns
    // a binding for that layout id.
    return (ItemParkingBinding)bind(component, view, R.layout.item_parking);
  }
}
