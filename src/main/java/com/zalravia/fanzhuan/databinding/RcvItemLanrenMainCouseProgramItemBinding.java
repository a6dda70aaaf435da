/*
 * Binds a layout with a root ConstraintLayout holding a cover image, several text views, two
 * linear layouts and a custom-font title into one object with typed fields. inflate() creates the
 * view tree and passes its root to bind(). bind() looks up each required child by id and builds an
 * object whose fields never change; getRoot() returns the top view. If any child is missing,
 * bind() fails at once, naming the first absent id, and no partial object is built.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.common.widget.CustomFontTextView;
import com.zalravia.fanzhuan.R;

public final class RcvItemLanrenMainCouseProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final QMUIRadiusImageView ivCover;

  @NonNull
  public final LinearLayout llStudentNum;

  @NonNull
  public final QMUILinearLayout qmuiLlBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLearningNum;

  @NonNull
  public final CustomFontTextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind(), which has already checked that every view is
   * non-null.
   */
  private RcvItemLanrenMainCouseProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull QMUIRadiusImageView ivCover,
      @NonNull LinearLayout llStudentNum, @NonNull QMUILinearLayout qmuiLlBg,
      @NonNull TextView tvDesc, @NonNull TextView tvLabel, @NonNull TextView tvLearningNum,
      @NonNull CustomFontTextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.llStudentNum = llStudentNum;
    this.qmuiLlBg = qmuiLlBg;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvLearningNum = tvLearningNum;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemLanrenMainCouseProgramItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemLanrenMainCouseProgramItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root afterwards, so bind() receives the
    // layout's own root rather than the parent; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rcv_item_lanren_main_couse_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemLanrenMainCouseProgramItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id tried, so after a break it names the view that was not found; checks
    // run in field order and stop at the first miss.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      QMUIRadiusImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_student_num;
      LinearLayout llStudentNum = ViewBindings.findChildViewById(rootView, id);
      if (llStudentNum == null) {
        break missingId;
      }

      id = R.id.qmui_ll_bg;
      QMUILinearLayout qmuiLlBg = ViewBindings.findChildViewById(rootView, id);
      if (qmuiLlBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_learning_num;
      TextView tvLearningNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RcvItemLanrenMainCouseProgramItemBinding((ConstraintLayout) rootView, clContent,
          ivCover, llStudentNum, qmuiLlBg, tvDesc, tvLabel, tvLearningNum, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, ending
    // in id/tv_unit when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
