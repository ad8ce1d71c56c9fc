/*
 * View binding for the dialog_layers layout: a LinearLayout root holding dialogTitle,
 * buttonCancel, buttonOk and the RecyclerView rvLayersMap. The inflate overloads create the view
 * tree without attaching it, add it to the parent when asked, and call bind. bind resolves the
 * four children by id in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class DialogLayersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView rvLayersMap;

  private DialogLayersBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonOk, @NonNull TextView dialogTitle,
      @NonNull RecyclerView rvLayersMap) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.dialogTitle = dialogTitle;
    this.rvLayersMap = rvLayersMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true, a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.dialog_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      TextView buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // rvLayersMap is the one child that is not a TextView; the generic return of findViewById is
      // inferred as RecyclerView, so a view of another type under that id fails with
      // ClassCastException.
      id = R.id.rvLayersMap;
      RecyclerView rvLayersMap = rootView.findViewById(id);
      if (rvLayersMap == null) {
        break missingId;
      }

      // The root cast expects the top element of the layout to be a LinearLayout.
      return new DialogLayersBinding((LinearLayout) rootView, buttonCancel, buttonOk, dialogTitle,
          rvLayersMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
