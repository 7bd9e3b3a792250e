package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ViewIds;
import unnamed.qx8;
import unnamed.rx8;
import unnamed.FragmentLayouts;

/**
 * The layout is inflated straight into a parent, so the parent itself is the root held here and
 * all three views are looked up under it.
 */
@SuppressWarnings("unused")
public final class FadingSnackbarLayoutBinding implements qx8 {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final ImageButton snackbarClose;

  @NonNull
  public final TextView snackbarText;

  private FadingSnackbarLayoutBinding(@NonNull View rootView, @NonNull Button snackbarAction,
      @NonNull ImageButton snackbarClose, @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarClose = snackbarClose;
    this.snackbarText = snackbarText;
  }

  @NonNull
  public static FadingSnackbarLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Lookup stops at the first absent view, in the order action, close, text, and names it in the
    // exception.
    missingId: {
      id = ViewIds.snackbarAction;
      Button snackbarAction = rx8.a(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = ViewIds.snackbarClose;
      ImageButton snackbarClose = rx8.a(rootView, id);
      if (snackbarClose == null) {
        break missingId;
      }

      id = ViewIds.snackbarText;
      TextView snackbarText = rx8.a(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new FadingSnackbarLayoutBinding(rootView, snackbarAction, snackbarClose, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FadingSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is checked first because the parent is both the inflation target and the view bound
    // below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(FragmentLayouts.fadingSnackbarLayout, parent);
    return bind(parent);
  }
}
