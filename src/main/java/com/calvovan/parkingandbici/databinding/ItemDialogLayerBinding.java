/*
 * Wraps the item_dialog_layer layout, whose root view is itself an AppCompatCheckBox, so bind does
 * no child lookup and only casts the root. The inflate overloads inflate without attaching,
 * optionally add the view to parent, then delegate to bind.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemDialogLayerBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxLayer;

  private ItemDialogLayerBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox checkBoxLayer) {
    this.rootView = rootView;
    this.checkBoxLayer = checkBoxLayer;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it by
    // hand right after inflation.
    View root = inflater.inflate(R.layout.item_dialog_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogLayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and checkBoxLayer end up as the same object, and a root that is not an
    // AppCompatCheckBox fails here with ClassCastException.
    AppCompatCheckBox checkBoxLayer = (AppCompatCheckBox) rootView;

    return new ItemDialogLayerBinding((AppCompatCheckBox) rootView, checkBoxLayer);
  }
}
