/*
 * View binding for the dialog_layers_map layout, with a LinearLayout root and three TextViews:
 * dialogTitle, buttonDistance and buttonPlaces. Its fields and lookups match DialogSortBinding and
 * differ only in the layout it inflates. inflate never lets the inflater attach the view, adds it
 * itself when attachToParent is true, and always finishes in bind.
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

public final class DialogLayersMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDistance;

  @NonNull
  public final TextView buttonPlaces;

  @NonNull
  public final TextView dialogTitle;

  private DialogLayersMapBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDistance,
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
  public static DialogLayersMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without adding it;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layers_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayersMapBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first absent view; for a layout lacking both buttons, buttonDistance
      // is the one reported.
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

      return new DialogLayersMapBinding((LinearLayout) rootView, buttonDistance, buttonPlaces,
          dialogTitle);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
