/*
 * Binds the rcv_item_spoken_unit_seven_negative layout, whose root is a LinearLayoutCompat, to
 * fifteen child views: seven part buttons, a ConstraintLayout, three image views, a RelativeLayout
 * and three text views. Both inflate overloads end in bind, which also wraps views inflated
 * elsewhere. bind resolves every child before it constructs the object; if any one is absent,
 * nothing is built and a NullPointerException names that id. All fields are final and non-null
 * once the constructor returns, so callers read them without null checks, and the object keeps no
 * other state.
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

public final class RcvItemSpokenUnitSevenNegativeBinding implements ViewBinding {
  /**
   * Unlike the bindings that carry an llItemCollection field, this class exposes the root only
   * through getRoot.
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
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found.
   */
  private RcvItemSpokenUnitSevenNegativeBinding(@NonNull LinearLayoutCompat rootView,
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
  public static RcvItemSpokenUnitSevenNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemSpokenUnitSevenNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but a false attach flag gives the root its layout params from
    // parent and leaves the attach to the branch below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rcv_item_spoken_unit_seven_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenUnitSevenNegativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are absent, the message
      // names the first in that order; for example, btn_part_first is reported before cl_part.
      id = R.id.btn_part_fifth;
      // findChildViewById searches rootView's children and their descendants, never rootView
      // itself. A view found with this id but of another class throws ClassCastException instead
      // of the missing-view message.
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

      // cl_part is still required here even if the part buttons sit inside it. Each id is checked
      // on its own, so a layout missing only cl_part still fails.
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

      // The root cast is checked only here, after all fifteen lookups succeed. A root of another
      // type that has every child therefore fails with ClassCastException, not with a missing-view
      // message.
      return new RcvItemSpokenUnitSevenNegativeBinding((LinearLayoutCompat) rootView, btnPartFifth,
          btnPartFirst, btnPartFourth, btnPartSecond, btnPartSeventh, btnPartSixth, btnPartThird,
          clPart, ivIllustrationFirst, ivIllustrationSecond, ivPartReview, rlUnitTitle, tvUnitHard,
          tvUnitSort, tvUnitTitle);
    }
    // id keeps the value from the last assignment, which is the lookup that returned null.
    // getResourceName turns that number into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
