/*
 * Binds the fragment_detail_parking view tree, a CoordinatorLayout root with an app bar, a
 * collapsing toolbar, a header image, a scrolling body, four ImageButtons, a floating action
 * button and a set of TextViews. Either inflate overload creates the tree and passes it to bind.
 * bind looks up 17 children in a fixed order and throws a NullPointerException naming the first
 * one absent. Otherwise it returns an instance whose final fields point at those views.
 */
package com.calvovan.parkingandbici.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvovan.parkingandbici.R;

public final class FragmentDetailParkingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton buttonDirection;

  @NonNull
  public final ImageButton buttonMail;

  @NonNull
  public final ImageButton buttonPhone;

  @NonNull
  public final ImageButton buttonWeb;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This view is not looked up; bind passes the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView mainList;

  /**
   * The field is typed ImageView, so only ImageView methods are reachable through it.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final LinearLayout rootPlaces;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textFreeBikes;

  @NonNull
  public final TextView textFreePlaces;

  @NonNull
  public final TextView textNumberFreeBikes;

  @NonNull
  public final TextView textNumberFreePlaces;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind calls this only after every lookup succeeded, which keeps each field non-null.
   */
  private FragmentDetailParkingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton buttonDirection,
      @NonNull ImageButton buttonMail, @NonNull ImageButton buttonPhone,
      @NonNull ImageButton buttonWeb, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView detailImg, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout mainContent, @NonNull NestedScrollView mainList,
      @NonNull ImageView progressBar, @NonNull LinearLayout rootPlaces,
      @NonNull TextView textDistance, @NonNull TextView textFreeBikes,
      @NonNull TextView textFreePlaces, @NonNull TextView textNumberFreeBikes,
      @NonNull TextView textNumberFreePlaces, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonDirection = buttonDirection;
    this.buttonMail = buttonMail;
    this.buttonPhone = buttonPhone;
    this.buttonWeb = buttonWeb;
    this.collapsingToolbar = collapsingToolbar;
    this.detailImg = detailImg;
    this.fab = fab;
    this.mainContent = mainContent;
    this.mainList = mainList;
    this.progressBar = progressBar;
    this.rootPlaces = rootPlaces;
    this.textDistance = textDistance;
    this.textFreeBikes = textFreeBikes;
    this.textFreePlaces = textFreePlaces;
    this.textNumberFreeBikes = textNumberFreeBikes;
    this.textNumberFreePlaces = textNumberFreePlaces;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params, and addView does any attaching.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_detail_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailParkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id set to the view that was not found. If rootPlaces and textDistance
    // are both absent, the rootPlaces check fires first, so only rootPlaces is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonDirection;
      ImageButton buttonDirection = rootView.findViewById(id);
      if (buttonDirection == null) {
        break missingId;
      }

      id = R.id.buttonMail;
      ImageButton buttonMail = rootView.findViewById(id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.buttonPhone;
      ImageButton buttonPhone = rootView.findViewById(id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.buttonWeb;
      ImageButton buttonWeb = rootView.findViewById(id);
      if (buttonWeb == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_img;
      ImageView detailImg = rootView.findViewById(id);
      if (detailImg == null) {
        break missingId;
      }

      // fab, textDistance and toolbar take their ids from the R class of the valencia package, not
      // the imported one. They are still searched in this same tree.
      id = com.calvovan.parkingandbici.valencia.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.mainList;
      NestedScrollView mainList = rootView.findViewById(id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootPlaces;
      LinearLayout rootPlaces = rootView.findViewById(id);
      if (rootPlaces == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.textDistance;
      TextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textFreeBikes;
      TextView textFreeBikes = rootView.findViewById(id);
      if (textFreeBikes == null) {
        break missingId;
      }

      id = R.id.textFreePlaces;
      TextView textFreePlaces = rootView.findViewById(id);
      if (textFreePlaces == null) {
        break missingId;
      }

      id = R.id.textNumberFreeBikes;
      TextView textNumberFreeBikes = rootView.findViewById(id);
      if (textNumberFreeBikes == null) {
        break missingId;
      }

      id = R.id.textNumberFreePlaces;
      TextView textNumberFreePlaces = rootView.findViewById(id);
      if (textNumberFreePlaces == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Passing rootView as both root and mainContent makes them one object. The cast throws
      // ClassCastException for any root that is not a CoordinatorLayout.
      return new FragmentDetailParkingBinding((CoordinatorLayout) rootView, appbar, buttonDirection,
          buttonMail, buttonPhone, buttonWeb, collapsingToolbar, detailImg, fab,
          (CoordinatorLayout) rootView, mainList, progressBar, rootPlaces, textDistance,
          textFreeBikes, textFreePlaces, textNumberFreeBikes, textNumberFreePlaces, toolbar);
    }
    // id here is always the last lookup attempted, because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
