/*
 * Binds the dialog_splash_ad_text layout: a LinearLayout root with a Button, an ImageView and two
 * TextViews. inflate builds the tree and passes it to bind, which resolves btnApplyPromo, ivClose,
 * tvLearnMore and tvMessage in order. It calls the private constructor only once all four are
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogSplashAdTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvMessage;

  private DialogSplashAdTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyPromo,
      @NonNull ImageView ivClose, @NonNull TextView tvLearnMore, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.ivClose = ivClose;
    this.tvLearnMore = tvLearnMore;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogSplashAdTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If only tvMessage is missing, three lookups succeed and id ends as R.id.tvMessage. The
    // message then reads the prefix followed by that id's package:type/entry name.
    missingId: {
      id = R.id.btnApplyPromo;
      Button btnApplyPromo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // A view with this id that is not a TextView fails the cast with ClassCastException before
      // the null check runs.
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogSplashAdTextBinding((LinearLayout) rootView, btnApplyPromo, ivClose,
          tvLearnMore, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashAdTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAdTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_splash_ad_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
