/*
 * Wraps the fragment_spoken_choice layout under a RelativeLayout root and exposes its horn images
 * with their container, an option list and two text views. inflate builds the tree without
 * attaching, optionally adds it to a parent, and passes the root to bind; bind can also be called
 * on its own with an existing tree. The lookup order is fixed, so when several views are absent
 * the exception names the first one in that order, here gif_horn before iv_horn and so on.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class FragmentSpokenChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView gifHorn;

  @NonNull
  public final AppCompatImageView ivHorn;

  /**
   * rlHorn is looked up on its own from the root, so it is found wherever it sits in the tree. The
   * fields hold no link to each other even if the image views are nested inside it.
   */
  @NonNull
  public final RelativeLayout rlHorn;

  @NonNull
  public final RecyclerView rvChoiceOption;

  @NonNull
  public final AppCompatTextView tvChoiceTitle;

  @NonNull
  public final AppCompatTextView tvContinue;

  private FragmentSpokenChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView gifHorn, @NonNull AppCompatImageView ivHorn,
      @NonNull RelativeLayout rlHorn, @NonNull RecyclerView rvChoiceOption,
      @NonNull AppCompatTextView tvChoiceTitle, @NonNull AppCompatTextView tvContinue) {
    this.rootView = rootView;
    this.gifHorn = gifHorn;
    this.ivHorn = ivHorn;
    this.rlHorn = rlHorn;
    this.rvChoiceOption = rvChoiceOption;
    this.tvChoiceTitle = tvChoiceTitle;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false gives the root layout params from parent
    // while returning the layout's root itself. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_spoken_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenChoiceBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.gif_horn;
      AppCompatImageView gifHorn = ViewBindings.findChildViewById(rootView, id);
      if (gifHorn == null) {
        break missingId;
      }

      id = R.id.iv_horn;
      AppCompatImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivHorn == null) {
        break missingId;
      }

      id = R.id.rl_horn;
      RelativeLayout rlHorn = ViewBindings.findChildViewById(rootView, id);
      if (rlHorn == null) {
        break missingId;
      }

      id = R.id.rv_choice_option;
      RecyclerView rvChoiceOption = ViewBindings.findChildViewById(rootView, id);
      if (rvChoiceOption == null) {
        break missingId;
      }

      id = R.id.tv_choice_title;
      AppCompatTextView tvChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new FragmentSpokenChoiceBinding((RelativeLayout) rootView, gifHorn, ivHorn, rlHorn,
          rvChoiceOption, tvChoiceTitle, tvContinue);
    }
    // Only reached through a break. getResourceName turns the saved id into its package:type/entry
    // name for the message, so a missing tv_continue is reported by name rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
