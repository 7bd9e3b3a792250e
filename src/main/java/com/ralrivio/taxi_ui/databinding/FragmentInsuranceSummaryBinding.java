/*
 * Holds typed references to the views of the fragment_insurance_summary layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance from either inflate
 * overload, which inflates the layout and passes its root to bind, or calls bind directly on a
 * root it already has. bind finds each required child by id in a fixed order and wraps the
 * included progress layout in its own binding. Only after all of that does it run the private
 * constructor, so a returned instance has every public field set. If any lookup fails, no instance
 * is made and an exception names the first missing id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, and no lookups happen after bind returns,
 * so the fields point at the views present at bind time.
 */
public final class FragmentInsuranceSummaryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOptInManually;

  @NonNull
  public final Button btnYes;

  /**
   * Filled from R.id.clFare: the Java names here do not follow the layout ids, so a renamed id has
   * to be matched by hand in bind.
   */
  @NonNull
  public final ConstraintLayout fareContainer;

  @NonNull
  public final ImageView bannerImage;

  /**
   * A nested binding rather than a View, built in bind by LayoutProgressBinding.bind; the included
   * layout's own views are reached through it.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final LinearLayout existingUserLayout;

  @NonNull
  public final LinearLayout newUserLayout;

  @NonNull
  public final LinearLayout optInWithSingpassLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView accidentCoverageText;

  @NonNull
  public final TextView addComfortProtectText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView fareDescriptionText;

  @NonNull
  public final TextView totalFareText;

  /**
   * Private, so only bind creates instances; it just stores references that bind has already
   * checked for null.
   */
  private FragmentInsuranceSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnNo, @NonNull Button btnOptInManually,
      @NonNull Button btnYes, @NonNull ConstraintLayout fareContainer,
      @NonNull ImageView bannerImage, @NonNull LayoutProgressBinding progressLayout,
      @NonNull LinearLayout existingUserLayout, @NonNull LinearLayout newUserLayout,
      @NonNull LinearLayout optInWithSingpassLayout, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView accidentCoverageText, @NonNull TextView addComfortProtectText,
      @NonNull TextView fareText, @NonNull TextView fareDescriptionText,
      @NonNull TextView totalFareText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnOptInManually = btnOptInManually;
    this.btnYes = btnYes;
    this.fareContainer = fareContainer;
    this.bannerImage = bannerImage;
    this.progressLayout = progressLayout;
    this.existingUserLayout = existingUserLayout;
    this.newUserLayout = newUserLayout;
    this.optInWithSingpassLayout = optInWithSingpassLayout;
    this.toolbarLayout = toolbarLayout;
    this.accidentCoverageText = accidentCoverageText;
    this.addComfortProtectText = addComfortProtectText;
    this.fareText = fareText;
    this.fareDescriptionText = fareDescriptionText;
    this.totalFareText = totalFareText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from and the
    // root's layout_ attributes from XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attaching
    // is always false here, so the call returns the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_insurance_summary, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; adding happens before bind, so the view is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids, not only one made by inflate; lookups
   * run in field order and stop at the first null, so when several views are missing only the
   * first one checked is reported.
   */
  @NonNull
  public static FragmentInsuranceSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves that id in the variable;
      // for example, if btnClose and btnNo are found but btnOptInManually is not, id is
      // R.id.btnOptInManually when control reaches the throw.
      id = R.id.btnClose;
      // A view that exists under this id but is not an ImageButton fails this cast with a
      // ClassCastException instead of taking the missing-view path.
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOptInManually;
      Button btnOptInManually = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOptInManually == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.clFare;
      ConstraintLayout fareContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fareContainer == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Looked up as a plain View because it is the root of an included layout, and null-checked
      // first so that a missing include is reported under layoutProgress.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Any checks on the included layout's own children happen inside LayoutProgressBinding.bind,
      // not in this block.
      LayoutProgressBinding binding__progressLayout = LayoutProgressBinding.bind(progressLayout);

      id = R.id.llExistingUser;
      LinearLayout existingUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (existingUserLayout == null) {
        break missingId;
      }

      id = R.id.llNewUser;
      LinearLayout newUserLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newUserLayout == null) {
        break missingId;
      }

      id = R.id.llOptInWithSingpass;
      LinearLayout optInWithSingpassLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optInWithSingpassLayout == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAccidentCoverage;
      TextView accidentCoverageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accidentCoverageText == null) {
        break missingId;
      }

      id = R.id.tvAddComfortProtect;
      TextView addComfortProtectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addComfortProtectText == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView fareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = R.id.tvFareDescription;
      TextView fareDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      TextView totalFareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalFareText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast here is where a root that
      // is not a ConstraintLayout fails.
      return new FragmentInsuranceSummaryBinding((ConstraintLayout) rootView, btnClose, btnNo,
          btnOptInManually, btnYes, fareContainer, bannerImage, binding__progressLayout,
          existingUserLayout, newUserLayout, optInWithSingpassLayout, toolbarLayout,
          accidentCoverageText, addComfortProtectText, fareText, fareDescriptionText,
          totalFareText);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns the
    // integer into a name of the form package:id/entry, for example one ending in id/btnYes. The
    // local String shares its name with the label, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
