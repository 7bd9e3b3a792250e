/*
 * Binds the fragment_ngp_active_booking layout, whose RelativeLayout root holds a top bar, map
 * area, coordinator layout, bottom sheet and a Compose host for a safety banner. Inflating goes
 * through bind, which looks up eight ids one after another. The root itself supplies one more
 * field, and the bottom sheet is wrapped in its own LayoutNgpActiveBookingBottomSheetBinding. The
 * first id not found ends the lookup and raises a NullPointerException naming it, so the layout
 * and this class must keep the same ids and view types.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class FragmentNgpActiveBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddTrip;

  @NonNull
  public final CardView btnBack;

  @NonNull
  public final ImageView buttonCurrentLocation;

  @NonNull
  public final CoordinatorLayout cl;

  /**
   * Holds the same object as rootView, exposed under the layout's own name for the root.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * A nested binding of the bottom-sheet layout rather than a raw view, so its children are
   * reached through it.
   */
  @NonNull
  public final LayoutNgpActiveBookingBottomSheetBinding nsvDetails;

  @NonNull
  public final RelativeLayout rlMapContents;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * A Compose host inside the view layout; this binding only finds it and sets no content on it.
   */
  @NonNull
  public final ComposeView safetyBannerView;

  private FragmentNgpActiveBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddTrip, @NonNull CardView btnBack,
      @NonNull ImageView buttonCurrentLocation, @NonNull CoordinatorLayout cl,
      @NonNull RelativeLayout contentContainer,
      @NonNull LayoutNgpActiveBookingBottomSheetBinding nsvDetails,
      @NonNull RelativeLayout rlMapContents, @NonNull RelativeLayout rlTopBar,
      @NonNull ComposeView safetyBannerView) {
    this.rootView = rootView;
    this.btnAddTrip = btnAddTrip;
    this.btnBack = btnBack;
    this.buttonCurrentLocation = buttonCurrentLocation;
    this.cl = cl;
    this.contentContainer = contentContainer;
    this.nsvDetails = nsvDetails;
    this.rlMapContents = rlMapContents;
    this.rlTopBar = rlTopBar;
    this.safetyBannerView = safetyBannerView;
  }

  @NonNull
  public static FragmentNgpActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the returned root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNgpActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build fitting layout params. The manual addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ngp_active_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNgpActiveBookingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup stores its id first, so after a break the id still holds the one that failed.
    missingId: {
      id = R.id.btnAddTrip;
      TextView btnAddTrip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddTrip == null) {
        break missingId;
      }

      // The resource id is btn_back while the field is btnBack, so renaming either side means
      // changing this lookup to match.
      id = R.id.btn_back;
      CardView btnBack = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonCurrentLocation;
      ImageView buttonCurrentLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrentLocation == null) {
        break missingId;
      }

      id = R.id.cl;
      CoordinatorLayout cl = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // The root view itself serves as contentContainer, so there is no lookup or null check. If
      // the root is not a RelativeLayout, this cast throws before any later id is checked.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = R.id.nsvDetails;
      View nsvDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsvDetails == null) {
        break missingId;
      }
      // Wrapped right after its null check; if rlMapContents or a later id is missing, this nested
      // binding is discarded.
      LayoutNgpActiveBookingBottomSheetBinding binding_nsvDetails = LayoutNgpActiveBookingBottomSheetBinding.bind(nsvDetails);

      id = R.id.rlMapContents;
      RelativeLayout rlMapContents = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMapContents == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.safetyBannerView;
      ComposeView safetyBannerView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (safetyBannerView == null) {
        break missingId;
      }

      // contentContainer and rootView are passed the same view, so getRoot and contentContainer
      // always return one object.
      return new FragmentNgpActiveBookingBinding((RelativeLayout) rootView, btnAddTrip, btnBack,
          buttonCurrentLocation, cl, contentContainer, binding_nsvDetails, rlMapContents, rlTopBar,
          safetyBannerView);
    }
    // For example, a layout without safetyBannerView gets through seven lookups and then throws
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
