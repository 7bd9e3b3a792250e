/*
 * Gives typed, non-null access to the book_table_fragment layout: a CoordinatorLayout root and
 * twenty-five child views it must contain. Both inflate overloads create the layout and hand its
 * root to bind, the only path to the private constructor. bind looks up each child by ID in a
 * fixed order, stops at the first one that is not found and throws with that ID's resource name.
 * Only when every lookup succeeds are the views passed on and kept in final fields for callers to
 * read.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookTableFragmentBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as the CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked, so none is null on a built instance and none can be swapped for another view later.
   */
  @NonNull
  public final Button addChildrenButton;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final TextView dateText;

  /**
   * The four RecyclerViews are only found and typed here; this class sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView dayIndicatorRecyclerView;

  @NonNull
  public final TextView minimumNoOfAdultText;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final ConstraintLayout noOfAdultLayout;

  @NonNull
  public final RecyclerView noOfAdultRecyclerView;

  @NonNull
  public final TextView noOfAdultText;

  @NonNull
  public final ConstraintLayout noOfChildrenLayout;

  @NonNull
  public final RecyclerView noOfChildrenRecyclerView;

  @NonNull
  public final TextView noOfChildrenText;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView optionalLabel;

  /**
   * Typed as the Material CircularProgressIndicator, so the cast in bind needs that widget class,
   * or a subclass, at the progress ID.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final Button removeChildrenButton;

  @NonNull
  public final TextView specialRequestText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView timeIndicatorRecyclerView;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional and many share a type, such as the eight TextViews, so the call in
   * bind must keep this order or views would be swapped without any compile error.
   */
  private BookTableFragmentBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final Button addChildrenButton, @NonNull final AppBarLayout appbarLayout,
      @NonNull final ConstraintLayout bottomLayout, @NonNull final Button confirmButton,
      @NonNull final ConstraintLayout dateLayout, @NonNull final TextView dateText,
      @NonNull final RecyclerView dayIndicatorRecyclerView,
      @NonNull final TextView minimumNoOfAdultText, @NonNull final Button moreButton,
      @NonNull final ConstraintLayout noOfAdultLayout,
      @NonNull final RecyclerView noOfAdultRecyclerView,
      @NonNull final TextView noOfAdultText, @NonNull final ConstraintLayout noOfChildrenLayout,
      @NonNull final RecyclerView noOfChildrenRecyclerView,
      @NonNull final TextView noOfChildrenText, @NonNull final EditText noteEditText,
      @NonNull final TextView optionalLabel, @NonNull final CircularProgressIndicator progress,
      @NonNull final Button removeChildrenButton, @NonNull final TextView specialRequestText,
      @NonNull final TextView summaryText,
      @NonNull final RecyclerView timeIndicatorRecyclerView,
      @NonNull final ConstraintLayout timeLayout, @NonNull final TextView timeText,
      @NonNull final MaterialToolbar toolbar) {
    // No checks here; bind has already rejected any missing view before calling.
    this.rootView = rootView;
    this.addChildrenButton = addChildrenButton;
    this.appbarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.dayIndicatorRecyclerView = dayIndicatorRecyclerView;
    this.minimumNoOfAdultText = minimumNoOfAdultText;
    this.moreButton = moreButton;
    this.noOfAdultLayout = noOfAdultLayout;
    this.noOfAdultRecyclerView = noOfAdultRecyclerView;
    this.noOfAdultText = noOfAdultText;
    this.noOfChildrenLayout = noOfChildrenLayout;
    this.noOfChildrenRecyclerView = noOfChildrenRecyclerView;
    this.noOfChildrenText = noOfChildrenText;
    this.noteEditText = noteEditText;
    this.optionalLabel = optionalLabel;
    this.progress = progress;
    this.removeChildrenButton = removeChildrenButton;
    this.specialRequestText = specialRequestText;
    this.summaryText = summaryText;
    this.timeIndicatorRecyclerView = timeIndicatorRecyclerView;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BookTableFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookTableFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent;
    // when attachToParent is true the addView below attaches it instead, and the binding is built
    // from the root either way.
    final View root = inflater.inflate(R.layout.book_table_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that already holds this layout, for example one inflated elsewhere;
   * lookups search below rootView, so the root itself never matches a child ID.
   */
  @NonNull
  public static BookTableFragmentBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so it still holds the failed lookup's ID after a break
    // skips to the throw.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks straight to the error
    // path, and the block is left normally only by the return.
    missingId: {
      id = R.id.add_children_button;
      // Each cast assumes the layout declares this ID on a Button or a subclass; a different
      // widget type throws ClassCastException here rather than the missing-view error.
      Button addChildrenButton = (Button) ViewBindings.findChildViewById(rootView, id);
      // Example: with add_children_button absent, id keeps R.id.add_children_button, no later
      // lookup runs, and the message names that resource.
      if (addChildrenButton == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.day_indicator_recycler_view;
      RecyclerView dayIndicatorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dayIndicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.minimum_no_of_adult_text;
      TextView minimumNoOfAdultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minimumNoOfAdultText == null) {
        break missingId;
      }

      id = R.id.more_button;
      Button moreButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.no_of_adult_layout;
      ConstraintLayout noOfAdultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noOfAdultLayout == null) {
        break missingId;
      }

      id = R.id.no_of_adult_recycler_view;
      RecyclerView noOfAdultRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (noOfAdultRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_of_adult_text;
      TextView noOfAdultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noOfAdultText == null) {
        break missingId;
      }

      id = R.id.no_of_children_layout;
      ConstraintLayout noOfChildrenLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noOfChildrenLayout == null) {
        break missingId;
      }

      id = R.id.no_of_children_recycler_view;
      RecyclerView noOfChildrenRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (noOfChildrenRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_of_children_text;
      TextView noOfChildrenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noOfChildrenText == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      // Cast to EditText, so a plain TextView under note_edit_text would fail the cast rather than
      // be reported as missing.
      EditText noteEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.optional_label;
      TextView optionalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionalLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove_children_button;
      Button removeChildrenButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removeChildrenButton == null) {
        break missingId;
      }

      id = R.id.special_request_text;
      TextView specialRequestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialRequestText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.time_indicator_recycler_view;
      RecyclerView timeIndicatorRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (timeIndicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Last lookup; passing it means every required child was found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, so a wrong root type surfaces as
      // ClassCastException after all child lookups have passed.
      return new BookTableFragmentBinding((CoordinatorLayout) rootView, addChildrenButton,
          appbarLayout, bottomLayout, confirmButton, dateLayout, dateText, dayIndicatorRecyclerView,
          minimumNoOfAdultText, moreButton, noOfAdultLayout, noOfAdultRecyclerView, noOfAdultText,
          noOfChildrenLayout, noOfChildrenRecyclerView, noOfChildrenText, noteEditText, optionalLabel,
          progress, removeChildrenButton, specialRequestText, summaryText, timeIndicatorRecyclerView,
          timeLayout, timeText, toolbar);
    }
    // getResourceName turns the int ID back into its package:type/entry name, e.g. ending in
    // id/toolbar if the toolbar was absent; it throws Resources.NotFoundException for an ID these
    // resources do not know.
    final String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException carrying the fixed prefix and that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
