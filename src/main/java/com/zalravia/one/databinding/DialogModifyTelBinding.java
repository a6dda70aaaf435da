/*
 * Holds typed references to the views of the dialog_modify_tel layout under a RelativeLayout root.
 * These are two EditTexts, a FrameLayout, a SpinKitView, four RelativeLayout rows and three
 * TextViews. Inflating goes through inflate, which hands the new tree to bind. bind finds the
 * eleven children in alphabetical ID order and either constructs the holder or throws for the
 * first one missing. The field references are final, so they cannot be reassigned after bind
 * returns.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.one.R;

public final class DialogModifyTelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final FrameLayout flInputTel;

  /**
   * A SpinKitView, so inflating the layout needs that library's view class available.
   */
  @NonNull
  public final SpinKitView loadingCode;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlGetCode;

  @NonNull
  public final RelativeLayout rlInputCode;

  @NonNull
  public final TextView tvCodeCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twelve arguments in the same order as the fields, and bind passes them in this order.
   * Reordering one side without the other would silently swap same-typed views such as rlCancel
   * and rlConfirm.
   */
  private DialogModifyTelBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInputCode,
      @NonNull EditText etInputTel, @NonNull FrameLayout flInputTel,
      @NonNull SpinKitView loadingCode, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlGetCode,
      @NonNull RelativeLayout rlInputCode, @NonNull TextView tvCodeCountdown,
      @NonNull TextView tvCountdown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.etInputTel = etInputTel;
    this.flInputTel = flInputTel;
    this.loadingCode = loadingCode;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.rlGetCode = rlGetCode;
    this.rlInputCode = rlInputCode;
    this.tvCodeCountdown = tvCodeCountdown;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root layout params suited to parent.
    View root = inflater.inflate(R.layout.dialog_modify_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyTelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order and the first null decides the report; a layout lacking both
      // loading_code and tv_title reports loading_code.
      id = R.id.et_input_code;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_tel;
      EditText etInputTel = ViewBindings.findChildViewById(rootView, id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.fl_input_tel;
      FrameLayout flInputTel = ViewBindings.findChildViewById(rootView, id);
      if (flInputTel == null) {
        break missingId;
      }

      id = R.id.loading_code;
      // findChildViewById's result is cast to this local's type. If the view at this ID is a
      // different class, the line fails with ClassCastException instead of reaching the
      // missing-view message.
      SpinKitView loadingCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingCode == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rl_get_code;
      RelativeLayout rlGetCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCode == null) {
        break missingId;
      }

      id = R.id.rl_input_code;
      RelativeLayout rlInputCode = ViewBindings.findChildViewById(rootView, id);
      if (rlInputCode == null) {
        break missingId;
      }

      id = R.id.tv_code_countdown;
      TextView tvCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast is the last check.
      return new DialogModifyTelBinding((RelativeLayout) rootView, etInputCode, etInputTel,
          flInputTel, loadingCode, rlCancel, rlConfirm, rlGetCode, rlInputCode, tvCodeCountdown,
          tvCountdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing ID only; any IDs after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
