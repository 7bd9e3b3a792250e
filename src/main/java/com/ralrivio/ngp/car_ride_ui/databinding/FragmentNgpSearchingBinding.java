/*
 * Binds the views of the fragment_ngp_searching layout, whose root is a RelativeLayout, to typed
 * final fields. Both inflate overloads inflate that layout and hand the root to bind, which is
 * also the entry point for a root inflated elsewhere. bind looks up every required child by ID and
 * only then calls the private constructor. An instance holds references and no other state, and a
 * layout lacking any listed view yields an exception instead of an instance. Alongside plain
 * platform widgets, the fields include a Lottie animation view, a fragment container, a ViewPager
 * and a custom meter-ride view, each typed as its own class so callers need no casts.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.booking.search.selectmeterride.NgpSelectMeterRideView;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field is set once, in the constructor, from a view that bind has already found.
 */
public final class FragmentNgpSearchingBinding implements ViewBinding {
  /**
   * Same object as rootSearching; getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a CardView, not a Button, and found under the ID btn_back, so the layout and any
   * error message use a different name from this field.
   */
  @NonNull
  public final CardView btnBack;

  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final ConstraintLayout constrainLayoutAddress;

  /**
   * Found under the ID cv_bottom_sheet; if it is missing, the error reports that resource name,
   * not the field name.
   */
  @NonNull
  public final MaterialCardView cvBottomSheet;

  @NonNull
  public final ImageView ivDotSpace1;

  @NonNull
  public final ImageView ivDotSpace2;

  @NonNull
  public final ImageView ivDropOffIcon;

  @NonNull
  public final ImageView ivIntermediateIcon;

  @NonNull
  public final ImageView ivPickupIcon;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LinearLayout llTripDetails;

  @NonNull
  public final LinearLayout llTripInfoContainer;

  @NonNull
  public final LottieAnimationView lottieCarSearching;

  /**
   * Holds only the container view; the binding gives no access to any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RelativeLayout rlFindingDriverTitle;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * Assigned the root itself in bind rather than looked up, so it and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootSearching;

  @NonNull
  public final TextView tvPtdDesc;

  @NonNull
  public final TextView tvSearchingDes;

  @NonNull
  public final TextView tvSearchingDropOffAddress;

  @NonNull
  public final TextView tvSearchingIntermediateAddress;

  @NonNull
  public final TextView tvSearchingPickupAddress;

  @NonNull
  public final TextView tvSearchingTitle;

  @NonNull
  public final TextView tvTripTotalFare;

  @NonNull
  public final NgpSelectMeterRideView vSelectMeterRide;

  /**
   * Declared as a plain View, so only View methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View viewOpacity;

  @NonNull
  public final ViewPager vpLoader;

  /**
   * Private, so instances come only from bind. The argument order in bind's call must match these
   * parameters, since many share TextView or ImageView and a swap would compile but bind the wrong
   * views.
   */
  private FragmentNgpSearchingBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnBack,
      @NonNull Button btnCancelSearch, @NonNull ConstraintLayout constrainLayoutAddress,
      @NonNull MaterialCardView cvBottomSheet, @NonNull ImageView ivDotSpace1,
      @NonNull ImageView ivDotSpace2, @NonNull ImageView ivDropOffIcon,
      @NonNull ImageView ivIntermediateIcon, @NonNull ImageView ivPickupIcon,
      @NonNull LinearLayout llLoader, @NonNull LinearLayout llTripDetails,
      @NonNull LinearLayout llTripInfoContainer, @NonNull LottieAnimationView lottieCarSearching,
      @NonNull FragmentContainerView map, @NonNull RelativeLayout rlFindingDriverTitle,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rootSearching,
      @NonNull TextView tvPtdDesc, @NonNull TextView tvSearchingDes,
      @NonNull TextView tvSearchingDropOffAddress,
      @NonNull TextView tvSearchingIntermediateAddress,
      @NonNull TextView tvSearchingPickupAddress, @NonNull TextView tvSearchingTitle,
      @NonNull TextView tvTripTotalFare, @NonNull NgpSelectMeterRideView vSelectMeterRide,
      @NonNull View viewOpacity, @NonNull ViewPager vpLoader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelSearch = btnCancelSearch;
    this.constrainLayoutAddress = constrainLayoutAddress;
    this.cvBottomSheet = cvBottomSheet;
    this.ivDotSpace1 = ivDotSpace1;
    this.ivDotSpace2 = ivDotSpace2;
    this.ivDropOffIcon = ivDropOffIcon;
    this.ivIntermediateIcon = ivIntermediateIcon;
    this.ivPickupIcon = ivPickupIcon;
    this.llLoader = llLoader;
    this.llTripDetails = llTripDetails;
    this.llTripInfoContainer = llTripInfoContainer;
    this.lottieCarSearching = lottieCarSearching;
    this.map = map;
    this.rlFindingDriverTitle = rlFindingDriverTitle;
    this.rlTopBar = rlTopBar;
    this.rootSearching = rootSearching;
    this.tvPtdDesc = tvPtdDesc;
    this.tvSearchingDes = tvSearchingDes;
    this.tvSearchingDropOffAddress = tvSearchingDropOffAddress;
    this.tvSearchingIntermediateAddress = tvSearchingIntermediateAddress;
    this.tvSearchingPickupAddress = tvSearchingPickupAddress;
    this.tvSearchingTitle = tvSearchingTitle;
    this.tvTripTotalFare = tvTripTotalFare;
    this.vSelectMeterRide = vSelectMeterRide;
    this.viewOpacity = viewOpacity;
    this.vpLoader = vpLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the layout_ attributes on the layout's root are not
   * turned into layout params, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentNgpSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgpSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the inflater still returns the new
    // root, which bind needs; attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_ngp_searching, parent, false);
    // Setting attachToParent to true with a null parent fails with NullPointerException at
    // addView, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNgpSearchingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Every null check breaks out of this block past the return, leaving id set to the ID of the
    // view that was not found.
    missingId: {
      // The order of these lookups decides which absent view is named. If both btn_back and
      // vpLoader are missing, only btn_back appears in the message, because the block is left at
      // the first failure.
      id = R.id.btn_back;
      // The result type is inferred from the variable, so if the layout puts a different view
      // class under this ID, the assignment throws ClassCastException instead of reaching the
      // missing-view error.
      CardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelSearch;
      Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.constrainLayoutAddress;
      ConstraintLayout constrainLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutAddress == null) {
        break missingId;
      }

      id = R.id.cv_bottom_sheet;
      MaterialCardView cvBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSheet == null) {
        break missingId;
      }

      id = R.id.ivDotSpace1;
      ImageView ivDotSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDotSpace1 == null) {
        break missingId;
      }

      id = R.id.ivDotSpace2;
      ImageView ivDotSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDotSpace2 == null) {
        break missingId;
      }

      id = R.id.ivDropOffIcon;
      ImageView ivDropOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDropOffIcon == null) {
        break missingId;
      }

      id = R.id.ivIntermediateIcon;
      ImageView ivIntermediateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIntermediateIcon == null) {
        break missingId;
      }

      id = R.id.ivPickupIcon;
      ImageView ivPickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupIcon == null) {
        break missingId;
      }

      id = R.id.llLoader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.llTripDetails;
      LinearLayout llTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTripDetails == null) {
        break missingId;
      }

      id = R.id.llTripInfoContainer;
      LinearLayout llTripInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTripInfoContainer == null) {
        break missingId;
      }

      id = R.id.lottieCarSearching;
      LottieAnimationView lottieCarSearching = ViewBindings.findChildViewById(rootView, id);
      if (lottieCarSearching == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rlFindingDriverTitle;
      RelativeLayout rlFindingDriverTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFindingDriverTitle == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // A cast of the root, made between two lookups: a root that is not a RelativeLayout throws
      // ClassCastException here, and the lookups after it never run.
      RelativeLayout rootSearching = (RelativeLayout) rootView;

      id = R.id.tvPtdDesc;
      TextView tvPtdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPtdDesc == null) {
        break missingId;
      }

      id = R.id.tvSearchingDes;
      TextView tvSearchingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingDes == null) {
        break missingId;
      }

      id = R.id.tvSearchingDropOffAddress;
      TextView tvSearchingDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingDropOffAddress == null) {
        break missingId;
      }

      id = R.id.tvSearchingIntermediateAddress;
      TextView tvSearchingIntermediateAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingIntermediateAddress == null) {
        break missingId;
      }

      id = R.id.tvSearchingPickupAddress;
      TextView tvSearchingPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvSearchingTitle;
      TextView tvSearchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingTitle == null) {
        break missingId;
      }

      id = R.id.tvTripTotalFare;
      TextView tvTripTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTotalFare == null) {
        break missingId;
      }

      // The view the layout declares under vSelectMeterRide must be this custom class, or the
      // assignment fails with ClassCastException.
      id = R.id.vSelectMeterRide;
      NgpSelectMeterRideView vSelectMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (vSelectMeterRide == null) {
        break missingId;
      }

      id = R.id.viewOpacity;
      View viewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacity == null) {
        break missingId;
      }

      id = R.id.vpLoader;
      ViewPager vpLoader = ViewBindings.findChildViewById(rootView, id);
      if (vpLoader == null) {
        break missingId;
      }

      // Only reached once every lookup has returned non-null; rootView is cast again here and
      // passed alongside rootSearching, so both fields point to one view.
      return new FragmentNgpSearchingBinding((RelativeLayout) rootView, btnBack, btnCancelSearch,
          constrainLayoutAddress, cvBottomSheet, ivDotSpace1, ivDotSpace2, ivDropOffIcon,
          ivIntermediateIcon, ivPickupIcon, llLoader, llTripDetails, llTripInfoContainer,
          lottieCarSearching, map, rlFindingDriverTitle, rlTopBar, rootSearching, tvPtdDesc,
          tvSearchingDes, tvSearchingDropOffAddress, tvSearchingIntermediateAddress,
          tvSearchingPickupAddress, tvSearchingTitle, tvTripTotalFare, vSelectMeterRide, viewOpacity,
          vpLoader);
    }
    // getResourceName yields a name such as package:id/btn_back from the numeric ID, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind uncaught, so it propagates out of both inflate overloads too; when
    // inflate attached the root first, the root stays in parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
