/*
 * Wraps the activity_spoken_report layout in one object that holds a typed, final reference to the
 * root ConstraintLayout and to each of the seventeen child views the layout must contain. Control
 * runs from either inflate overload, which builds the view tree from the layout resource, into
 * bind, which looks up every required id under the root and passes the results to the private
 * constructor. bind can also be called on its own, with a tree that is already inflated. If any
 * required id cannot be found, bind throws, so a binding it returns never holds a null view.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.progress.circle.DonutProgress;
import com.zalravia.longvideo.R;

public final class ActivitySpokenReportBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose narrowed return type gives callers a
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child view fields are public and final, so callers read them directly and each points at
   * the same view object for the whole life of the binding.
   */
  @NonNull
  public final CardView cvReportSentences;

  @NonNull
  public final QMUIEmptyViewCustom emptySpokenReport;

  @NonNull
  public final QMUIEmptyViewCustom emptyWords;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivReportTopBg;

  @NonNull
  public final LinearLayoutCompat llCorrectnessRate;

  @NonNull
  public final LinearLayoutCompat llStudyDuration;

  @NonNull
  public final DonutProgress rate;

  @NonNull
  public final RelativeLayout rlSpokenReportTitle;

  @NonNull
  public final RecyclerView rvReportReviewSentences;

  @NonNull
  public final RecyclerView rvReportSentences;

  @NonNull
  public final RecyclerView rvReportWords;

  @NonNull
  public final AppCompatTextView tvCollectedWords;

  @NonNull
  public final AppCompatTextView tvReportTitle;

  @NonNull
  public final AppCompatTextView tvReviewSentenceTitle;

  @NonNull
  public final AppCompatTextView tvSentenceTitle;

  @NonNull
  public final AppCompatTextView tvStudyDuration;

  private ActivitySpokenReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReportSentences, @NonNull QMUIEmptyViewCustom emptySpokenReport,
      @NonNull QMUIEmptyViewCustom emptyWords, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivReportTopBg, @NonNull LinearLayoutCompat llCorrectnessRate,
      @NonNull LinearLayoutCompat llStudyDuration, @NonNull DonutProgress rate,
      @NonNull RelativeLayout rlSpokenReportTitle, @NonNull RecyclerView rvReportReviewSentences,
      @NonNull RecyclerView rvReportSentences, @NonNull RecyclerView rvReportWords,
      @NonNull AppCompatTextView tvCollectedWords, @NonNull AppCompatTextView tvReportTitle,
      @NonNull AppCompatTextView tvReviewSentenceTitle, @NonNull AppCompatTextView tvSentenceTitle,
      @NonNull AppCompatTextView tvStudyDuration) {
    this.rootView = rootView;
    this.cvReportSentences = cvReportSentences;
    this.emptySpokenReport = emptySpokenReport;
    this.emptyWords = emptyWords;
    this.ivBack = ivBack;
    this.ivReportTopBg = ivReportTopBg;
    this.llCorrectnessRate = llCorrectnessRate;
    this.llStudyDuration = llStudyDuration;
    this.rate = rate;
    this.rlSpokenReportTitle = rlSpokenReportTitle;
    this.rvReportReviewSentences = rvReportReviewSentences;
    this.rvReportSentences = rvReportSentences;
    this.rvReportWords = rvReportWords;
    this.tvCollectedWords = tvCollectedWords;
    this.tvReportTitle = tvReportTitle;
    this.tvReviewSentenceTitle = tvReviewSentenceTitle;
    this.tvSentenceTitle = tvSentenceTitle;
    this.tvStudyDuration = tvStudyDuration;
  }

  /**
   * Returns the top of the view tree; every child field refers to a view somewhere beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a root with no parent: with a null parent the inflater does not resolve the
   * root's own layout_ attributes, and nothing is attached.
   */
  @NonNull
  public static ActivitySpokenReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root itself rather
    // than the parent; attaching is done by hand below, while passing the parent still lets the
    // root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_spoken_report, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all seventeen ids, not only one made by inflate; the root
   * itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivitySpokenReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup jumps past the return with id still set to the id it was seeking; success
    // returns inside the block, so code after the block runs only on failure.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported; for example, if emptySpokenReport and rate are both absent, the message names
      // empty_spoken_report.
      id = R.id.cv_report_sentences;
      CardView cvReportSentences = ViewBindings.findChildViewById(rootView, id);
      if (cvReportSentences == null) {
        break missingId;
      }

      id = R.id.empty_spoken_report;
      // The generic lookup result is cast to QMUIEmptyViewCustom at this assignment, so a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      QMUIEmptyViewCustom emptySpokenReport = ViewBindings.findChildViewById(rootView, id);
      if (emptySpokenReport == null) {
        break missingId;
      }

      id = R.id.empty_words;
      QMUIEmptyViewCustom emptyWords = ViewBindings.findChildViewById(rootView, id);
      if (emptyWords == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report_top_bg;
      AppCompatImageView ivReportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivReportTopBg == null) {
        break missingId;
      }

      id = R.id.ll_correctness_rate;
      LinearLayoutCompat llCorrectnessRate = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectnessRate == null) {
        break missingId;
      }

      id = R.id.ll_study_duration;
      LinearLayoutCompat llStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (llStudyDuration == null) {
        break missingId;
      }

      id = R.id.rate;
      DonutProgress rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rl_spoken_report_title;
      RelativeLayout rlSpokenReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSpokenReportTitle == null) {
        break missingId;
      }

      id = R.id.rv_report_review_sentences;
      RecyclerView rvReportReviewSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvReportReviewSentences == null) {
        break missingId;
      }

      id = R.id.rv_report_sentences;
      RecyclerView rvReportSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvReportSentences == null) {
        break missingId;
      }

      id = R.id.rv_report_words;
      RecyclerView rvReportWords = ViewBindings.findChildViewById(rootView, id);
      if (rvReportWords == null) {
        break missingId;
      }

      id = R.id.tv_collected_words;
      AppCompatTextView tvCollectedWords = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectedWords == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      AppCompatTextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_review_sentence_title;
      AppCompatTextView tvReviewSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSentenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sentence_title;
      AppCompatTextView tvSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_study_duration;
      AppCompatTextView tvStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDuration == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the arguments follow the constructor's
      // parameter order exactly, which matters because several views share a type and a swap would
      // still compile.
      return new ActivitySpokenReportBinding((ConstraintLayout) rootView, cvReportSentences,
          emptySpokenReport, emptyWords, ivBack, ivReportTopBg, llCorrectnessRate, llStudyDuration,
          rate, rlSpokenReportTitle, rvReportReviewSentences, rvReportSentences, rvReportWords,
          tvCollectedWords, tvReportTitle, tvReviewSentenceTitle, tvSentenceTitle, tvStudyDuration);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here as a NullPointerException surfaces a layout mismatch at bind time rather than
    // as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
