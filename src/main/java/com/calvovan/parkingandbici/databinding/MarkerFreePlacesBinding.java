/*
 * View binding for a map marker layout rooted at a LinearLayout, holding a divider view, a
 * parkings container and text views for a title and for available places and bikes. inflate builds
 * the layout and optionally attaches it; bind then looks up each of the seven children by id in a
 * fixed order and returns the binding only when all are found, otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class MarkerFreePlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View because no subtype is cast or needed.
   */
  @NonNull
  public final View lineParkings;

  @NonNull
  public final LinearLayout rootParkings;

  @NonNull
  public final TextView textBikesAvailable;

  @NonNull
  public final TextView textNumberBikesAvailables;

  @NonNull
  public final TextView textNumberPlacesAvailables;

  @NonNull
  public final TextView textPlacesAvailable;

  @NonNull
  public final TextView textTitlePlace;

  private MarkerFreePlacesBinding(@NonNull LinearLayout rootView, @NonNull View lineParkings,
      @NonNull LinearLayout rootParkings, @NonNull TextView textBikesAvailable,
      @NonNull TextView textNumberBikesAvailables, @NonNull TextView textNumberPlacesAvailables,
      @NonNull TextView textPlacesAvailable, @NonNull TextView textTitlePlace) {
    this.rootView = rootView;
    this.lineParkings = lineParkings;
    this.rootParkings = rootParkings;
    this.textBikesAvailable = textBikesAvailable;
    this.textNumberBikesAvailables = textNumberBikesAvailables;
    this.textNumberPlacesAvailables = textNumberPlacesAvailables;
    this.textPlacesAvailable = textPlacesAvailable;
    this.textTitlePlace = textTitlePlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerFreePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerFreePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from one R class while the child ids in bind come from the valencia R
    // class, so both must describe the same resources for the lookups to succeed.
    View root = inflater.inflate(R.layout.marker_free_places, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerFreePlacesBinding bind(@NonNull View rootView) {
    // Looks up each required view; if one is missing, id names it for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when more than one view is missing: lineParkings
      // is checked first and textTitlePlace last.
      id = com.calvovan.parkingandbici.valencia.R.id.lineParkings;
      View lineParkings = rootView.findViewById(id);
      if (lineParkings == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.rootParkings;
      LinearLayout rootParkings = rootView.findViewById(id);
      if (rootParkings == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textBikesAvailable;
      TextView textBikesAvailable = rootView.findViewById(id);
      if (textBikesAvailable == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textNumberBikesAvailables;
      TextView textNumberBikesAvailables = rootView.findViewById(id);
      if (textNumberBikesAvailables == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textNumberPlacesAvailables;
      TextView textNumberPlacesAvailables = rootView.findViewById(id);
      if (textNumberPlacesAvailables == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textPlacesAvailable;
      TextView textPlacesAvailable = rootView.findViewById(id);
      if (textPlacesAvailable == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textTitlePlace;
      TextView textTitlePlace = rootView.findViewById(id);
      if (textTitlePlace == null) {
        break missingId;
      }

      // All seven lookups have returned non-null views here; the cast still requires the layout
      // root to be a LinearLayout.
      return new MarkerFreePlacesBinding((LinearLayout) rootView, lineParkings, rootParkings,
          textBikesAvailable, textNumberBikesAvailables, textNumberPlacesAvailables,
          textPlacesAvailable, textTitlePlace);
    }
    // getResourceName converts the id of the first missing view into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
