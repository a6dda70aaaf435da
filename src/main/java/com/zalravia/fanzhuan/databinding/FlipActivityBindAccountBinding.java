/*
 * Holds typed references to the views of the flip_activity_bind_account layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.widget.CountDownTextView;
import com.zalravia.fanzhuan.R;

/**
 * Binding for an account binding form: a phone field, a code field, a countdown send-code view, a
 * submit button and an included top bar under a LinearLayout root.
 */
public final class FlipActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBind;

  /**
   * A CountDownTextView from the common widget module; the view under cv_send_code must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final CountDownTextView cvSendCode;

  /**
   * etBindCode and etBindPhone are both AppCompatEditText with distinct ids, so the layout has to
   * declare both for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText etBindCode;

  @NonNull
  public final AppCompatEditText etBindPhone;

  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  private FlipActivityBindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBind, @NonNull CountDownTextView cvSendCode,
      @NonNull AppCompatEditText etBindCode, @NonNull AppCompatEditText etBindPhone,
      @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.cvSendCode = cvSendCode;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams during inflation; the root is added to it
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.flip_activity_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in the order button, countdown, code, phone, top bar; each sets id first, so a
    // break leaves id on the one that was missing.
    missingId: {
      id = R.id.btn_bind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.cv_send_code;
      // The expected class is inferred from the assignment, so a mismatched view under this id
      // fails here rather than going to the missing-id path.
      CountDownTextView cvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (cvSendCode == null) {
        break missingId;
      }

      id = R.id.et_bind_code;
      AppCompatEditText etBindCode = ViewBindings.findChildViewById(rootView, id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      AppCompatEditText etBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhone == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The bar is wrapped last, after every form field was found, so no nested binding is built
      // when a form field is missing.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // Only reached with all five children non-null. The cast requires the layout root to be a
      // LinearLayout.
      return new FlipActivityBindAccountBinding((LinearLayout) rootView, btnBind, cvSendCode,
          etBindCode, etBindPhone, binding_topbar);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
