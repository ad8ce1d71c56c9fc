/*
 * Gives typed access to the views of the item_around_me layout. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * six child views by ID and stores them with the root LinearLayout. It stops at the first ID it
 * cannot find and throws a NullPointerException naming that resource, so callers get either a
 * complete binding or an exception. The object holds no other state and binds no data; callers set
 * text on the exposed TextViews themselves.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemAroundMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundNumber;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textNumberPlacesAround;

  @NonNull
  public final TextView textPlacesTaxi;

  @NonNull
  public final TextView textTitleAround;

  private ItemAroundMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundNumber, @NonNull LinearLayout llInfo,
      @NonNull TextView textDistance, @NonNull TextView textNumberPlacesAround,
      @NonNull TextView textPlacesTaxi, @NonNull TextView textTitleAround) {
    this.rootView = rootView;
    this.backgroundNumber = backgroundNumber;
    this.llInfo = llInfo;
    this.textDistance = textDistance;
    this.textNumberPlacesAround = textNumberPlacesAround;
    this.textPlacesTaxi = textPlacesTaxi;
    this.textTitleAround = textTitleAround;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does it instead; attachToParent
    // set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_around_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAroundMeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID that
    // failed; lookups run in field order and the first missing view ends the block.
    missingId: {
      id = R.id.backgroundNumber;
      LinearLayout backgroundNumber = rootView.findViewById(id);
      if (backgroundNumber == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textDistance;
      TextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textNumberPlacesAround;
      TextView textNumberPlacesAround = rootView.findViewById(id);
      if (textNumberPlacesAround == null) {
        break missingId;
      }

      id = R.id.textPlacesTaxi;
      TextView textPlacesTaxi = rootView.findViewById(id);
      if (textPlacesTaxi == null) {
        break missingId;
      }

      id = R.id.textTitleAround;
      TextView textTitleAround = rootView.findViewById(id);
      if (textTitleAround == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a LinearLayout; a root of another type
      // throws ClassCastException.
      return new ItemAroundMeBinding((LinearLayout) rootView, backgroundNumber, llInfo,
          textDistance, textNumberPlacesAround, textPlacesTaxi, textTitleAround);
    }
    // getResourceName turns the failing numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
