/*
 * Gives typed, non-null access to the views of the fragment_add_edit_journey layout. Both inflate
 * overloads inflate the layout and hand its root to bind, which can also be called on a root
 * inflated elsewhere. bind finds each required view by id in a fixed order, casting it to its
 * widget type, and stops at the first missing one by throwing with that id's resource name. There
 * are no nested include bindings: every field is a direct lookup below the root, which must be a
 * RelativeLayout.
 */
package com.ralrivio.taxi_ui.databinding;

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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentAddEditJourneyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the given view to
   * RelativeLayout when it builds the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the back id and typed as ImageButton, unlike the CardView and ImageView fields of
   * the same name in the other bindings here.
   */
  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton map;

  @NonNull
  public final Button remove;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText destination;

  @NonNull
  public final EditText journeyName;

  /**
   * pickUpPoint and pickup are two distinct EditText fields found under two distinct ids; code
   * that reads the pickup text must pick the right one.
   */
  @NonNull
  public final EditText pickUpPoint;

  @NonNull
  public final EditText pickup;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView clearDestination;

  @NonNull
  public final ImageView clearPickup;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout destinationRow;

  @NonNull
  public final RelativeLayout pickupRow;

  /**
   * Filled from the topRow id, not one named topBar, so the layout must keep that id for this
   * lookup to succeed.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final ScrollView inputScroll;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller, and it runs only after all lookups succeeded; each public
   * field is therefore non-null.
   */
  private FragmentAddEditJourneyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton back, @NonNull ImageButton map, @NonNull Button remove,
      @NonNull Button save, @NonNull EditText destination, @NonNull EditText journeyName,
      @NonNull EditText pickUpPoint, @NonNull EditText pickup, @NonNull FrameLayout inputContainer,
      @NonNull ImageView clearDestination, @NonNull ImageView clearPickup,
      @NonNull LinearLayout buttons, @NonNull RelativeLayout destinationRow,
      @NonNull RelativeLayout pickupRow, @NonNull RelativeLayout topBar,
      @NonNull RecyclerView addressList, @NonNull ScrollView inputScroll, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.map = map;
    this.remove = remove;
    this.save = save;
    this.destination = destination;
    this.journeyName = journeyName;
    this.pickUpPoint = pickUpPoint;
    this.pickup = pickup;
    this.inputContainer = inputContainer;
    this.clearDestination = clearDestination;
    this.clearPickup = clearPickup;
    this.buttons = buttons;
    this.destinationRow = destinationRow;
    this.pickupRow = pickupRow;
    this.topBar = topBar;
    this.addressList = addressList;
    this.inputScroll = inputScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditJourneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout params, and
    // attaching is done once just below.
    View root = inflater.inflate(R.layout.fragment_add_edit_journey, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditJourneyBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the first missing view.
    int id;
    // id is assigned before each search, so breaking out leaves it naming the first view in this
    // order that was not found; if both save and title are absent, only save is reported.
    missingId: {
      id = R.id.back;
      // The lookup also casts: a view that has the right id but a different class throws a
      // ClassCastException here, not the missing-view error.
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.map;
      ImageButton map = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = (Button) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.destination;
      EditText destination = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.journeyName;
      EditText journeyName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (journeyName == null) {
        break missingId;
      }

      id = R.id.pickUpPoint;
      EditText pickUpPoint = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pickUpPoint == null) {
        break missingId;
      }

      id = R.id.pickup;
      EditText pickup = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      FrameLayout inputContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.clearDestination;
      ImageView clearDestination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearDestination == null) {
        break missingId;
      }

      id = R.id.clearPickup;
      ImageView clearPickup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPickup == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.destinationRow;
      RelativeLayout destinationRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (destinationRow == null) {
        break missingId;
      }

      id = R.id.pickupRow;
      RelativeLayout pickupRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickupRow == null) {
        break missingId;
      }

      // The topBar field is looked up by the topRow id.
      id = R.id.topRow;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.addressList;
      RecyclerView addressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.inputScroll;
      ScrollView inputScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (inputScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast throws a
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentAddEditJourneyBinding((RelativeLayout) rootView, back, map, remove, save,
          destination, journeyName, pickUpPoint, pickup, inputContainer, clearDestination,
          clearPickup, buttons, destinationRow, pickupRow, topBar, addressList, inputScroll,
          title);
    }
    // Example: if pickupRow is the first absent view, id holds R.id.pickupRow and the message ends
    // with a resource name of the form package:id/pickupRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
