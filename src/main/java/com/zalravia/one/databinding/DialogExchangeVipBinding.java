/*
 * Binds the dialog_exchange_vip layout: an EditText for input inside a FrameLayout, a confirm
 * container, and countdown and title texts. inflate creates the view tree and passes its root to
 * bind, which finds the five children by id in a fixed order. The first missing view ends the
 * search and its resource name is reported in a NullPointerException, so no field is ever left
 * null.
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

public final class DialogExchangeVipBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * Typed FrameLayout, matching the type requested for the ll_input id in bind.
   */
  @NonNull
  public final FrameLayout llInput;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  private DialogExchangeVipBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout llInput, @NonNull RelativeLayout rlConfirm,
      @NonNull TextView tvCountdown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llInput = llInput;
    this.rlConfirm = rlConfirm;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the parent-derived
    // layout parameters while the binding is built from the detached root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exchange_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeVipBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Each lookup writes its id into id before searching, so breaking out leaves the id of the
    // view that failed. For example, if et_input and ll_input exist but rl_confirm does not, the
    // message names rl_confirm, and tv_countdown and tv_title are never searched.
    missingId: {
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

      return new DialogExchangeVipBinding((RelativeLayout) rootView, etInput, llInput, rlConfirm,
          tvCountdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
