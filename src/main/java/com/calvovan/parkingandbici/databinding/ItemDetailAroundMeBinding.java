/*
 * Binds the item_detail_around_me layout. inflate loads it without attaching, adds it to the
 * parent only when asked, and passes the root to bind, which finds a RecyclerView and a title
 * TextView by ID. A missing view ends the lookup with a NullPointerException that carries that
 * ID's resource name. The root must be a CardView, because bind casts it.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovan.parkingandbici.R;

public final class ItemDetailAroundMeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvAroundMe;

  @NonNull
  public final TextView titleFeature;

  private ItemDetailAroundMeBinding(@NonNull CardView rootView, @NonNull RecyclerView rvAroundMe,
      @NonNull TextView titleFeature) {
    this.rootView = rootView;
    this.rvAroundMe = rvAroundMe;
    this.titleFeature = titleFeature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_around_me, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAroundMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the message after the block names the ID that failed.
      id = com.calvovan.parkingandbici.valencia.R.id.rvAroundMe;
      RecyclerView rvAroundMe = rootView.findViewById(id);
      if (rvAroundMe == null) {
        break missingId;
      }

      id = R.id.titleFeature;
      TextView titleFeature = rootView.findViewById(id);
      if (titleFeature == null) {
        break missingId;
      }

      return new ItemDetailAroundMeBinding((CardView) rootView, rvAroundMe, titleFeature);
    }
    // Reached only through a break, that is, when a required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
