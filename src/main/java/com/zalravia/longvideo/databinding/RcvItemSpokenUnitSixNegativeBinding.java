/*
 * Wraps the rcv_item_spoken_unit_six_negative layout in typed view fields. Both inflate overloads
 * end in bind, and bind is the only code that calls the private constructor. bind looks up
 * thirteen required children, so every public field of a finished instance holds a non-null view.
 * If a child is missing, no instance is made and a NullPointerException names the first id that
 * was not found.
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

public final class RcvItemSpokenUnitSixNegativeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to LinearLayoutCompat only after
   * all lookups succeed, so a root of another type fails with ClassCastException, not with the
   * missing-id message.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The six btnPart buttons are listed, looked up and passed in alphabetical order of their names
   * (fifth, first, fourth, second, sixth, third), not in numeric order. Keep the constructor
   * arguments in that same order when adding one.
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
   * Private so that instances come only from bind. It stores each reference as given and checks
   * nothing itself, relying on bind having already rejected nulls.
   */
  private RcvItemSpokenUnitSixNegativeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnPartFifth, @NonNull AppCompatButton btnPartFirst,
      @NonNull AppCompatButton btnPartFourth, @NonNull AppCompatButton btnPartSecond,
      @NonNull AppCompatButton btnPartSixth, @NonNull AppCompatButton btnPartThird,
      @NonNull ConstraintLayout clPart, @NonNull AppCompatImageView ivIllustrationFirst,
      @NonNull AppCompatImageView ivPartReview, @NonNull RelativeLayout rlUnitTitle,
      @NonNull AppCompatTextView tvUnitHard, @NonNull AppCompatTextView tvUnitSort,
      @NonNull AppCompatTextView tvUnitTitle) {
    this.rootView = rootView;
    this.btnPartFifth = btnPartFifth;
    this.btnPartFirst = btnPartFirst;
    this.btnPartFourth = btnPartFourth;
    this.btnPartSecond = btnPartSecond;
    this.btnPartSixth = btnPartSixth;
    this.btnPartThird = btnPartThird;
    this.clPart = clPart;
    this.ivIllustrationFirst = ivIllustrationFirst;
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
   * Same as inflate(inflater, null, false). With no container, the root's layout attributes from
   * the XML are not resolved against any parent, and nothing is attached.
   */
  @NonNull
  public static RcvItemSpokenUnitSixNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater so the root gets layout params suited to it, while attaching is
   * done separately through addView. When attachToParent is true, parent must be non-null because
   * it is dereferenced.
   */
  @NonNull
  public static RcvItemSpokenUnitSixNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_spoken_unit_six_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. For example, if btn_part_fifth and
   * btn_part_first are found but btn_part_fourth is not, id is left at R.id.btn_part_fourth when
   * the block breaks, and the exception names that resource.
   */
  @NonNull
  public static RcvItemSpokenUnitSixNegativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_part_fifth;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. Its generic result is assigned straight to the declared view type.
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

      return new RcvItemSpokenUnitSixNegativeBinding((LinearLayoutCompat) rootView, btnPartFifth,
          btnPartFirst, btnPartFourth, btnPartSecond, btnPartSixth, btnPartThird, clPart,
          ivIllustrationFirst, ivPartReview, rlUnitTitle, tvUnitHard, tvUnitSort, tvUnitTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
