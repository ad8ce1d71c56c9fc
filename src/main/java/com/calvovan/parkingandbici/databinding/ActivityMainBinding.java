/*
 * View binding for the activity_main layout, holding typed references to five child views under a
 * FrameLayout root. inflate builds the view tree without attaching it, adds it to the parent if
 * asked, and passes it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all are found. The first missing view is reported by resource name in a
 * NullPointerException.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvovan.parkingandbici.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animatedProgress;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final LinearLayout parentRoot;

  @NonNull
  public final TextView tvUpdate;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView animatedProgress,
      @NonNull BottomNavigationView bottomNav, @NonNull FragmentContainerView navHostContainer,
      @NonNull LinearLayout parentRoot, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.animatedProgress = animatedProgress;
    this.bottomNav = bottomNav;
    this.navHostContainer = navHostContainer;
    this.parentRoot = parentRoot;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only provides layout parameters; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Four of these ids come from the valencia R class and nav_host_container comes from the
      // package R class; each must resolve to a view inside rootView.
      id = com.calvovan.parkingandbici.valencia.R.id.animatedProgress;
      ImageView animatedProgress = rootView.findViewById(id);
      if (animatedProgress == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.bottom_nav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = rootView.findViewById(id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.parentRoot;
      LinearLayout parentRoot = rootView.findViewById(id);
      if (parentRoot == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast expects the root of activity_main to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, animatedProgress, bottomNav,
          navHostContainer, parentRoot, tvUpdate);
    }
    // id still holds the lookup that failed, so getResourceName names that view; for example, a
    // layout without tvUpdate fails here after the first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
