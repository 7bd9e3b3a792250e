/*
 * Binds the drawer layout's views to typed fields so callers can reach each one without looking it
 * up. Callers either use inflate, which inflates the layout, optionally attaches it to a parent
 * and passes the root to bind, or call bind on a root they already have. bind looks up each
 * required id in turn and builds an instance only when every view was found; otherwise it throws,
 * naming the first missing id. All fields are final and set once by the private constructor.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout_drawer.xml.
 *
 * It holds references to all the {@link View}s
 * that have an {@code android:id} defined,
 * each in a field named after the id of the view.
 */
public final class LayoutDrawerBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root it receives to ScrollView, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCabRewards;

  @NonNull
  public final TextView btnComfortConnect;

  @NonNull
  public final TextView btnComfortProtect;

  /**
   * The only field typed Button. bind casts the found view to Button, so the view with this id
   * must be a Button or a subclass.
   */
  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final TextView btnEvCharging;

  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnInviteFriends;

  @NonNull
  public final TextView btnManageFavourites;

  @NonNull
  public final TextView btnManagePayment;

  @NonNull
  public final TextView btnMarketplace;

  @NonNull
  public final TextView btnMyTrips;

  /**
   * Typed RelativeLayout rather than TextView, so bind casts the view with this id to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout btnNotifications;

  @NonNull
  public final TextView btnRateUs;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNumNotifications;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Private so that instances come only from bind, after every view has been found. Each argument
   * is stored unchanged in the matching field.
   */
  private LayoutDrawerBinding(@NonNull ScrollView rootView, @NonNull TextView btnCabRewards,
      @NonNull TextView btnComfortConnect, @NonNull TextView btnComfortProtect,
      @NonNull Button btnEditProfile, @NonNull TextView btnEvCharging, @NonNull TextView btnFaq,
      @NonNull TextView btnFeedback, @NonNull TextView btnInviteFriends,
      @NonNull TextView btnManageFavourites, @NonNull TextView btnManagePayment,
      @NonNull TextView btnMarketplace, @NonNull TextView btnMyTrips,
      @NonNull RelativeLayout btnNotifications, @NonNull TextView btnRateUs,
      @NonNull TextView btnSettings, @NonNull ImageView ivLogo, @NonNull ImageView ivProfilePicture,
      @NonNull TextView tvName, @NonNull TextView tvNotifications,
      @NonNull TextView tvNumNotifications, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnCabRewards = btnCabRewards;
    this.btnComfortConnect = btnComfortConnect;
    this.btnComfortProtect = btnComfortProtect;
    this.btnEditProfile = btnEditProfile;
    this.btnEvCharging = btnEvCharging;
    this.btnFaq = btnFaq;
    this.btnFeedback = btnFeedback;
    this.btnInviteFriends = btnInviteFriends;
    this.btnManageFavourites = btnManageFavourites;
    this.btnManagePayment = btnManagePayment;
    this.btnMarketplace = btnMarketplace;
    this.btnMyTrips = btnMyTrips;
    this.btnNotifications = btnNotifications;
    this.btnRateUs = btnRateUs;
    this.btnSettings = btnSettings;
    this.ivLogo = ivLogo;
    this.ivProfilePicture = ivProfilePicture;
    this.tvName = tvName;
    this.tvNotifications = tvNotifications;
    this.tvNumNotifications = tvNumNotifications;
    this.tvVersionInfo = tvVersionInfo;
  }

  /**
   * Satisfies ViewBinding by returning the stored ScrollView, which is the same view that bind
   * received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params from, so the root's layout
   * attributes are not applied and the caller must add the view to a hierarchy.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. parent still supplies the
    // layout params for the root's layout attributes, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, and the error message uses it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. A block that finishes normally always returns, so the throw is reached
    // only when a view is missing.
    missingId: {
      id = R.id.btnCabRewards;
      // The lookup returns null when no view with this id is under rootView. A view that exists
      // but is not a TextView throws ClassCastException at this cast instead.
      TextView btnCabRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCabRewards == null) {
        break missingId;
      }

      id = R.id.btnComfortConnect;
      TextView btnComfortConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnComfortConnect == null) {
        break missingId;
      }

      id = R.id.btnComfortProtect;
      TextView btnComfortProtect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnComfortProtect == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      Button btnEditProfile = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnEvCharging;
      TextView btnEvCharging = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEvCharging == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      TextView btnFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      TextView btnFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      TextView btnInviteFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btnManageFavourites;
      TextView btnManageFavourites = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnManageFavourites == null) {
        break missingId;
      }

      id = R.id.btnManagePayment;
      TextView btnManagePayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnManagePayment == null) {
        break missingId;
      }

      id = R.id.btnMarketplace;
      TextView btnMarketplace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMarketplace == null) {
        break missingId;
      }

      id = R.id.btnMyTrips;
      TextView btnMyTrips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMyTrips == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      RelativeLayout btnNotifications = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      TextView btnRateUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ImageView ivProfilePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvNumNotifications;
      TextView tvNumNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumNotifications == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reached only after all twenty-one child lookups succeed. The root is cast here, so a root
      // of the wrong type is detected only once every child has been found.
      return new LayoutDrawerBinding((ScrollView) rootView, btnCabRewards, btnComfortConnect,
          btnComfortProtect, btnEditProfile, btnEvCharging, btnFaq, btnFeedback, btnInviteFriends,
          btnManageFavourites, btnManagePayment, btnMarketplace, btnMyTrips, btnNotifications,
          btnRateUs, btnSettings, ivLogo, ivProfilePicture, tvName, tvNotifications,
          tvNumNotifications, tvVersionInfo);
    }
    // Lookups run in declaration order and stop at the first miss, so only that id is reported.
    // For example, if btnFaq is absent, the five views found before it are dropped and the message
    // names btnFaq in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
