/*
 * Holds typed references to the views of the dialog_pay_type layout: a LinearLayoutCompat root
 * with two LinearLayoutCompat children, rlArenaAlipay and rlArenaWechatPay, and a TextView
 * tvTitle. inflate builds the tree and calls bind, which needs all three children present and the
 * root to be a LinearLayoutCompat.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat rlArenaAlipay;

  @NonNull
  public final LinearLayoutCompat rlArenaWechatPay;

  @NonNull
  public final TextView tvTitle;

  private DialogPayTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rlArenaAlipay, @NonNull LinearLayoutCompat rlArenaWechatPay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlArenaAlipay = rlArenaAlipay;
    this.rlArenaWechatPay = rlArenaWechatPay;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to LinearLayoutCompat, so callers get the root's real type without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below if requested.
    View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if rl_arena_alipay is absent, nothing else is looked up and the exception names
      // that ID.
      id = R.id.rl_arena_alipay;
      LinearLayoutCompat rlArenaAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaAlipay == null) {
        break missingId;
      }

      id = R.id.rl_arena_wechat_pay;
      LinearLayoutCompat rlArenaWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaWechatPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of another type, such as a plain LinearLayout, passes all lookups but fails this
      // cast with ClassCastException.
      return new DialogPayTypeBinding((LinearLayoutCompat) rootView, rlArenaAlipay,
          rlArenaWechatPay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and inflate declare no exception yet can throw this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
