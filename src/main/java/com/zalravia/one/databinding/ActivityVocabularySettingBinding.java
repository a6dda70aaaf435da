/*
 * Holds typed references to the views of the activity_vocabulary_setting layout so callers can
 * reach them without their own id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * finds all nine children by id, stops at the first one absent, and only then calls the private
 * constructor. The root is exposed through getRoot and must be a LinearLayoutCompat, because bind
 * casts it.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityVocabularySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivVocabularyInverseOrder;

  @NonNull
  public final AppCompatImageView ivVocabularyLetter;

  @NonNull
  public final AppCompatImageView ivVocabularyTime;

  @NonNull
  public final RelativeLayout rlVocabularyInverseOrder;

  @NonNull
  public final RelativeLayout rlVocabularyLetter;

  @NonNull
  public final RelativeLayout rlVocabularySetting;

  @NonNull
  public final RelativeLayout rlVocabularyTime;

  @NonNull
  public final AppCompatTextView tvVocabularyGroup;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found in the tree and is non-null.
   */
  private ActivityVocabularySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivVocabularyInverseOrder,
      @NonNull AppCompatImageView ivVocabularyLetter, @NonNull AppCompatImageView ivVocabularyTime,
      @NonNull RelativeLayout rlVocabularyInverseOrder, @NonNull RelativeLayout rlVocabularyLetter,
      @NonNull RelativeLayout rlVocabularySetting, @NonNull RelativeLayout rlVocabularyTime,
      @NonNull AppCompatTextView tvVocabularyGroup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVocabularyInverseOrder = ivVocabularyInverseOrder;
    this.ivVocabularyLetter = ivVocabularyLetter;
    this.ivVocabularyTime = ivVocabularyTime;
    this.rlVocabularyInverseOrder = rlVocabularyInverseOrder;
    this.rlVocabularyLetter = rlVocabularyLetter;
    this.rlVocabularySetting = rlVocabularySetting;
    this.rlVocabularyTime = rlVocabularyTime;
    this.tvVocabularyGroup = tvVocabularyGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabularySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabularySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params are built for that container. attachToRoot
    // is always false here and attaching is done below, so bind always receives this layout's own
    // root instead of the parent that inflate would return with true.
    View root = inflater.inflate(R.layout.activity_vocabulary_setting, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabularySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when the id is absent or rootView is not a ViewGroup.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vocabulary_inverse_order;
      AppCompatImageView ivVocabularyInverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabularyInverseOrder == null) {
        break missingId;
      }

      id = R.id.iv_vocabulary_letter;
      AppCompatImageView ivVocabularyLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabularyLetter == null) {
        break missingId;
      }

      id = R.id.iv_vocabulary_time;
      AppCompatImageView ivVocabularyTime = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabularyTime == null) {
        break missingId;
      }

      id = R.id.rl_vocabulary_inverse_order;
      RelativeLayout rlVocabularyInverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlVocabularyInverseOrder == null) {
        break missingId;
      }

      id = R.id.rl_vocabulary_letter;
      RelativeLayout rlVocabularyLetter = ViewBindings.findChildViewById(rootView, id);
      if (rlVocabularyLetter == null) {
        break missingId;
      }

      id = R.id.rl_vocabulary_setting;
      RelativeLayout rlVocabularySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlVocabularySetting == null) {
        break missingId;
      }

      id = R.id.rl_vocabulary_time;
      RelativeLayout rlVocabularyTime = ViewBindings.findChildViewById(rootView, id);
      if (rlVocabularyTime == null) {
        break missingId;
      }

      id = R.id.tv_vocabulary_group;
      AppCompatTextView tvVocabularyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabularyGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // bound view's root is not a LinearLayoutCompat.
      return new ActivityVocabularySettingBinding((LinearLayoutCompat) rootView, ivBack,
          ivVocabularyInverseOrder, ivVocabularyLetter, ivVocabularyTime, rlVocabularyInverseOrder,
          rlVocabularyLetter, rlVocabularySetting, rlVocabularyTime, tvVocabularyGroup);
    }
    // Example: if rl_vocabulary_letter is missing, the five earlier lookups pass and id holds
    // R.id.rl_vocabulary_letter. getResourceName turns that into its package:type/entry name for
    // the message, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
