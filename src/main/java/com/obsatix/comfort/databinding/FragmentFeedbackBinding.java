/*
 * Collects the views of the fragment_feedback layout into one object with a typed final field per
 * view, including the nested binding of an included progress layout. The inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be given a root inflated elsewhere.
 * bind looks up all 23 ids in the order the fields are declared and wraps the included layout in
 * its own binding. It calls the private constructor only when every lookup has succeeded;
 * otherwise it throws, naming the first id it did not find.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.obsatix.comfort.R;
import com.ralrivio.taxi_ui.databinding.LayoutProgressBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type lets callers use
   * the concrete root type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText edFeedBackPromo;

  @NonNull
  public final EditText edFeedbackDescription;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etJobNo;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivEmailStatus;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llEmailStatus;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llSalutation;

  /**
   * Holds the binding of the included layout rather than its root View, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutProgressBinding progressView;

  /**
   * A view found by id below the root, held apart from rootView, which is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerFeedback;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvSalutation;

  @NonNull
  public final TextView tvSendVerEmail;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a built
   * binding is null. Six parameters are EditText and five each are LinearLayout and TextView.
   * Swapping two arguments of the same type in the call from bind would still compile and silently
   * bind views to the wrong fields.
   */
  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnSubmit, @NonNull LinearLayout container,
      @NonNull EditText edFeedBackPromo, @NonNull EditText edFeedbackDescription,
      @NonNull EditText etEmail, @NonNull EditText etJobNo, @NonNull EditText etMobileNumber,
      @NonNull EditText etName, @NonNull ImageView ivEmailStatus,
      @NonNull LinearLayout llCountryCode, @NonNull LinearLayout llEmailStatus,
      @NonNull LinearLayout llMobile, @NonNull LinearLayout llSalutation,
      @NonNull LayoutProgressBinding progressView, @NonNull RelativeLayout relativeLayout,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spinnerFeedback,
      @NonNull TextView tvCounter, @NonNull TextView tvCountryCode, @NonNull TextView tvEmailStatus,
      @NonNull TextView tvSalutation, @NonNull TextView tvSendVerEmail) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.edFeedBackPromo = edFeedBackPromo;
    this.edFeedbackDescription = edFeedbackDescription;
    this.etEmail = etEmail;
    this.etJobNo = etJobNo;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
    this.ivEmailStatus = ivEmailStatus;
    this.llCountryCode = llCountryCode;
    this.llEmailStatus = llEmailStatus;
    this.llMobile = llMobile;
    this.llSalutation = llSalutation;
    this.progressView = progressView;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.spinnerFeedback = spinnerFeedback;
    this.tvCounter = tvCounter;
    this.tvCountryCode = tvCountryCode;
    this.tvEmailStatus = tvEmailStatus;
    this.tvSalutation = tvSalutation;
    this.tvSendVerEmail = tvSendVerEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a RelativeLayout, or the cast in the return throws
   * ClassCastException. Each lookup searches below rootView for one id. The first lookup that
   * returns null ends the search, so if etJobNo and tvCounter were both absent, only etJobNo would
   * be reported.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported below.
    int id;
    // Breaking out of this labeled block bypasses the return and falls through to the exception,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById is generic and its result is cast to the declared type here. A view that
      // has the right id but a different type therefore throws ClassCastException instead of
      // taking the missing-id path.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edFeedBackPromo;
      EditText edFeedBackPromo = ViewBindings.findChildViewById(rootView, id);
      if (edFeedBackPromo == null) {
        break missingId;
      }

      id = R.id.edFeedbackDescription;
      EditText edFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (edFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etJobNo;
      EditText etJobNo = ViewBindings.findChildViewById(rootView, id);
      if (etJobNo == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      ImageView ivEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.llEmailStatus;
      LinearLayout llEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (llEmailStatus == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llSalutation;
      LinearLayout llSalutation = ViewBindings.findChildViewById(rootView, id);
      if (llSalutation == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives an existing
      // view.
      LayoutProgressBinding binding_progressView = LayoutProgressBinding.bind(progressView);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerFeedback;
      Spinner spinnerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFeedback == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      TextView tvSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvSendVerEmail;
      TextView tvSendVerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerEmail == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly, since many
      // neighbouring arguments share a type.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, btnClose, btnSubmit, container,
          edFeedBackPromo, edFeedbackDescription, etEmail, etJobNo, etMobileNumber, etName,
          ivEmailStatus, llCountryCode, llEmailStatus, llMobile, llSalutation, binding_progressView,
          relativeLayout, scrollView, spinnerFeedback, tvCounter, tvCountryCode, tvEmailStatus,
          tvSalutation, tvSendVerEmail);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows the
    // id as written in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // which is the View bind needs. A non-null parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null. The root
      // becomes parent's last child before its views are looked up.
      parent.addView(root);
    }
    return bind(root);
  }
}
