/*
 * Abstract data-binding base for the item_recommended layout. It exposes eight views as final
 * fields and a bindable Recommended that a concrete subclass sets through setRecommended. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.item_recommended, and
 * the bind overloads cast the result of ViewDataBinding.bind for that layout id. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(), and the ones with an explicit
 * component are deprecated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvovan.core.model.Recommended;
import com.calvovan.parkingandbici.R;

public abstract class ItemRecommendedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundRec;

  @NonNull
  public final ImageView imageTypeRec;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ImageView photoRecomended;

  @NonNull
  public final TextView textDescRecommended;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textMoreInfo;

  @NonNull
  public final TextView textTitleRecommended;

  /**
   * Holds the item last passed to the subclass's setRecommended and is returned by getRecommended;
   * it is null until a value is set.
   */
  @Bindable
  protected Recommended mRecommended;

  /**
   * The view fields are assigned once here from the subclass's slot array, and _localFieldCount is
   * the number of observable fields tracked, which the subclass in this package gives as 0.
   */
  protected ItemRecommendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundRec, ImageView imageTypeRec, LinearLayout llInfo,
      ImageView photoRecomended, TextView textDescRecommended, TextView textDistance,
      TextView textMoreInfo, TextView textTitleRecommended) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundRec = backgroundRec;
    this.imageTypeRec = imageTypeRec;
    this.llInfo = llInfo;
    this.photoRecomended = photoRecomended;
    this.textDescRecommended = textDescRecommended;
    this.textDistance = textDistance;
    this.textMoreInfo = textMoreInfo;
    this.textTitleRecommended = textTitleRecommended;
  }

  public abstract void setRecommended(@Nullable Recommended recommended);

  @Nullable
  public Recommended getRecommended() {
    return mRecommended;
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload behaves the same as the deprecated one that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendedBinding>inflateInternal(inflater, R.layout.item_recommended, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemRecommendedBinding>inflateInternal(inflater, R.layout.item_recommended, null, false, component);
  }

  @NonNull
  public static ItemRecommendedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendedBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_recommended layout, so the binding returned for that layout
    // id can be cast to this type.
    return (ItemRecommendedBinding)bind(component, view, R.layout.item_recommended);
  }
}
