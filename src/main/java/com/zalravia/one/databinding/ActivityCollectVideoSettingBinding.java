/*
 * Wraps the view tree inflated from R.layout.activity_collect_video_setting, whose root is a
 * LinearLayoutCompat, and exposes five descendant views as final fields. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, and hand it to bind. bind looks
 * up each view by its R.id constant and builds the instance only when all five are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityCollectVideoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivVideoInverseOrder;

  @NonNull
  public final RelativeLayout rlVideoInverseOrder;

  @NonNull
  public final RelativeLayout rlVideoSettingTitle;

  @NonNull
  public final AppCompatTextView tvVideoGroup;

  /**
   * Called only from bind after every view was found, so all fields are non-null from construction
   * on.
   */
  private ActivityCollectVideoSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivVideoInverseOrder,
      @NonNull RelativeLayout rlVideoInverseOrder, @NonNull RelativeLayout rlVideoSettingTitle,
      @NonNull AppCompatTextView tvVideoGroup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVideoInverseOrder = ivVideoInverseOrder;
    this.rlVideoInverseOrder = rlVideoInverseOrder;
    this.rlVideoSettingTitle = rlVideoSettingTitle;
    this.tvVideoGroup = tvVideoGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityCollectVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayoutCompat as the return value; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_collect_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectVideoSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are missing: the first
      // failing one in this sequence wins.
      id = R.id.iv_video_inverse_order;
      AppCompatImageView ivVideoInverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoInverseOrder == null) {
        break missingId;
      }

      id = R.id.rl_video_inverse_order;
      RelativeLayout rlVideoInverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoInverseOrder == null) {
        break missingId;
      }

      id = R.id.rl_video_setting_title;
      RelativeLayout rlVideoSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_group;
      AppCompatTextView tvVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // LinearLayoutCompat.
      return new ActivityCollectVideoSettingBinding((LinearLayoutCompat) rootView, ivBack,
          ivVideoInverseOrder, rlVideoInverseOrder, rlVideoSettingTitle, tvVideoGroup);
    }
    // Reached only by a break out of the block above. The resource name gives a readable message
    // instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
