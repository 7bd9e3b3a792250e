/*
 * Gives typed access to the views of the fragment_manage_paylah layout, so callers do not have to
 * look each one up. Both inflate overloads expand the layout and pass the new tree to bind. bind
 * looks up twelve child ids in a fixed order and builds the object only when every one of them is
 * found. If one is absent, it throws a NullPointerException naming the first absent id. bind
 * requires the root to be a LinearLayout, keeps it privately and returns it from getRoot.
 */
package com.ralrivio.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.payment.R;
import com.ralrivio.payment.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and never point at views swapped in later.
 */
public final class FragmentManagePaylahBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImageView;

  /**
   * This field is filled from the id otherImageView, not secondImageView, so search the layout by
   * that id when changing it.
   */
  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The layout must declare this widget as a MaterialProgressBar, because any other class fails
   * the cast in bind with a ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * This field is filled from the id infoText.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button actionButton;

  /**
   * This field is filled from the id titleText, so the field names here do not match the layout
   * ids.
   */
  @NonNull
  public final TextView secondText;

  private FragmentManagePaylahBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull CheckBox checkBox,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout linearLayout, @NonNull MaterialProgressBar progressBar,
      @NonNull RelativeLayout footerLayout, @NonNull TextView firstText,
      @NonNull Button actionButton, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.firstText = firstText;
    this.actionButton = actionButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagePaylahBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePaylahBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams for the root. Attaching is done
    // separately below so that bind receives the layout's own root, not the parent that inflate
    // returns when attaching.
    View root = inflater.inflate(R.layout.fragment_manage_paylah, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagePaylahBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The lookup order decides which id the error reports. For example, if both checkBox and
    // progressBar are absent, the message names checkBox.
    missingId: {
      id = R.id.imageButton;
      // findChildViewById searches only below rootView. A view with the right id but the wrong
      // class throws a ClassCastException here instead of reaching the null check.
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.otherImageView;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twelve lookups succeed, so a wrong root
      // type still fails after a successful search.
      return new FragmentManagePaylahBinding((LinearLayout) rootView, imageButton, checkBox,
          frameLayout, firstImageView, secondImageView, contentLayout, linearLayout, progressBar,
          footerLayout, firstText, actionButton, secondText);
    }
    // This line is reached only through a break. getResourceName turns the numeric id held in id
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
