/*
 * Holds typed references to a card and three of its child views from the item_detail_info layout.
 * Both inflate overloads inflate the layout and then hand the root to bind. bind looks up each
 * child by id and throws with the missing view's resource name, so a binding object is only built
 * when all three views were found.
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

public final class ItemDetailInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout itemsFeature;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final TextView titleInfo;

  private ItemDetailInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout itemsFeature,
      @NonNull TextView textLink, @NonNull TextView titleInfo) {
    this.rootView = rootView;
    this.itemsFeature = itemsFeature;
    this.textLink = textLink;
    this.titleInfo = titleInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the inflater use parent only to size the
    // root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labelled block leaves id
    // naming the absent view; for example, a missing textLink makes the message carry textLink's
    // resource name.
    missingId: {
      id = R.id.itemsFeature;
      LinearLayout itemsFeature = rootView.findViewById(R.id.itemsFeature);
      if (itemsFeature == null) {
        break missingId;
      }

      // This id comes from the com.calvovan.parkingandbici.valencia R class rather than the
      // imported R, so the layout must use that id for the lookup to succeed.
      id = com.calvovan.parkingandbici.valencia.R.id.textLink;
      TextView textLink = rootView.findViewById(com.calvovan.parkingandbici.valencia.R.id.textLink);
      if (textLink == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      TextView titleInfo = rootView.findViewById(R.id.titleInfo);
      if (titleInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new ItemDetailInfoBinding((CardView) rootView, itemsFeature, textLink, titleInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
