/*
 * Holds typed references to the views of the flip_activity_unit_list layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zalravia.fanzhuan.R;

/**
 * Wraps one inflated flip_activity_unit_list tree, exposing fifteen child views and one nested
 * topbar binding as final fields, with the LinearLayout root behind getRoot. inflate builds the
 * tree, attaches it to a parent if asked, and then calls bind. bind looks up each id in a fixed
 * order, from appbar_layout to tv_title, and stops at the first one that is missing. Only when all
 * lookups succeed does it call the private constructor, so a returned instance never holds a null
 * field.
 */
public final class FlipActivityUnitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material components AppBarLayout, so a view of another class under appbar_layout
   * fails the cast in bind.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout colContent;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * toolbar and topbar are separate ids: toolbar is kept as a RelativeLayout, while topbar is
   * wrapped in a nested binding.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * A nested FlipLayoutTopbarBinding built from the view under the topbar id; the topbar's
   * children are reached through it.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvAddTeacher;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * tvLabe2 maps the id tv_labe2 and tvLabel maps tv_label; they are two distinct lookups, and
   * both must exist.
   */
  @NonNull
  public final AppCompatTextView tvLabe2;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLastDesc;

  @NonNull
  public final AppCompatTextView tvLastGostudy;

  @NonNull
  public final AppCompatTextView tvLearningNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is its only caller, and bind calls it only after all sixteen lookups have
   * succeeded.
   */
  private FlipActivityUnitListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout colContent,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivCover,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rcvList,
      @NonNull RelativeLayout toolbar, @NonNull FlipLayoutTopbarBinding topbar,
      @NonNull AppCompatTextView tvAddTeacher, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvLabe2, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvLastDesc, @NonNull AppCompatTextView tvLastGostudy,
      @NonNull AppCompatTextView tvLearningNum, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.colContent = colContent;
    this.ivBgTop = ivBgTop;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.rcvList = rcvList;
    this.toolbar = toolbar;
    this.topbar = topbar;
    this.tvAddTeacher = tvAddTeacher;
    this.tvDesc = tvDesc;
    this.tvLabe2 = tvLabe2;
    this.tvLabel = tvLabel;
    this.tvLastDesc = tvLastDesc;
    this.tvLastGostudy = tvLastGostudy;
    this.tvLearningNum = tvLearningNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed, so the parent only supplies layout
    // params; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.flip_activity_unit_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup still leaves the root added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FlipActivityUnitListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup outside the labeled block, so the error path below can
    // name it.
    int id;
    // A break jumps past the return to the error path; falling through every check is the only way
    // to reach the constructor.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.col_content;
      ConstraintLayout colContent = ViewBindings.findChildViewById(rootView, id);
      if (colContent == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View because its typed children are resolved by the nested binding.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Runs before tv_add_teacher and the ids after it are checked, so any exception from the
      // nested bind comes first.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_add_teacher;
      AppCompatTextView tvAddTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTeacher == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_labe2;
      AppCompatTextView tvLabe2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabe2 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_desc;
      AppCompatTextView tvLastDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDesc == null) {
        break missingId;
      }

      id = R.id.tv_last_gostudy;
      AppCompatTextView tvLastGostudy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastGostudy == null) {
        break missingId;
      }

      id = R.id.tv_learning_num;
      AppCompatTextView tvLearningNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other class throws ClassCastException here,
      // after all children were found.
      return new FlipActivityUnitListBinding((LinearLayout) rootView, appbarLayout, colContent,
          ivBgTop, ivCover, llBottom, rcvList, toolbar, binding_topbar, tvAddTeacher, tvDesc,
          tvLabe2, tvLabel, tvLastDesc, tvLastGostudy, tvLearningNum, tvTitle);
    }
    // Example: if tv_last_gostudy is missing, id equals R.id.tv_last_gostudy at the break, and the
    // message ends with its package:id/tv_last_gostudy name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
