/*
 * Holds typed references to the views of the activity_about layout so callers reach them without
 * repeated lookups. Either inflate builds the view tree and passes it to bind, or bind is handed a
 * tree that is already inflated. bind resolves every child once, and only when all nine are found
 * does it construct the immutable holder. A layout lacking any of them fails fast with an
 * exception naming the missing id rather than yielding a partly filled binding.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given view to LinearLayoutCompat, so the layout's
   * outermost element must be of that type or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final LinearLayout llBanquan;

  @NonNull
  public final RelativeLayout rlAboutTitle;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final TextView tvXieyiUser;

  @NonNull
  public final TextView tvXieyiYinsi;

  /**
   * Private so every instance comes from bind, which has already checked each view for null before
   * calling here.
   */
  private ActivityAboutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivWechat, @NonNull LinearLayout llBanquan,
      @NonNull RelativeLayout rlAboutTitle, @NonNull AppCompatTextView tvCopyright,
      @NonNull AppCompatTextView tvVersion, @NonNull TextView tvXieyiUser,
      @NonNull TextView tvXieyiYinsi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivWechat = ivWechat;
    this.llBanquan = llBanquan;
    this.rlAboutTitle = rlAboutTitle;
    this.tvCopyright = tvCopyright;
    this.tvVersion = tvVersion;
    this.tvXieyiUser = tvXieyiUser;
    this.tvXieyiYinsi = tvXieyiYinsi;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it returns the parent instead
    // of the layout's own top view, which bind needs; the parent is still passed so the root's
    // layout parameters are generated from it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A successful lookup of every view returns from inside this labeled block, so the code after
    // it runs only after a break, with id still holding the id that was not found.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_banquan;
      LinearLayout llBanquan = ViewBindings.findChildViewById(rootView, id);
      if (llBanquan == null) {
        break missingId;
      }

      id = R.id.rl_about_title;
      RelativeLayout rlAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutTitle == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_user;
      TextView tvXieyiUser = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyiUser == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_yinsi;
      TextView tvXieyiYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyiYinsi == null) {
        break missingId;
      }

      // All nine lookups succeeded here, so every field of the new binding is non-null.
      return new ActivityAboutBinding((LinearLayoutCompat) rootView, ivBack, ivLogo, ivWechat,
          llBanquan, rlAboutTitle, tvCopyright, tvVersion, tvXieyiUser, tvXieyiYinsi);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as the entry
    // iv_wechat, so the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
