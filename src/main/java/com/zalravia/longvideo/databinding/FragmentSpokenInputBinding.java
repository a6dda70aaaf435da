/*
 * Wraps the fragment_spoken_input layout, whose root is a ScrollView, and exposes a horn image
 * pair with its container, a RecyclerView of content and two text views. inflate creates the tree
 * and hands its root to bind, which finds every child once and either returns a complete binding
 * or throws a NullPointerException naming the first missing id. The horn and continue ids are the
 * same constants used by the choice binding. Each lookup is confined to the tree under the given
 * root, so the two layouts do not interfere.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class FragmentSpokenInputBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot gives callers the scrolling container directly without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView gifHorn;

  @NonNull
  public final AppCompatImageView ivHorn;

  @NonNull
  public final RelativeLayout rlHorn;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  private FragmentSpokenInputBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView gifHorn, @NonNull AppCompatImageView ivHorn,
      @NonNull RelativeLayout rlHorn, @NonNull RecyclerView rvContent,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvInputTitle) {
    this.rootView = rootView;
    this.gifHorn = gifHorn;
    this.ivHorn = ivHorn;
    this.rlHorn = rlHorn;
    this.rvContent = rvContent;
    this.tvContinue = tvContinue;
    this.tvInputTitle = tvInputTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand so that root stays
    // the inflated ScrollView, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_spoken_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenInputBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // tv_input_title is checked last, so it is reported only when every other view is present.
      id = R.id.tv_input_title;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      // If the root handed to bind is not a ScrollView, this cast throws a ClassCastException
      // after all six children were already found.
      return new FragmentSpokenInputBinding((ScrollView) rootView, gifHorn, ivHorn, rlHorn,
          rvContent, tvContinue, tvInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
