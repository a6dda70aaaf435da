/*
 * Binds the activity_tel_login layout, whose top view is a NestedScrollView: inflate builds the
 * tree from R.layout.activity_tel_login. bind finds twelve views inside it by id and passes them,
 * with the root, to the private constructor. The views include two AppCompatEditText fields, a
 * SpinKitView, several containers and text views; the binding only holds references and sets no
 * text or listeners. Every field is final and non-null because bind throws rather than construct
 * an instance when a lookup fails.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.one.R;

public final class ActivityTelLoginBinding implements ViewBinding {
  /**
   * Root of the tree, stored after bind casts the given view to NestedScrollView; getRoot returns
   * it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final AppCompatImageView ivAgree;

  /**
   * llTelLogin is a LinearLayoutCompat while llWechatLogin is a plain LinearLayout; each lookup's
   * target type comes from its variable, so the view in the layout must be of that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llTelLogin;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final SpinKitView loadingCode;

  @NonNull
  public final RelativeLayout rlGetCode;

  @NonNull
  public final AppCompatTextView tvCodeCountdown;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final AppCompatTextView tvTelLogin;

  @NonNull
  public final AppCompatTextView tvTelTourists;

  @NonNull
  public final AppCompatTextView tvWarn;

  /**
   * Only bind calls this, once all twelve lookups have returned non-null views from the same tree.
   */
  private ActivityTelLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText etTel, @NonNull AppCompatEditText etVerificationCode,
      @NonNull AppCompatImageView ivAgree, @NonNull LinearLayoutCompat llTelLogin,
      @NonNull LinearLayout llWechatLogin, @NonNull SpinKitView loadingCode,
      @NonNull RelativeLayout rlGetCode, @NonNull AppCompatTextView tvCodeCountdown,
      @NonNull AppCompatTextView tvLoginTitle, @NonNull AppCompatTextView tvTelLogin,
      @NonNull AppCompatTextView tvTelTourists, @NonNull AppCompatTextView tvWarn) {
    this.rootView = rootView;
    this.etTel = etTel;
    this.etVerificationCode = etVerificationCode;
    this.ivAgree = ivAgree;
    this.llTelLogin = llTelLogin;
    this.llWechatLogin = llWechatLogin;
    this.loadingCode = loadingCode;
    this.rlGetCode = rlGetCode;
    this.tvCodeCountdown = tvCodeCountdown;
    this.tvLoginTitle = tvLoginTitle;
    this.tvTelLogin = tvTelLogin;
    this.tvTelTourists = tvTelTourists;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false, and attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.activity_tel_login, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing ids surface from bind, after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTelLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with et_tel and et_verification_code present but iv_agree absent, the third break
    // fires and id is left as R.id.iv_agree; ll_tel_login and the later views are not searched.
    missingId: {
      id = R.id.et_tel;
      AppCompatEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_tel_login;
      LinearLayoutCompat llTelLogin = ViewBindings.findChildViewById(rootView, id);
      if (llTelLogin == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWechatLogin == null) {
        break missingId;
      }

      id = R.id.loading_code;
      SpinKitView loadingCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingCode == null) {
        break missingId;
      }

      id = R.id.rl_get_code;
      RelativeLayout rlGetCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCode == null) {
        break missingId;
      }

      id = R.id.tv_code_countdown;
      AppCompatTextView tvCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_tel_login;
      AppCompatTextView tvTelLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTelLogin == null) {
        break missingId;
      }

      id = R.id.tv_tel_tourists;
      AppCompatTextView tvTelTourists = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTourists == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      AppCompatTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The cast needs the tree's top view to be a NestedScrollView; a different root type throws
      // ClassCastException even when all twelve views were found.
      return new ActivityTelLoginBinding((NestedScrollView) rootView, etTel, etVerificationCode,
          ivAgree, llTelLogin, llWechatLogin, loadingCode, rlGetCode, tvCodeCountdown, tvLoginTitle,
          tvTelLogin, tvTelTourists, tvWarn);
    }
    // Reached only by a break; the name is in package:type/entry form, so the iv_agree example
    // gives a message ending in id/iv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
