/*
 * Holds typed references to the views of the flip_activity_login layout.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.widget.CountDownTextView;
import com.zalravia.fanzhuan.R;

/**
 * Binds ten views of the login layout (buttons, inputs, a check box and containers) under a
 * LinearLayout root; each field is final and filled once by the private constructor.
 */
public final class FlipActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRequestLogin;

  @NonNull
  public final AppCompatTextView cbXieyi;

  /**
   * Countdown text widget from the common module; the layout must declare that class or a subclass
   * at cv_send_code, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownTextView cvSendCode;

  /**
   * The two edit-text fields are distinct views found by their separate ids et_login_code and
   * et_login_phone.
   */
  @NonNull
  public final AppCompatEditText etLoginCode;

  @NonNull
  public final AppCompatEditText etLoginPhone;

  @NonNull
  public final AppCompatImageView ivLoginwayWeichat;

  /**
   * Container views found by id like the leaf views, so they are also required and checked for
   * null.
   */
  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final LinearLayout llLoginPhone;

  /**
   * Typed as AppCompatCheckBox, while cbXieyi above is typed as AppCompatTextView; each declared
   * type has to match the class the layout uses for that id.
   */
  @NonNull
  public final AppCompatCheckBox loginFlipACbAgree;

  @NonNull
  public final AppCompatTextView tvClose;

  /**
   * Private; bind passes all ten children here only after every lookup has succeeded.
   */
  private FlipActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRequestLogin, @NonNull AppCompatTextView cbXieyi,
      @NonNull CountDownTextView cvSendCode, @NonNull AppCompatEditText etLoginCode,
      @NonNull AppCompatEditText etLoginPhone, @NonNull AppCompatImageView ivLoginwayWeichat,
      @NonNull LinearLayout llLoginCode, @NonNull LinearLayout llLoginPhone,
      @NonNull AppCompatCheckBox loginFlipACbAgree, @NonNull AppCompatTextView tvClose) {
    this.rootView = rootView;
    this.btnRequestLogin = btnRequestLogin;
    this.cbXieyi = cbXieyi;
    this.cvSendCode = cvSendCode;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivLoginwayWeichat = ivLoginwayWeichat;
    this.llLoginCode = llLoginCode;
    this.llLoginPhone = llLoginPhone;
    this.loginFlipACbAgree = loginFlipACbAgree;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, not parent; parent, when non-null,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.flip_activity_login, parent, false);
    // parent must not be null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves it set to the missing view's id.
    int id;
    // Any null lookup jumps past the return to the exception below; the ten lookups run in a fixed
    // order and stop at the first miss.
    missingId: {
      id = R.id.btn_request_login;
      AppCompatButton btnRequestLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestLogin == null) {
        break missingId;
      }

      id = R.id.cb_xieyi;
      AppCompatTextView cbXieyi = ViewBindings.findChildViewById(rootView, id);
      if (cbXieyi == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to CountDownTextView on assignment; a
      // view of a different class under this id throws ClassCastException instead of a null
      // result.
      id = R.id.cv_send_code;
      CountDownTextView cvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (cvSendCode == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      AppCompatEditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      AppCompatEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_loginway_weichat;
      AppCompatImageView ivLoginwayWeichat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginwayWeichat == null) {
        break missingId;
      }

      id = R.id.ll_login_code;
      LinearLayout llLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      // Example: if login_flip_a_cb_agree and tv_close are both absent, the break happens here and
      // the message names login_flip_a_cb_agree.
      id = R.id.login_flip_a_cb_agree;
      AppCompatCheckBox loginFlipACbAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginFlipACbAgree == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as the two edit texts, would still compile but bind the wrong views.
      return new FlipActivityLoginBinding((LinearLayout) rootView, btnRequestLogin, cbXieyi,
          cvSendCode, etLoginCode, etLoginPhone, ivLoginwayWeichat, llLoginCode, llLoginPhone,
          loginFlipACbAgree, tvClose);
    }
    // getResourceName yields the id as package:type/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
