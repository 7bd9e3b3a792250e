/*
 * Maps the reservation contact detail screen onto eighteen typed fields: toolbar, app bar, the
 * name, email and phone inputs with their layouts, a phone code text, add-ons views, two lists,
 * several texts, a bottom bar with a confirm button, and a progress indicator. inflate builds
 * fragment_reservation_contact_detail and passes its root to bind, which looks up each child by id
 * in a fixed order. The first lookup that returns null ends the search with a NullPointerException
 * naming that id. When all succeed, the root is cast to CoordinatorLayout and the private
 * constructor fills the fields.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentReservationContactDetailBinding implements ViewBinding {

  private final CoordinatorLayout rootLayout;

  public final CardView addOnsCardView;

  public final TextView addOnsText;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout bottomLayout;

  public final Button confirmButton;

  public final TextView contactDetailsText;

  public final RecyclerView customRecyclerView;

  public final TextInputEditText emailEditText;

  public final TextInputLayout emailLayout;

  public final TextInputEditText nameEditText;

  public final TextInputLayout nameLayout;

  /**
   * Filled from the view with id phoneCodeEditText, but typed only as TextView, so callers see
   * TextView methods only.
   */
  public final TextView phoneCodeText;

  public final TextInputEditText phoneEditText;

  public final TextInputLayout phoneLayout;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Filled from the view with id questionarrieRecyclerView.
   */
  public final RecyclerView questionnaireRecyclerView;

  public final TextView summaryText;

  public final MaterialToolbar toolbar;

  /**
   * Two parameters, phoneCodeEditText and questionarrieRecyclerView, carry the layout's id names,
   * while their fields are phoneCodeText and questionnaireRecyclerView. The other parameters match
   * their fields and are assigned through this.
   */
  private FragmentReservationContactDetailBinding(
      CoordinatorLayout rootView,
      CardView addOnsCardView,
      TextView addOnsText,
      AppBarLayout appbarLayout,
      ConstraintLayout bottomLayout,
      Button confirmButton,
      TextView contactDetailsText,
      RecyclerView customRecyclerView,
      TextInputEditText emailEditText,
      TextInputLayout emailLayout,
      TextInputEditText nameEditText,
      TextInputLayout nameLayout,
      TextView phoneCodeEditText,
      TextInputEditText phoneEditText,
      TextInputLayout phoneLayout,
      CircularProgressIndicator progress,
      RecyclerView questionarrieRecyclerView,
      TextView summaryText,
      MaterialToolbar toolbar) {
    rootLayout = rootView;
    this.addOnsCardView = addOnsCardView;
    this.addOnsText = addOnsText;
    appBarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.contactDetailsText = contactDetailsText;
    this.customRecyclerView = customRecyclerView;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    // No this. is needed because the parameter name differs from the field, so the bare name
    // already refers to the field.
    phoneCodeText = phoneCodeEditText;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    progressIndicator = progress;
    questionnaireRecyclerView = questionarrieRecyclerView;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
  }

  public static FragmentReservationContactDetailBinding bind(
      View rootView) {
    int id;
    // Eighteen lookups share one id variable, and each sets id before searching, so a break leaves
    // the id of the first absent view. For example, if the first eleven views are found and
    // phoneCodeEditText is not, id equals R.id.phoneCodeEditText and phoneEditText through toolbar
    // are skipped.
    missingId: {
      id = R.id.addOnsCardView;
      CardView addOnsCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (addOnsCardView == null) {
        break missingId;
      }

      id = R.id.addOnsText;
      TextView addOnsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOnsText == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contactDetailsText;
      TextView contactDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsText == null) {
        break missingId;
      }

      id = R.id.customRecyclerView;
      RecyclerView customRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phoneCodeEditText;
      // The cast to TextView also accepts an EditText or TextInputEditText, since both extend
      // TextView. Only a view that is not a TextView fails it.
      TextView phoneCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.questionarrieRecyclerView;
      RecyclerView questionnaireRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionnaireRecyclerView == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This cast needs a MaterialToolbar, not just any androidx Toolbar, so a plain Toolbar with
      // this id throws ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Several share a type, such
      // as the four TextViews, two RecyclerViews and three TextInputEditTexts, so a swapped pair
      // would compile yet bind fields to the wrong views.
      return new FragmentReservationContactDetailBinding(
          (CoordinatorLayout) rootView,
          addOnsCardView,
          addOnsText,
          appBarLayout,
          bottomLayout,
          confirmButton,
          contactDetailsText,
          customRecyclerView,
          emailEditText,
          emailLayout,
          nameEditText,
          nameLayout,
          phoneCodeText,
          phoneEditText,
          phoneLayout,
          progressIndicator,
          questionnaireRecyclerView,
          summaryText,
          toolbar);
    }
    // getResourceName gives the full name, such as
    // com.ralrivio.marketplace:id/questionarrieRecyclerView, so the message points at the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  public static FragmentReservationContactDetailBinding inflate(
      LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the layout's root element are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentReservationContactDetailBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on, because inflate would then return parent instead of the
    // layout root. The root is attached with addView afterwards when asked, and then bound.
    View root = inflater.inflate(R.layout.fragment_reservation_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
