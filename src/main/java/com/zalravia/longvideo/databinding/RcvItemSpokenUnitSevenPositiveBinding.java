/*
 * Binds the rcv_item_spoken_unit_seven_positive layout, which has the same fifteen children and
 * the same LinearLayoutCompat root as the negative variant: seven part buttons, a
 * ConstraintLayout, three image views, a RelativeLayout and three text views. inflate creates the
 * row and passes it to bind, and bind may also be called directly on a view inflated elsewhere.
 * Every child is looked up before construction; the first absent one aborts with a
 * NullPointerException naming its id. Once built, the object only holds these final, non-null
 * references.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class RcvItemSpokenUnitSevenPositiveBinding implements ViewBinding {
  /**
   * The root is kept privately and reached through getRoot; no public field duplicates it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnPartFifth;

  @NonNull
  public final AppCompatButton btnPartFirst;

  @NonNull
  public final AppCompatButton btnPartFourth;

  @NonNull
  public final AppCompatButton btnPartSecond;

  @NonNull
  public final AppCompatButton btnPartSeventh;

  @NonNull
  public final AppCompatButton btnPartSixth;

  @NonNull
  public final AppCompatButton btnPartThird;

  @NonNull
  public final ConstraintLayout clPart;

  @NonNull
  public final AppCompatImageView ivIllustrationFirst;

  @NonNull
  public final AppCompatImageView ivIllustrationSecond;

  @NonNull
  public final AppCompatImageView ivPartReview;

  @NonNull
  public final RelativeLayout rlUnitTitle;

  @NonNull
  public final AppCompatTextView tvUnitHard;

  @NonNull
  public final AppCompatTextView tvUnitSort;

  @NonNull
  public final AppCompatTextView tvUnitTitle;

  /**
   * Reachable only from bind, so the constructor never sees a null view.
   */
  private RcvItemSpokenUnitSevenPositiveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnPartFifth, @NonNull AppCompatButton btnPartFirst,
      @NonNull AppCompatButton btnPartFourth, @NonNull AppCompatButton btnPartSecond,
      @NonNull AppCompatButton btnPartSeventh, @NonNull AppCompatButton btnPartSixth,
      @NonNull AppCompatButton btnPartThird, @NonNull ConstraintLayout clPart,
      @NonNull AppCompatImageView ivIllustrationFirst,
      @NonNull AppCompatImageView ivIllustrationSecond, @NonNull AppCompatImageView ivPartReview,
      @NonNull RelativeLayout rlUnitTitle, @NonNull AppCompatTextView tvUnitHard,
      @NonNull AppCompatTextView tvUnitSort, @NonNull AppCompatTextView tvUnitTitle) {
    this.rootView = rootView;
    this.btnPartFifth = btnPartFifth;
    this.btnPartFirst = btnPartFirst;
    this.btnPartFourth = btnPartFourth;
    this.btnPartSecond = btnPartSecond;
    this.btnPartSeventh = btnPartSeventh;
    this.btnPartSixth = btnPartSixth;
    this.btnPartThird = btnPartThird;
    this.clPart = clPart;
    this.ivIllustrationFirst = ivIllustrationFirst;
    this.ivIllustrationSecond = ivIllustrationSecond;
    this.ivPartReview = ivPartReview;
    this.rlUnitTitle = rlUnitTitle;
    this.tvUnitHard = tvUnitHard;
    this.tvUnitSort = tvUnitSort;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemSpokenUnitSevenPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemSpokenUnitSevenPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attach flag stays false, and attaching happens below only when requested. This
    // way the inflated root, not the parent, is what bind receives; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.rcv_item_spoken_unit_seven_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenUnitSevenPositiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Ids are checked alphabetically by name: btn_part_fifth first and tv_unit_title last. A row
      // lacking several views reports only the earliest one in that order.
      id = R.id.btn_part_fifth;
      // The search covers descendants of rootView but not rootView itself. A matching id on a view
      // of another class fails the cast rather than returning null.
      AppCompatButton btnPartFifth = ViewBindings.findChildViewById(rootView, id);
      if (btnPartFifth == null) {
        break missingId;
      }

      id = R.id.btn_part_first;
      AppCompatButton btnPartFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnPartFirst == null) {
        break missingId;
      }

      id = R.id.btn_part_fourth;
      AppCompatButton btnPartFourth = ViewBindings.findChildViewById(rootView, id);
      if (btnPartFourth == null) {
        break missingId;
      }

      id = R.id.btn_part_second;
      AppCompatButton btnPartSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnPartSecond == null) {
        break missingId;
      }

      id = R.id.btn_part_seventh;
      AppCompatButton btnPartSeventh = ViewBindings.findChildViewById(rootView, id);
      if (btnPartSeventh == null) {
        break missingId;
      }

      id = R.id.btn_part_sixth;
      AppCompatButton btnPartSixth = ViewBindings.findChildViewById(rootView, id);
      if (btnPartSixth == null) {
        break missingId;
      }

      id = R.id.btn_part_third;
      AppCompatButton btnPartThird = ViewBindings.findChildViewById(rootView, id);
      if (btnPartThird == null) {
        break missingId;
      }

      id = R.id.cl_part;
      ConstraintLayout clPart = ViewBindings.findChildViewById(rootView, id);
      if (clPart == null) {
        break missingId;
      }

      id = R.id.iv_illustration_first;
      AppCompatImageView ivIllustrationFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationFirst == null) {
        break missingId;
      }

      id = R.id.iv_illustration_second;
      AppCompatImageView ivIllustrationSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationSecond == null) {
        break missingId;
      }

      id = R.id.iv_part_review;
      AppCompatImageView ivPartReview = ViewBindings.findChildViewById(rootView, id);
      if (ivPartReview == null) {
        break missingId;
      }

      // rl_unit_title is required as a view of its own, separate from the three tv_unit_* text
      // views checked after it.
      id = R.id.rl_unit_title;
      RelativeLayout rlUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_hard;
      AppCompatTextView tvUnitHard = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHard == null) {
        break missingId;
      }

      id = R.id.tv_unit_sort;
      AppCompatTextView tvUnitSort = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSort == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      AppCompatTextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes after all lookups. A wrong root type with every child
      // present surfaces as ClassCastException here.
      return new RcvItemSpokenUnitSevenPositiveBinding((LinearLayoutCompat) rootView, btnPartFifth,
          btnPartFirst, btnPartFourth, btnPartSecond, btnPartSeventh, btnPartSixth, btnPartThird,
          clPart, ivIllustrationFirst, ivIllustrationSecond, ivPartReview, rlUnitTitle, tvUnitHard,
          tvUnitSort, tvUnitTitle);
    }
    // Because id is reassigned before each lookup, it holds exactly the id that came back null.
    // For example, if only iv_part_review is absent, that id is reported and the later
    // rl_unit_title and tv_unit_* lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
