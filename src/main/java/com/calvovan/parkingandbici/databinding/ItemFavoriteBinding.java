/*
 * Holds typed references to a favourite card and its icon, info container, title, address and
 * distance views from the item_favorite layout. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing root to bind. bind resolves all five children by
 * id before building the object, and throws a NullPointerException naming the first id it cannot
 * find. The public fields are final and set only in the private constructor, so they never change
 * after binding.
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
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textAddressFavorite;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textTitleFavorite;

  private ItemFavoriteBinding(@NonNull CardView rootView, @NonNull ImageView iconFavorite,
      @NonNull LinearLayout llInfo, @NonNull TextView textAddressFavorite,
      @NonNull TextView textDistance, @NonNull TextView textTitleFavorite) {
    this.rootView = rootView;
    this.iconFavorite = iconFavorite;
    this.llInfo = llInfo;
    this.textAddressFavorite = textAddressFavorite;
    this.textDistance = textDistance;
    this.textTitleFavorite = textTitleFavorite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false and only added through addView when
    // attachToParent is true, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break jumps to the throw with id still naming the
    // view that failed; for example, if ll_info is absent, the message ends with ll_info's
    // resource name and the later lookups are skipped.
    missingId: {
      id = R.id.iconFavorite;
      ImageView iconFavorite = rootView.findViewById(R.id.iconFavorite);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.textAddressFavorite;
      TextView textAddressFavorite = rootView.findViewById(R.id.textAddressFavorite);
      if (textAddressFavorite == null) {
        break missingId;
      }

      // The distance view's id is taken from the com.calvovan.parkingandbici.valencia R class, not
      // the imported R, so the layout must declare it under that id.
      id = com.calvovan.parkingandbici.valencia.R.id.textDistance;
      TextView textDistance = rootView.findViewById(com.calvovan.parkingandbici.valencia.R.id.textDistance);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textTitleFavorite;
      TextView textTitleFavorite = rootView.findViewById(R.id.textTitleFavorite);
      if (textTitleFavorite == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a CardView or the cast
      // throws.
      return new ItemFavoriteBinding((CardView) rootView, iconFavorite, llInfo, textAddressFavorite,
          textDistance, textTitleFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
