/*
 * Builds a typed holder for the journey layout: a LinearLayout root with a Button, an ImageButton,
 * a MaterialProgressBar and a RecyclerView. Inflating goes through inflate, which passes the new
 * view to bind, and bind can also wrap a view the caller inflated itself. Every field is set once,
 * by the private constructor, after bind has found all four children.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.ngp.car_ride_ui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentJourneyBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers can use it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddJourney;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rvJourneys;

  private FragmentJourneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddJourney,
      @NonNull ImageButton btnBack, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView rvJourneys) {
    this.rootView = rootView;
    this.btnAddJourney = btnAddJourney;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvJourneys = rvJourneys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout params, and the caller adds it wherever
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; only the addView call below attaches it, and
    // that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and id tracks the current one; if only progressBar is missing,
    // btnAddJourney and btnBack are found and the break leaves id equal to R.id.progressBar.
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
      MaterialProgressBar progressBar =
          (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvJourneys;
      RecyclerView rvJourneys = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvJourneys == null) {
        break missingId;
      }

      return new FragmentJourneyBinding((LinearLayout) rootView, btnAddJourney, btnBack,
          progressBar, rvJourneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
