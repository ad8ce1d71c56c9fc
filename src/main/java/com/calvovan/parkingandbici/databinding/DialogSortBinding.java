/*
 * View binding for the dialog_sort layout: dialogTitle, buttonDistance and buttonPlaces TextViews
 * under a LinearLayout root. inflate builds the tree, attaches it only on request and hands it to
 * bind. bind looks up each child by id and either returns a complete binding or throws naming the
 * missing view.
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

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDistance;

  @NonNull
  public final TextView buttonPlaces;

  @NonNull
  public final TextView dialogTitle;

  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDistance,
      @NonNull TextView buttonPlaces, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonDistance = buttonDistance;
    this.buttonPlaces = buttonPlaces;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent with a null parent throws when
    // addView is called.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Order matters only for reporting: buttonDistance is checked first, then buttonPlaces, then
    // dialogTitle.
    missingId: {
      id = R.id.buttonDistance;
      TextView buttonDistance = rootView.findViewById(id);
      if (buttonDistance == null) {
        break missingId;
      }

      id = R.id.buttonPlaces;
      TextView buttonPlaces = rootView.findViewById(id);
      if (buttonPlaces == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException before a binding
      // exists.
      return new DialogSortBinding((LinearLayout) rootView, buttonDistance, buttonPlaces,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
