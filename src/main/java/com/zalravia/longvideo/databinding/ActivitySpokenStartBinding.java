/*
 * Binds the activity_spoken_start layout to an object with final, typed references to its
 * ConstraintLayout root and ten required child views: a card, an empty-state view, three images, a
 * RecyclerView and four text views. The inflate overloads create the tree from the layout resource
 * and pass it to bind. bind resolves each id in turn and calls the private constructor only when
 * all ten are found; otherwise it throws with the name of the first missing id.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class ActivitySpokenStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSpokenStartHighlights;

  @NonNull
  public final QMUIEmptyViewCustom emptySpokenStart;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSpokenStartTips;

  @NonNull
  public final AppCompatImageView ivSpokenStartTopBg;

  @NonNull
  public final RecyclerView rvPartSentences;

  @NonNull
  public final AppCompatTextView tvPartSentences;

  @NonNull
  public final AppCompatTextView tvPartWords;

  @NonNull
  public final AppCompatTextView tvReadCount;

  @NonNull
  public final AppCompatTextView tvSpokenStart;

  /**
   * Only bind calls this, after every lookup returned a view, so no field is ever null.
   */
  private ActivitySpokenStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSpokenStartHighlights, @NonNull QMUIEmptyViewCustom emptySpokenStart,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSpokenStartTips,
      @NonNull AppCompatImageView ivSpokenStartTopBg, @NonNull RecyclerView rvPartSentences,
      @NonNull AppCompatTextView tvPartSentences, @NonNull AppCompatTextView tvPartWords,
      @NonNull AppCompatTextView tvReadCount, @NonNull AppCompatTextView tvSpokenStart) {
    this.rootView = rootView;
    this.cvSpokenStartHighlights = cvSpokenStartHighlights;
    this.emptySpokenStart = emptySpokenStart;
    this.ivBack = ivBack;
    this.ivSpokenStartTips = ivSpokenStartTips;
    this.ivSpokenStartTopBg = ivSpokenStartTopBg;
    this.rvPartSentences = rvPartSentences;
    this.tvPartSentences = tvPartSentences;
    this.tvPartWords = tvPartWords;
    this.tvReadCount = tvReadCount;
    this.tvSpokenStart = tvSpokenStart;
  }

  /**
   * The root is the same view bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes from the layout file are not applied, and
   * the view stays unattached.
   */
  @NonNull
  public static ActivitySpokenStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root; attaching happens separately so
    // that the binding's root is that view and not the parent.
    View root = inflater.inflate(R.layout.activity_spoken_start, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, as long as its tree has all ten ids and the view itself is
   * a ConstraintLayout.
   */
  @NonNull
  public static ActivitySpokenStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label and the local id let every failed lookup skip the return and share the single
    // throw after the block.
    missingId: {
      id = R.id.cv_spoken_start_highlights;
      CardView cvSpokenStartHighlights = ViewBindings.findChildViewById(rootView, id);
      if (cvSpokenStartHighlights == null) {
        break missingId;
      }

      id = R.id.empty_spoken_start;
      // The result is cast to QMUIEmptyViewCustom at this assignment, so a view of another class
      // under empty_spoken_start throws ClassCastException here instead of breaking out.
      QMUIEmptyViewCustom emptySpokenStart = ViewBindings.findChildViewById(rootView, id);
      if (emptySpokenStart == null) {
        break missingId;
      }

      // The lookup searches only the tree under rootView, so the view found is the one in this
      // layout.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_spoken_start_tips;
      AppCompatImageView ivSpokenStartTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokenStartTips == null) {
        break missingId;
      }

      id = R.id.iv_spoken_start_top_bg;
      AppCompatImageView ivSpokenStartTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokenStartTopBg == null) {
        break missingId;
      }

      id = R.id.rv_part_sentences;
      RecyclerView rvPartSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvPartSentences == null) {
        break missingId;
      }

      id = R.id.tv_part_sentences;
      AppCompatTextView tvPartSentences = ViewBindings.findChildViewById(rootView, id);
      if (tvPartSentences == null) {
        break missingId;
      }

      id = R.id.tv_part_words;
      AppCompatTextView tvPartWords = ViewBindings.findChildViewById(rootView, id);
      if (tvPartWords == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      AppCompatTextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all ten views were found.
      id = R.id.tv_spoken_start;
      AppCompatTextView tvSpokenStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSpokenStart == null) {
        break missingId;
      }

      return new ActivitySpokenStartBinding((ConstraintLayout) rootView, cvSpokenStartHighlights,
          emptySpokenStart, ivBack, ivSpokenStartTips, ivSpokenStartTopBg, rvPartSentences,
          tvPartSentences, tvPartWords, tvReadCount, tvSpokenStart);
    }
    // getResourceName turns the saved numeric id into package:type/entry form for the message; for
    // example, if the first eight lookups succeed and tv_read_count is missing, the message ends
    // in id/tv_read_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
