/*
 * Binds the add/edit journey screen: back and map image buttons, four text fields, two clear
 * icons, several layout containers, an address RecyclerView, a scroll view, a title, and save and
 * remove buttons. inflate builds the tree from the layout resource and hands the root to bind.
 * bind resolves all eighteen child views by ID in a fixed order before constructing the holder. A
 * tree missing any of them yields a NullPointerException naming the first absent ID instead of a
 * partly filled binding, and callers then work with the public final fields and use getRoot to
 * place the screen.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only and keeps no other state; because every field is final, the same
 * views stay bound for the life of the object.
 */
public final class FragmentAddEditJourneyBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout, the same view that bind casts and getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMap;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final EditText etJourneyName;

  @NonNull
  public final EditText etPickUpPoint;

  /**
   * Separate from etPickUpPoint: the two fields are looked up by different IDs and both must exist
   * in the layout.
   */
  @NonNull
  public final EditText etPickup;

  /**
   * Container views such as this one are required just like the input views; removing any of them
   * from the layout makes bind throw even if no caller uses the field.
   */
  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ImageView ivClearDestination;

  @NonNull
  public final ImageView ivClearPickup;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlDestination;

  @NonNull
  public final RelativeLayout rlPickup;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final ScrollView svInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call in bind. Several parameters share a type (four EditTexts,
   * four RelativeLayouts counting the root), so swapping two would still compile but bind views to
   * the wrong fields.
   */
  private FragmentAddEditJourneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMap, @NonNull Button btnRemove,
      @NonNull Button btnSave, @NonNull EditText etDestination, @NonNull EditText etJourneyName,
      @NonNull EditText etPickUpPoint, @NonNull EditText etPickup, @NonNull FrameLayout flInput,
      @NonNull ImageView ivClearDestination, @NonNull ImageView ivClearPickup,
      @NonNull LinearLayout llButtons, @NonNull RelativeLayout rlDestination,
      @NonNull RelativeLayout rlPickup, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvAddresses, @NonNull ScrollView svInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMap = btnMap;
    this.btnRemove = btnRemove;
    this.btnSave = btnSave;
    this.etDestination = etDestination;
    this.etJourneyName = etJourneyName;
    this.etPickUpPoint = etPickUpPoint;
    this.etPickup = etPickup;
    this.flInput = flInput;
    this.ivClearDestination = ivClearDestination;
    this.ivClearPickup = ivClearPickup;
    this.llButtons = llButtons;
    this.rlDestination = rlDestination;
    this.rlPickup = rlPickup;
    this.rlTop = rlTop;
    this.rvAddresses = rvAddresses;
    this.svInput = svInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent, so the root has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditJourneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_add_edit_journey, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; attachToParent true therefore requires a
      // non-null parent.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditJourneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The eighteen lookups run in field order. For example, if both etPickup and tvTitle were
    // removed, the lookup at R.id.etPickup is the eighth and breaks first, so that ID is reported
    // and tvTitle is never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMap;
      ImageButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDestination;
      EditText etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.etJourneyName;
      EditText etJourneyName = ViewBindings.findChildViewById(rootView, id);
      if (etJourneyName == null) {
        break missingId;
      }

      id = R.id.etPickUpPoint;
      EditText etPickUpPoint = ViewBindings.findChildViewById(rootView, id);
      if (etPickUpPoint == null) {
        break missingId;
      }

      id = R.id.etPickup;
      EditText etPickup = ViewBindings.findChildViewById(rootView, id);
      if (etPickup == null) {
        break missingId;
      }

      id = R.id.flInput;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.ivClearDestination;
      ImageView ivClearDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDestination == null) {
        break missingId;
      }

      id = R.id.ivClearPickup;
      ImageView ivClearPickup = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPickup == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rlDestination;
      RelativeLayout rlDestination = ViewBindings.findChildViewById(rootView, id);
      if (rlDestination == null) {
        break missingId;
      }

      id = R.id.rlPickup;
      RelativeLayout rlPickup = ViewBindings.findChildViewById(rootView, id);
      if (rlPickup == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      // As with every lookup, a view with this ID but of another type makes the inferred cast
      // throw ClassCastException instead of breaking out.
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.svInput;
      ScrollView svInput = ViewBindings.findChildViewById(rootView, id);
      if (svInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass; the root must be a RelativeLayout for the
      // cast to succeed.
      return new FragmentAddEditJourneyBinding((RelativeLayout) rootView, btnBack, btnMap,
          btnRemove, btnSave, etDestination, etJourneyName, etPickUpPoint, etPickup, flInput,
          ivClearDestination, ivClearPickup, llButtons, rlDestination, rlPickup, rlTop, rvAddresses,
          svInput, tvTitle);
    }
    // The name is fetched only on the failure path, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
