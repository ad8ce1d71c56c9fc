/*
 * Wraps the item_detail_feature card layout and exposes its LinearLayout of feature items and its
 * title TextView. inflate loads the layout detached, adds it to the parent only when asked, then
 * calls bind. bind looks up both views by ID in order and throws a NullPointerException naming the
 * first missing resource.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemDetailFeatureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout itemsFeature;

  @NonNull
  public final TextView titleFeature;

  private ItemDetailFeatureBinding(@NonNull CardView rootView,
      @NonNull LinearLayout itemsFeature, @NonNull TextView titleFeature) {
    this.rootView = rootView;
    this.itemsFeature = itemsFeature;
    this.titleFeature = titleFeature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the explicit addView below does it
    // instead.
    View root = inflater.inflate(R.layout.item_detail_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemsFeature is checked first, so if both views are missing, the message names
      // itemsFeature.
      id = R.id.itemsFeature;
      LinearLayout itemsFeature = rootView.findViewById(id);
      if (itemsFeature == null) {
        break missingId;
      }

      id = R.id.titleFeature;
      TextView titleFeature = rootView.findViewById(id);
      if (titleFeature == null) {
        break missingId;
      }

      // Casts the root to CardView; a root of another type throws ClassCastException.
      return new ItemDetailFeatureBinding((CardView) rootView, itemsFeature, titleFeature);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
