/*
 * Binds the item_arena_honor layout's progress bar, three images and two text views to typed
 * fields on a ConstraintLayout root. inflate builds the view hierarchy and defers to bind. bind
 * resolves the six children in declaration order and either returns a fully populated binding or
 * throws for the first one missing. Callers can therefore use every public field without null
 * checks.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.progressbar.NumberProgressBar;

public final class ItemArenaHonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NumberProgressBar from the app's own widget package, resolved by the honor_progress id.
   */
  @NonNull
  public final NumberProgressBar honorProgress;

  @NonNull
  public final AppCompatImageView ivHonorBottom;

  @NonNull
  public final AppCompatImageView ivHonorLabel;

  @NonNull
  public final AppCompatImageView ivHonorStar;

  @NonNull
  public final AppCompatTextView tvHonorExperience;

  @NonNull
  public final AppCompatTextView tvHonorInfo;

  private ItemArenaHonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberProgressBar honorProgress, @NonNull AppCompatImageView ivHonorBottom,
      @NonNull AppCompatImageView ivHonorLabel, @NonNull AppCompatImageView ivHonorStar,
      @NonNull AppCompatTextView tvHonorExperience, @NonNull AppCompatTextView tvHonorInfo) {
    this.rootView = rootView;
    this.honorProgress = honorProgress;
    this.ivHonorBottom = ivHonorBottom;
    this.ivHonorLabel = ivHonorLabel;
    this.ivHonorStar = ivHonorStar;
    this.tvHonorExperience = tvHonorExperience;
    this.tvHonorInfo = tvHonorInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches afterwards, so the returned binding's
    // root is always the inflated item. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_arena_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaHonorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The six lookups stop at the first miss. Because id is reassigned before each search, it
    // always names the view that failed. For example, with tv_honor_experience absent, five
    // earlier lookups succeed and the exception reports tv_honor_experience, so tv_honor_info is
    // never searched.
    missingId: {
      id = R.id.honor_progress;
      NumberProgressBar honorProgress = ViewBindings.findChildViewById(rootView, id);
      if (honorProgress == null) {
        break missingId;
      }

      id = R.id.iv_honor_bottom;
      AppCompatImageView ivHonorBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorBottom == null) {
        break missingId;
      }

      id = R.id.iv_honor_label;
      AppCompatImageView ivHonorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorLabel == null) {
        break missingId;
      }

      id = R.id.iv_honor_star;
      AppCompatImageView ivHonorStar = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorStar == null) {
        break missingId;
      }

      id = R.id.tv_honor_experience;
      AppCompatTextView tvHonorExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorExperience == null) {
        break missingId;
      }

      id = R.id.tv_honor_info;
      AppCompatTextView tvHonorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. It runs only after every
      // child has been found.
      return new ItemArenaHonorBinding((ConstraintLayout) rootView, honorProgress, ivHonorBottom,
          ivHonorLabel, ivHonorStar, tvHonorExperience, tvHonorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
