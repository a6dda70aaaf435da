/*
 * Binds the arena review item layout, whose root is a RelativeLayout, to typed references for its
 * answer-state icon, collect icon, video thumbnail, round and description texts and two
 * containers. Both inflate overloads end in bind, and callers holding an already inflated view can
 * call bind directly. bind resolves each required child by id in a fixed order and throws on the
 * first one that is absent, so a returned binding never holds a null view. The root is kept twice,
 * as rootView and as rlArenaResultReview, and both name the same object.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemArenaReivewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivReviewAnswerState;

  @NonNull
  public final ImageView ivReviewCollect;

  @NonNull
  public final AppCompatImageView ivReviewVideoThumb;

  @NonNull
  public final RelativeLayout rlArenaResultReview;

  @NonNull
  public final RelativeLayout rlReviewCollect;

  @NonNull
  public final AppCompatTextView tvReviewRound;

  @NonNull
  public final AppCompatTextView tvReviewVideoIntroduce;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the instance.
   */
  private ItemArenaReivewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivReviewAnswerState, @NonNull ImageView ivReviewCollect,
      @NonNull AppCompatImageView ivReviewVideoThumb, @NonNull RelativeLayout rlArenaResultReview,
      @NonNull RelativeLayout rlReviewCollect, @NonNull AppCompatTextView tvReviewRound,
      @NonNull AppCompatTextView tvReviewVideoIntroduce) {
    this.rootView = rootView;
    this.ivReviewAnswerState = ivReviewAnswerState;
    this.ivReviewCollect = ivReviewCollect;
    this.ivReviewVideoThumb = ivReviewVideoThumb;
    this.rlArenaResultReview = rlArenaResultReview;
    this.rlReviewCollect = rlReviewCollect;
    this.tvReviewRound = tvReviewRound;
    this.tvReviewVideoIntroduce = tvReviewVideoIntroduce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaReivewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaReivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item root rather than the parent, while
    // a non-null parent still supplies layout params; if attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_arena_reivew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaReivewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently requested id, so a break leaves it naming the first
    // missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_review_answer_state;
      AppCompatImageView ivReviewAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewAnswerState == null) {
        break missingId;
      }

      id = R.id.iv_review_collect;
      ImageView ivReviewCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCollect == null) {
        break missingId;
      }

      id = R.id.iv_review_video_thumb;
      AppCompatImageView ivReviewVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewVideoThumb == null) {
        break missingId;
      }

      // This is the root itself, so no lookup is needed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout rlArenaResultReview = (RelativeLayout) rootView;

      id = R.id.rl_review_collect;
      RelativeLayout rlReviewCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlReviewCollect == null) {
        break missingId;
      }

      id = R.id.tv_review_round;
      AppCompatTextView tvReviewRound = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewRound == null) {
        break missingId;
      }

      id = R.id.tv_review_video_introduce;
      AppCompatTextView tvReviewVideoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewVideoIntroduce == null) {
        break missingId;
      }

      return new ItemArenaReivewBinding((RelativeLayout) rootView, ivReviewAnswerState,
          ivReviewCollect, ivReviewVideoThumb, rlArenaResultReview, rlReviewCollect, tvReviewRound,
          tvReviewVideoIntroduce);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
