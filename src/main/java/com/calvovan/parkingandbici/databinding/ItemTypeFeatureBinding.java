/*
 * View binding for a layout whose root is itself a TextView, so the root and textSchedule are the
 * same view object.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemTypeFeatureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSchedule;

  private ItemTypeFeatureBinding(@NonNull TextView rootView, @NonNull TextView textSchedule) {
    this.rootView = rootView;
    this.textSchedule = textSchedule;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout parameters come from parent, then adds the view by
    // hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_type_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeFeatureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the root is cast and reused, so a root that is not a TextView throws
    // ClassCastException.
    TextView textSchedule = (TextView) rootView;

    return new ItemTypeFeatureBinding((TextView) rootView, textSchedule);
  }
}
