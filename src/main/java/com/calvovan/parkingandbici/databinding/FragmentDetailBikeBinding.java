/*
 * Binds the fragment_detail_bike view tree, a CoordinatorLayout root holding an app bar, a
 * collapsing toolbar, a header image, a scrolling body of TextViews, four ImageButtons and a
 * floating action button. Either inflate overload creates the tree and hands it to bind. bind
 * looks up 25 children by id in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. Otherwise it returns an instance whose public final fields hold
 * every view. The object keeps no other state, and no field changes after construction.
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

public final class FragmentDetailBikeBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llState;

  /**
   * This view is never looked up in bind; it is the root view itself, so mainContent and getRoot
   * return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView mainList;

  /**
   * The field is typed ImageView, not android.widget.ProgressBar, so only ImageView methods are
   * reachable through it.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView textActive;

  @NonNull
  public final TextView textFreeBases;

  @NonNull
  public final TextView textFreeBikes;

  @NonNull
  public final TextView textFreePlaces;

  @NonNull
  public final TextView textNumberFreeBikes;

  @NonNull
  public final TextView textNumberFreePlaces;

  @NonNull
  public final TextView textOcupation;

  @NonNull
  public final TextView textReservationsBases;

  @NonNull
  public final TextView textTariffsLink;

  @NonNull
  public final TextView textTotalBases;

  @NonNull
  public final TextView titlePlaces;

  @NonNull
  public final TextView titleState;

  @NonNull
  public final TextView titleTariffs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the object.
   */
  private FragmentDetailBikeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton buttonDirection,
      @NonNull ImageButton buttonMail, @NonNull ImageButton buttonPhone,
      @NonNull ImageButton buttonWeb, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView detailImg, @NonNull FloatingActionButton fab, @NonNull LinearLayout llState,
      @NonNull CoordinatorLayout mainContent, @NonNull NestedScrollView mainList,
      @NonNull ImageView progressBar, @NonNull TextView textActive, @NonNull TextView textFreeBases,
      @NonNull TextView textFreeBikes, @NonNull TextView textFreePlaces,
      @NonNull TextView textNumberFreeBikes, @NonNull TextView textNumberFreePlaces,
      @NonNull TextView textOcupation, @NonNull TextView textReservationsBases,
      @NonNull TextView textTariffsLink, @NonNull TextView textTotalBases,
      @NonNull TextView titlePlaces, @NonNull TextView titleState, @NonNull TextView titleTariffs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonDirection = buttonDirection;
    this.buttonMail = buttonMail;
    this.buttonPhone = buttonPhone;
    this.buttonWeb = buttonWeb;
    this.collapsingToolbar = collapsingToolbar;
    this.detailImg = detailImg;
    this.fab = fab;
    this.llState = llState;
    this.mainContent = mainContent;
    this.mainList = mainList;
    this.progressBar = progressBar;
    this.textActive = textActive;
    this.textFreeBases = textFreeBases;
    this.textFreeBikes = textFreeBikes;
    this.textFreePlaces = textFreePlaces;
    this.textNumberFreeBikes = textNumberFreeBikes;
    this.textNumberFreePlaces = textNumberFreePlaces;
    this.textOcupation = textOcupation;
    this.textReservationsBases = textReservationsBases;
    this.textTariffsLink = textTariffsLink;
    this.textTotalBases = textTotalBases;
    this.titlePlaces = titlePlaces;
    this.titleState = titleState;
    this.titleTariffs = titleTariffs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: a non-null parent only supplies layout params,
    // and addView below attaches it when asked. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_detail_bike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves this labeled block with id still naming the view that was absent. For
    // example, if buttonMail and toolbar are both missing, the buttonMail check fires first, id
    // equals R.id.buttonMail, and only that name reaches the exception.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants, so a child can sit at any depth. If
      // two views share an id, the first one found is bound.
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

      // The ids for fab and toolbar are read from the R class of the
      // com.calvovan.parkingandbici.valencia package, not the imported one. The lookup still runs
      // against this same view tree, and a null result is handled like any other.
      id = com.calvovan.parkingandbici.valencia.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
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

      id = R.id.textActive;
      TextView textActive = rootView.findViewById(id);
      if (textActive == null) {
        break missingId;
      }

      id = R.id.textFreeBases;
      TextView textFreeBases = rootView.findViewById(id);
      if (textFreeBases == null) {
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

      id = R.id.textOcupation;
      TextView textOcupation = rootView.findViewById(id);
      if (textOcupation == null) {
        break missingId;
      }

      id = R.id.textReservationsBases;
      TextView textReservationsBases = rootView.findViewById(id);
      if (textReservationsBases == null) {
        break missingId;
      }

      id = R.id.textTariffsLink;
      TextView textTariffsLink = rootView.findViewById(id);
      if (textTariffsLink == null) {
        break missingId;
      }

      id = R.id.textTotalBases;
      TextView textTotalBases = rootView.findViewById(id);
      if (textTotalBases == null) {
        break missingId;
      }

      id = R.id.titlePlaces;
      TextView titlePlaces = rootView.findViewById(id);
      if (titlePlaces == null) {
        break missingId;
      }

      id = R.id.titleState;
      TextView titleState = rootView.findViewById(id);
      if (titleState == null) {
        break missingId;
      }

      id = R.id.titleTariffs;
      TextView titleTariffs = rootView.findViewById(id);
      if (titleTariffs == null) {
        break missingId;
      }

      id = com.calvovan.parkingandbici.valencia.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as mainContent. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout, and this only happens after all
      // 25 lookups have passed.
      return new FragmentDetailBikeBinding((CoordinatorLayout) rootView, appbar, buttonDirection,
          buttonMail, buttonPhone, buttonWeb, collapsingToolbar, detailImg, fab, llState,
          (CoordinatorLayout) rootView, mainList, progressBar, textActive, textFreeBases,
          textFreeBikes, textFreePlaces, textNumberFreeBikes, textNumberFreePlaces, textOcupation,
          textReservationsBases, textTariffsLink, textTotalBases, titlePlaces, titleState,
          titleTariffs, toolbar);
    }
    // This line is reached only through a break, so id always holds a real lookup id. The
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
