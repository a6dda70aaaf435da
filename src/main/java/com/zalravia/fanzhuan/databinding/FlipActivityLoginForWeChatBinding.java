/*
 * Holds typed references to the views of the flip_activity_login_for_we_chat layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binds two buttons, a text view, an image view and a check box under a LinearLayout root;
 * instances are built only by bind, directly or through inflate.
 */
public final class FlipActivityLoginForWeChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPhoneLogin;

  @NonNull
  public final AppCompatButton btnWechatLogin;

  /**
   * Typed as AppCompatTextView; the layout must use that class or a subclass at check_protocol, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView checkProtocol;

  @NonNull
  public final AppCompatImageView ivBtnClose;

  /**
   * Check box found by login_for_we_a_cb_agree; like every child here it is required, and its
   * absence makes bind throw.
   */
  @NonNull
  public final AppCompatCheckBox loginForWeACbAgree;

  private FlipActivityLoginForWeChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPhoneLogin, @NonNull AppCompatButton btnWechatLogin,
      @NonNull AppCompatTextView checkProtocol, @NonNull AppCompatImageView ivBtnClose,
      @NonNull AppCompatCheckBox loginForWeACbAgree) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.checkProtocol = checkProtocol;
    this.ivBtnClose = ivBtnClose;
    this.loginForWeACbAgree = loginForWeACbAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityLoginForWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityLoginForWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the returned view is the layout's own root rather than parent; parent only
    // contributes its layout params.
    View root = inflater.inflate(R.layout.flip_activity_login_for_we_chat, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityLoginForWeChatBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the exception after a break names the right view.
    int id;
    missingId: {
      // Lookups run in a fixed order starting with btn_phone_login; the first missing id ends the
      // block and later ids are not checked.
      id = R.id.btn_phone_login;
      AppCompatButton btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_wechat_login;
      AppCompatButton btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.check_protocol;
      AppCompatTextView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      AppCompatImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // Last lookup; if it fails, the message names login_for_we_a_cb_agree even when all earlier
      // views were found.
      id = R.id.login_for_we_a_cb_agree;
      AppCompatCheckBox loginForWeACbAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginForWeACbAgree == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two buttons share a type, so
      // swapping them would compile but bind the wrong views.
      return new FlipActivityLoginForWeChatBinding((LinearLayout) rootView, btnPhoneLogin,
          btnWechatLogin, checkProtocol, ivBtnClose, loginForWeACbAgree);
    }
    // Only reached by a break, so id is the first id in lookup order whose view was not found,
    // reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
