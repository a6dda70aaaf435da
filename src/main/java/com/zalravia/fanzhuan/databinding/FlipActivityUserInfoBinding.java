/*
 * Holds typed references to the views of the flip_activity_user_info layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Wraps one inflated flip_activity_user_info tree, exposing nine child views and a nested topbar
 * binding as final fields. inflate builds the tree, attaches it to a parent if asked, and passes
 * the root to bind. bind looks up ids in a fixed order and wraps the topbar through
 * FlipLayoutTopbarBinding.bind. It builds the instance only if every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
public final class FlipActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeadview;

  /**
   * llBindPhone, llBindWeixin and llName are looked up separately from tvBindPhone, tvBindWeixin
   * and tvName; the binding does not link a row container to its text view.
   */
  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llBindWeixin;

  @NonNull
  public final LinearLayout llName;

  /**
   * A nested binding built from the view under the topbar id; the topbar's children are reached
   * through this field.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvBindPhone;

  @NonNull
  public final AppCompatTextView tvBindWeixin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOutlogin;

  @NonNull
  public final AppCompatTextView tvUserno;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private FlipActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHeadview, @NonNull LinearLayout llBindPhone,
      @NonNull LinearLayout llBindWeixin, @NonNull LinearLayout llName,
      @NonNull FlipLayoutTopbarBinding topbar, @NonNull AppCompatTextView tvBindPhone,
      @NonNull AppCompatTextView tvBindWeixin, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOutlogin, @NonNull AppCompatTextView tvUserno) {
    this.rootView = rootView;
    this.ivHeadview = ivHeadview;
    this.llBindPhone = llBindPhone;
    this.llBindWeixin = llBindWeixin;
    this.llName = llName;
    this.topbar = topbar;
    this.tvBindPhone = tvBindPhone;
    this.tvBindWeixin = tvBindWeixin;
    this.tvName = tvName;
    this.tvOutlogin = tvOutlogin;
    this.tvUserno = tvUserno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below performs
    // the attachment when it is requested.
    View root = inflater.inflate(R.layout.flip_activity_user_info, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityUserInfoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the failing id.
    int id;
    missingId: {
      id = R.id.iv_headview;
      AppCompatImageView ivHeadview = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadview == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_bind_weixin;
      LinearLayout llBindWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llBindWeixin == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Found as a plain View and passed on; the nested binding decides the types of its children.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Runs before tv_bind_phone and the ids after it are checked, so an exception from the
      // nested bind comes ahead of any later missing id.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_bind_phone;
      AppCompatTextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_weixin;
      AppCompatTextView tvBindWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWeixin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_outlogin;
      AppCompatTextView tvOutlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlogin == null) {
        break missingId;
      }

      id = R.id.tv_userno;
      AppCompatTextView tvUserno = ViewBindings.findChildViewById(rootView, id);
      if (tvUserno == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a root of
      // another class.
      return new FlipActivityUserInfoBinding((LinearLayout) rootView, ivHeadview, llBindPhone,
          llBindWeixin, llName, binding_topbar, tvBindPhone, tvBindWeixin, tvName, tvOutlogin,
          tvUserno);
    }
    // Example: if tv_outlogin is missing, id holds R.id.tv_outlogin at the break, and the message
    // ends with its package:id/tv_outlogin name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
