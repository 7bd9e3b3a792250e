/*
 * Binds the report error layout for an order to typed fields: a close button, a submit button,
 * three edit fields, a progress card, a category list and labels. The inflate overloads create the
 * layout and hand the root to bind. bind finds each required view by id in a fixed order and
 * passes them to the private constructor. The first missing id ends the search with a
 * NullPointerException that names it, so every returned binding has all public fields set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderHistoryReportErrorBinding implements ViewBinding {
  /**
   * Holds the root given to bind. It is private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton submitReportButton;

  /**
   * Bound from R.id.edTvSubject. The three edit fields are AppCompatEditText, so their text is
   * read and written through that type's API.
   */
  @NonNull
  public final AppCompatEditText subjectEditText;

  @NonNull
  public final AppCompatEditText subjectTitleEditText;

  /**
   * Bound from R.id.edtvCategory. Its lower-case "tv" differs from the two edTv ids above, and
   * this exact spelling must match the layout.
   */
  @NonNull
  public final AppCompatEditText categoryEditText;

  /**
   * Bound from R.id.progress as a CardView. Any change to the view's class under that id in this
   * layout must be matched here.
   */
  @NonNull
  public final CardView progressCard;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextView subjectDetailsTitleText;

  @NonNull
  public final TextView subjectTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalCountText;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private FragmentOrderHistoryReportErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton submitReportButton,
      @NonNull AppCompatEditText subjectEditText,
      @NonNull AppCompatEditText subjectTitleEditText,
      @NonNull AppCompatEditText categoryEditText, @NonNull CardView progressCard,
      @NonNull RecyclerView categoriesList, @NonNull TextView subjectDetailsTitleText,
      @NonNull TextView subjectTitleText, @NonNull TextView titleText,
      @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.submitReportButton = submitReportButton;
    this.subjectEditText = subjectEditText;
    this.subjectTitleEditText = subjectTitleEditText;
    this.categoryEditText = categoryEditText;
    this.progressCard = progressCard;
    this.categoriesList = categoriesList;
    this.subjectDetailsTitleText = subjectDetailsTitleText;
    this.subjectTitleText = subjectTitleText;
    this.titleText = titleText;
    this.totalCountText = totalCountText;
  }

  /**
   * Returns the view passed to bind. It stays unattached after inflate(inflater) until the caller
   * adds it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so no container shapes the root's layout params.
   */
  @NonNull
  public static FragmentOrderHistoryReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so layout params come from parent, and then calls
   * addView only when attachToParent is true. A null parent with true throws NullPointerException
   * there.
   */
  @NonNull
  public static FragmentOrderHistoryReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_history_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup leaves the root in parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout whose descendants include every id checked below.
   */
  @NonNull
  public static FragmentOrderHistoryReportErrorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves the missing id for the
    // message. Only the first gap in this order is reported.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches only the descendants of rootView and returns null on no match.
      // A view of another class under the id throws ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSubmitReport;
      AppCompatButton submitReportButton = ViewBindings.findChildViewById(rootView, id);
      if (submitReportButton == null) {
        break missingId;
      }

      id = R.id.edTvSubject;
      AppCompatEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.edTvSubjectTitle;
      AppCompatEditText subjectTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleEditText == null) {
        break missingId;
      }

      id = R.id.edtvCategory;
      AppCompatEditText categoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditText == null) {
        break missingId;
      }

      id = R.id.progress;
      CardView progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.tvSubjectDetailsTitle;
      TextView subjectDetailsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subjectDetailsTitleText == null) {
        break missingId;
      }

      id = R.id.tvSubjectTitle;
      TextView subjectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups pass. A root of another class
      // throws ClassCastException here.
      return new FragmentOrderHistoryReportErrorBinding((RelativeLayout) rootView, closeButton,
          submitReportButton, subjectEditText, subjectTitleEditText, categoryEditText, progressCard,
          categoriesList, subjectDetailsTitleText, subjectTitleText, titleText, totalCountText);
    }
    // getResourceName gives the full package:id/entry name. A missing tvTotalCount, for example,
    // yields a message ending in id/tvTotalCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
