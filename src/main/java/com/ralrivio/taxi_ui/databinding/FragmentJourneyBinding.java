/*
 * Binds the fragment_journey layout: a LinearLayout root holding an add button, a back button, a
 * progress bar and a RecyclerView. inflate builds the view tree and calls bind. bind finds the
 * four children by id in declaration order, then either returns a fully filled binding or throws
 * with the first id it could not find.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddJourney;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as the third-party MaterialProgressBar, so the view under R.id.progressBar must be that
   * class or a subclass or the cast in bind fails.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * Filled from R.id.rvJourneys; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView journeysList;

  private FragmentJourneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddJourney,
      @NonNull ImageButton btnBack, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView journeysList) {
    this.rootView = rootView;
    this.btnAddJourney = btnAddJourney;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.journeysList = journeysList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects, even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.fragment_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddJourney;
      Button btnAddJourney = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddJourney == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvJourneys;
      RecyclerView journeysList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (journeysList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the LinearLayout cast on the root is the
      // last step that can fail.
      return new FragmentJourneyBinding((LinearLayout) rootView, btnAddJourney, btnBack,
          progressBar, journeysList);
    }
    // For example, if only rvJourneys is missing, the first three lookups pass, id ends as
    // R.id.rvJourneys, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
