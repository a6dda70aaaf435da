/*
 * Binds the dialog_exchange_coin layout to typed fields: a confirm image, a title container and a
 * notice message text. inflate builds the tree and passes its root to bind, which resolves the
 * three children by id in order. bind throws a NullPointerException naming the first id it cannot
 * find, so a constructed binding always holds three non-null views.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogExchangeCoinBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivExchangeCoinConfirm;

  /**
   * A RelativeLayout child, separate from rootView even though both have the same type. It is
   * looked up by its own id rather than taken from the root.
   */
  @NonNull
  public final RelativeLayout rlExchangeNoticeTitle;

  @NonNull
  public final AppCompatTextView tvNoticeMessage;

  private DialogExchangeCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivExchangeCoinConfirm,
      @NonNull RelativeLayout rlExchangeNoticeTitle, @NonNull AppCompatTextView tvNoticeMessage) {
    this.rootView = rootView;
    this.ivExchangeCoinConfirm = ivExchangeCoinConfirm;
    this.rlExchangeNoticeTitle = rlExchangeNoticeTitle;
    this.tvNoticeMessage = tvNoticeMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout parameters. addView
    // below attaches the root when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_exchange_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeCoinBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_exchange_coin_confirm;
      AppCompatImageView ivExchangeCoinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeCoinConfirm == null) {
        break missingId;
      }

      id = R.id.rl_exchange_notice_title;
      RelativeLayout rlExchangeNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlExchangeNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice_message;
      AppCompatTextView tvNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The root must itself be a
      // RelativeLayout or this cast throws.
      return new DialogExchangeCoinBinding((RelativeLayout) rootView, ivExchangeCoinConfirm,
          rlExchangeNoticeTitle, tvNoticeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
