/*
 * Binds the collect item layout to typed references: a CardView holding a video thumbnail, a
 * collect icon, a delete container and a description text. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child by id in declaration order and throws
 * a NullPointerException naming the first absent id. The RelativeLayout root is exposed twice,
 * privately as rootView through getRoot and publicly as rlCollectVideo.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvVideoThumb;

  @NonNull
  public final ImageView ivProfileCollect;

  @NonNull
  public final AppCompatImageView ivVideoThumb;

  @NonNull
  public final RelativeLayout rlCollectDelete;

  @NonNull
  public final RelativeLayout rlCollectVideo;

  @NonNull
  public final TextView tvVideoIntroduce;

  /**
   * Called only from bind once all five children and the root are resolved, so every public field
   * is non-null.
   */
  private ItemCollectBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvVideoThumb,
      @NonNull ImageView ivProfileCollect, @NonNull AppCompatImageView ivVideoThumb,
      @NonNull RelativeLayout rlCollectDelete, @NonNull RelativeLayout rlCollectVideo,
      @NonNull TextView tvVideoIntroduce) {
    this.rootView = rootView;
    this.cvVideoThumb = cvVideoThumb;
    this.ivProfileCollect = ivProfileCollect;
    this.ivVideoThumb = ivVideoThumb;
    this.rlCollectDelete = rlCollectDelete;
    this.rlCollectVideo = rlCollectVideo;
    this.tvVideoIntroduce = tvVideoIntroduce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; use the three-argument
    // form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated item root, not the parent, is returned; addView
    // then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves id naming the view that was missing,
    // and later views are not looked up.
    missingId: {
      id = R.id.cv_video_thumb;
      CardView cvVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoThumb == null) {
        break missingId;
      }

      id = R.id.iv_profile_collect;
      ImageView ivProfileCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCollect == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      AppCompatImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.rl_collect_delete;
      RelativeLayout rlCollectDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectDelete == null) {
        break missingId;
      }

      // rlCollectVideo is the root, not a descendant, so it is cast rather than looked up; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlCollectVideo = (RelativeLayout) rootView;

      id = R.id.tv_video_introduce;
      TextView tvVideoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIntroduce == null) {
        break missingId;
      }

      // rootView and rlCollectVideo receive the same object.
      return new ItemCollectBinding((RelativeLayout) rootView, cvVideoThumb, ivProfileCollect,
          ivVideoThumb, rlCollectDelete, rlCollectVideo, tvVideoIntroduce);
    }
    // getResourceName maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
