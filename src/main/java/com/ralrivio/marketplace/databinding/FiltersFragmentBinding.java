/*
 * Binds the filters_fragment layout, giving typed access to its apply and clear buttons, the
 * distance card with its slider and label, two expand icons, two recycler lists, a spacer and a
 * toolbar. inflate builds the view tree and delegates to bind. bind looks up thirteen children by
 * id and throws at the first one missing; otherwise it constructs a holder of fifteen final
 * fields, two of which are the root itself. Several fields have names that differ from their
 * layout ids, so tracing a field back to the XML means checking the id used in bind.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class FiltersFragmentBinding implements ViewBinding {
  /**
   * Same object as the public filterRoot; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button clearButton;

  /**
   * Bound from the id rlContainer.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView cuisinesExpandIcon;

  /**
   * Bound from the id cvDistance.
   */
  @NonNull
  public final CardView distanceCard;

  /**
   * Bound from the id rlDistance.
   */
  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final ImageView distanceExpandIcon;

  @NonNull
  public final SeekBar distanceSlider;

  /**
   * Not looked up by id: bind takes it as the root view itself, so it duplicates what getRoot
   * returns under a public field.
   */
  @NonNull
  public final LinearLayout filterRoot;

  @NonNull
  public final RecyclerView rvAlphabetical;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound from the id tvDistance.
   */
  @NonNull
  public final TextView distanceText;

  /**
   * Private, so each instance comes from bind, which has already checked every view argument
   * against null.
   */
  private FiltersFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull Button clearButton, @NonNull RelativeLayout containerLayout,
      @NonNull ImageView cuisinesExpandIcon,
      @NonNull CardView distanceCard, @NonNull RelativeLayout distanceLayout,
      @NonNull ImageView distanceExpandIcon, @NonNull SeekBar distanceSlider,
      @NonNull LinearLayout filterRoot, @NonNull RecyclerView rvAlphabetical,
      @NonNull RecyclerView rvFilters, @NonNull Space spacer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView distanceText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.containerLayout = containerLayout;
    this.cuisinesExpandIcon = cuisinesExpandIcon;
    this.distanceCard = distanceCard;
    this.distanceLayout = distanceLayout;
    this.distanceExpandIcon = distanceExpandIcon;
    this.distanceSlider = distanceSlider;
    this.filterRoot = filterRoot;
    this.rvAlphabetical = rvAlphabetical;
    this.rvFilters = rvFilters;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.distanceText = distanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching happens through addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, so with both applyButton and tvDistance absent, the message
    // names applyButton.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.cuisinesExpandIcon;
      ImageView cuisinesExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cuisinesExpandIcon == null) {
        break missingId;
      }

      id = R.id.cvDistance;
      CardView distanceCard = ViewBindings.findChildViewById(rootView, id);
      if (distanceCard == null) {
        break missingId;
      }

      id = R.id.distanceExpandIcon;
      ImageView distanceExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceExpandIcon == null) {
        break missingId;
      }

      id = R.id.distanceSlider;
      SeekBar distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      // The cast runs before the remaining seven lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException even if later ids are missing too, while a missing id
      // among the first six still yields the NullPointerException instead.
      LinearLayout filterRoot = (LinearLayout) rootView;

      id = R.id.rlContainer;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rlDistance;
      RelativeLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.rvAlphabetical;
      RecyclerView rvAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (rvAlphabetical == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; the result is the same object
      // as filterRoot.
      return new FiltersFragmentBinding((LinearLayout) rootView, applyButton, clearButton,
          containerLayout, cuisinesExpandIcon, distanceCard, distanceLayout,
          distanceExpandIcon, distanceSlider, filterRoot, rvAlphabetical, rvFilters, spacer, toolbar,
          distanceText);
    }
    // Reached only through a break; id still holds the id whose lookup returned null, and
    // getResourceName expands it to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
