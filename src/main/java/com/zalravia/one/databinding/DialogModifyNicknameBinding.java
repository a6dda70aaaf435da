/*
 * Holds typed references to the views of the dialog_modify_nickname layout under a RelativeLayout
 * root. These are an EditText and a FrameLayout, RelativeLayout rows rlCancel and rlConfirm, and
 * TextViews tvCountdown and tvTitle. Either inflate overload builds the tree from that layout and
 * passes it to bind. bind checks six IDs in turn and constructs the holder only if all are
 * present, after which a caller reads the fields directly.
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

import com.zalravia.one.R;

public final class DialogModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout llInput;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as found; rootView is the same object bind received, narrowed to
   * RelativeLayout.
   */
  private DialogModifyNicknameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout llInput, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlConfirm, @NonNull TextView tvCountdown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llInput = llInput;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, a narrower type than the interface declares.
    return rootView;
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the caller adds it
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when several are missing: with
      // et_input and tv_title both absent, only et_input is named.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      FrameLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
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

      return new DialogModifyNicknameBinding((RelativeLayout) rootView, etInput, llInput, rlCancel,
          rlConfirm, tvCountdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate see it without a throws clause; for example the
    // message ends in id/rl_confirm when that row is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
