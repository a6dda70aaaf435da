/*
 * Holds typed references to the views of the flip_activity_share layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom;
import com.zalravia.fanzhuan.R;

public final class FlipActivityShareBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind fills it by casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivHeadview;

  @NonNull
  public final AppCompatImageView ivShareMore;

  @NonNull
  public final AppCompatImageView ivWhiteCircle;

  @NonNull
  public final LinearLayout llShare;

  /**
   * FlipQMUIEmptyViewCustom is a project widget. bind requires a view with id qempty_view and
   * assigns it as this type.
   */
  @NonNull
  public final FlipQMUIEmptyViewCustom qemptyView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTeacherAbility;

  @NonNull
  public final AppCompatTextView tvTeacherDays;

  @NonNull
  public final AppCompatTextView tvTeacherName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Filled from the view with id tv_userno. Like every field here, it is final and set once, so
   * after construction none of them is null.
   */
  @NonNull
  public final AppCompatTextView tvUserno;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded. Each
   * field takes the reference it is given.
   */
  private FlipActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivHeadview, @NonNull AppCompatImageView ivShareMore,
      @NonNull AppCompatImageView ivWhiteCircle, @NonNull LinearLayout llShare,
      @NonNull FlipQMUIEmptyViewCustom qemptyView, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTeacherAbility, @NonNull AppCompatTextView tvTeacherDays,
      @NonNull AppCompatTextView tvTeacherName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserno) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivHeadview = ivHeadview;
    this.ivShareMore = ivShareMore;
    this.ivWhiteCircle = ivWhiteCircle;
    this.llShare = llShare;
    this.qemptyView = qemptyView;
    this.tvDesc = tvDesc;
    this.tvTeacherAbility = tvTeacherAbility;
    this.tvTeacherDays = tvTeacherDays;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvUserno = tvUserno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, narrowed from View to LinearLayout for callers.
    return rootView;
  }

  @NonNull
  public static FlipActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from inflation, and its layout_ attributes
    // matter only once a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build suitable LayoutParams, but attachToRoot stays false and
    // attaching is done manually below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.flip_activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs. A missing view
    // therefore throws after the root has been added.
    return bind(root);
  }

  @NonNull
  public static FlipActivityShareBinding bind(@NonNull View rootView) {
    // Each step reassigns this before its lookup, so after a break it identifies the view that was
    // not found.
    int id;
    // Each null check breaks out of this labeled block, and success returns from inside it. The
    // statements after the block therefore run only on a missing view.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches below rootView. Its result is cast to ConstraintLayout on
      // assignment, so a matching id on a different view class throws ClassCastException rather
      // than breaking.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_headview;
      AppCompatImageView ivHeadview = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadview == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      AppCompatImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_white_circle;
      AppCompatImageView ivWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteCircle == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.qempty_view;
      FlipQMUIEmptyViewCustom qemptyView = ViewBindings.findChildViewById(rootView, id);
      if (qemptyView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookups stop at the first miss in declaration order. If tv_teacher_ability and tv_userno
      // are both absent, only tv_teacher_ability is reported.
      id = R.id.tv_teacher_ability;
      AppCompatTextView tvTeacherAbility = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherAbility == null) {
        break missingId;
      }

      id = R.id.tv_teacher_days;
      AppCompatTextView tvTeacherDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherDays == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      AppCompatTextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userno;
      AppCompatTextView tvUserno = ViewBindings.findChildViewById(rootView, id);
      if (tvUserno == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has passed, so a root of another
      // type fails here rather than earlier.
      return new FlipActivityShareBinding((LinearLayout) rootView, clContent, flContent, ivClose,
          ivCover, ivHeadview, ivShareMore, ivWhiteCircle, llShare, qemptyView, tvDesc,
          tvTeacherAbility, tvTeacherDays, tvTeacherName, tvTitle, tvUserno);
    }
    // getResourceName turns the failing id into a name such as package:id/tv_userno. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
