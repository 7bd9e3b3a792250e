/*
 * Binds the ride details information layout to typed references: a LinearLayout root holding a
 * close button, an important-notes section, a content RelativeLayout and three text views. inflate
 * produces the layout and passes its root to bind. bind finds each child by ID in order and either
 * builds the binding or throws for the first missing ID.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

/**
 * View binding for the ride details information layout.
 */
public final class FragmentRideDetailsInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout importantNotes;

  /**
   * Found by R.id.relativeLayout; the field name differs from the ID, so search for the ID when
   * tracing this view in the layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView importantNotesDescription;

  @NonNull
  public final TextView title;

  /**
   * description, importantNotesDescription and title are all TextView, so bind must keep its
   * argument order or one field would silently receive another's view.
   */
  private FragmentRideDetailsInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton close, @NonNull LinearLayout importantNotes,
      @NonNull RelativeLayout contentLayout, @NonNull TextView description,
      @NonNull TextView importantNotesDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.importantNotes = importantNotes;
    this.contentLayout = contentLayout;
    this.description = description;
    this.importantNotesDescription = importantNotesDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, not parent;
    // parent.addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ride_details_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the listed order; the first null result leaves the block with id still naming
    // that view.
    missingId: {
      id = R.id.btnClose;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.llImportantNotes;
      LinearLayout importantNotes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (importantNotes == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvImportantNotesDescription;
      TextView importantNotesDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importantNotesDescription == null) {
        break missingId;
      }

      // R.id.tvTitle is also used by the promo details binding; each search is limited to the
      // given root's descendants, so the two layouts do not pick up each other's title.
      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRideDetailsInformationBinding((LinearLayout) rootView, close,
          importantNotes, contentLayout, description, importantNotesDescription, title);
    }
    // Reached only through a break, since a full pass returns inside the block; the resource name
    // lets the error point at the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
