/*
 * Binds the collected-video item layout, whose root is a ShadowLayout, to typed references for an
 * edit icon, a QMUIRadiusImageView thumbnail, an inner LinearLayoutCompat, an edit container and a
 * description text. Inflation always goes through bind, which resolves the five children in order
 * and throws on the first missing one. Unlike the RelativeLayout-rooted items in this package, no
 * public field aliases the root; it is reachable only through getRoot.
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

import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.one.R;

public final class ItemCollectVideoBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView ivVideoEdit;

  @NonNull
  public final QMUIRadiusImageView ivVideoThumb;

  @NonNull
  public final LinearLayoutCompat llItemVideo;

  @NonNull
  public final RelativeLayout rlVideoEdit;

  @NonNull
  public final AppCompatTextView tvVideoIntroduce;

  /**
   * Reached only from bind after every lookup succeeded, so no field is null.
   */
  private ItemCollectVideoBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView ivVideoEdit, @NonNull QMUIRadiusImageView ivVideoThumb,
      @NonNull LinearLayoutCompat llItemVideo, @NonNull RelativeLayout rlVideoEdit,
      @NonNull AppCompatTextView tvVideoIntroduce) {
    this.rootView = rootView;
    this.ivVideoEdit = ivVideoEdit;
    this.ivVideoThumb = ivVideoThumb;
    this.llItemVideo = llItemVideo;
    this.rlVideoEdit = rlVideoEdit;
    this.tvVideoIntroduce = tvVideoIntroduce;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the call returns the ShadowLayout root; attaching, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id that failed.
    missingId: {
      id = R.id.iv_video_edit;
      AppCompatImageView ivVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEdit == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      QMUIRadiusImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      // This container is a descendant found by id, not the root, so its absence also ends binding
      // with an exception.
      id = R.id.ll_item_video;
      LinearLayoutCompat llItemVideo = ViewBindings.findChildViewById(rootView, id);
      if (llItemVideo == null) {
        break missingId;
      }

      id = R.id.rl_video_edit;
      RelativeLayout rlVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoEdit == null) {
        break missingId;
      }

      id = R.id.tv_video_introduce;
      AppCompatTextView tvVideoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIntroduce == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShadowLayout and throws ClassCastException
      // otherwise.
      return new ItemCollectVideoBinding((ShadowLayout) rootView, ivVideoEdit, ivVideoThumb,
          llItemVideo, rlVideoEdit, tvVideoIntroduce);
    }
    // Only a break reaches here; the id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
