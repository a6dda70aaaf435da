/*
 * Wraps the rcv_item_spoken_unit_six_positive layout in typed view fields. It follows the same
 * path as the negative variant, from inflate to bind to the private constructor, but requires
 * fourteen children. The extra child is ivIllustrationSecond. Because bind is the only caller of
 * the constructor, no instance exists unless every required view was found. Otherwise a
 * NullPointerException names the first missing id in lookup order.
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

public final class RcvItemSpokenUnitSixPositiveBinding implements ViewBinding {
  /**
   * bind casts the view to LinearLayoutCompat only after all fourteen lookups pass. A root of
   * another type surfaces as ClassCastException even when every child is present.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Field, lookup and argument order is alphabetical by name (fifth, first, fourth, second, sixth,
   * third for the buttons). A new view has to go into the same slot in the field list, the
   * constructor and the bind call.
   */
  @NonNull
  public final AppCompatButton btnPartFifth;

  @NonNull
  public final AppCompatButton btnPartFirst;

  @NonNull
  public final AppCompatButton btnPartFourth;

  @NonNull
  public final AppCompatButton btnPartSecond;

  @NonNull
  public final AppCompatButton btnPartSixth;

  @NonNull
  public final AppCompatButton btnPartThird;

  @NonNull
  public final ConstraintLayout clPart;

  @NonNull
  public final AppCompatImageView ivIllustrationFirst;

  /**
   * Present only in this variant. Its lookup sits between iv_illustration_first and
   * iv_part_review, so in a layout that lacks both it and iv_part_review, this id is the one
   * reported.
   */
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
   * Private and free of checks, so every non-null guarantee comes from bind rejecting absent views
   * before calling it.
   */
  private RcvItemSpokenUnitSixPositiveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnPartFifth, @NonNull AppCompatButton btnPartFirst,
      @NonNull AppCompatButton btnPartFourth, @NonNull AppCompatButton btnPartSecond,
      @NonNull AppCompatButton btnPartSixth, @NonNull AppCompatButton btnPartThird,
      @NonNull ConstraintLayout clPart, @NonNull AppCompatImageView ivIllustrationFirst,
      @NonNull AppCompatImageView ivIllustrationSecond, @NonNull AppCompatImageView ivPartReview,
      @NonNull RelativeLayout rlUnitTitle, @NonNull AppCompatTextView tvUnitHard,
      @NonNull AppCompatTextView tvUnitSort, @NonNull AppCompatTextView tvUnitTitle) {
    this.rootView = rootView;
    this.btnPartFifth = btnPartFifth;
    this.btnPartFirst = btnPartFirst;
    this.btnPartFourth = btnPartFourth;
    this.btnPartSecond = btnPartSecond;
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

  /**
   * Inflates with no parent and no attachment. The root's own layout attributes then have no
   * container to resolve against.
   */
  @NonNull
  public static RcvItemSpokenUnitSixPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, while attachment is done by the explicit
   * addView. attachToParent true with a null parent fails when parent is dereferenced.
   */
  @NonNull
  public static RcvItemSpokenUnitSixPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_spoken_unit_six_positive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has the fourteen ids, not only one made by inflate. For
   * example, if only tv_unit_title is missing, all thirteen earlier lookups succeed, id ends at
   * R.id.tv_unit_title, and that name goes into the exception.
   */
  @NonNull
  public static RcvItemSpokenUnitSixPositiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_part_fifth;
      // findChildViewById searches below rootView and returns null on no match. That null is what
      // sends control to the break.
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

      return new RcvItemSpokenUnitSixPositiveBinding((LinearLayoutCompat) rootView, btnPartFifth,
          btnPartFirst, btnPartFourth, btnPartSecond, btnPartSixth, btnPartThird, clPart,
          ivIllustrationFirst, ivIllustrationSecond, ivPartReview, rlUnitTitle, tvUnitHard,
          tvUnitSort, tvUnitTitle);
    }
    // id is whatever was assigned just before the failed lookup. getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
