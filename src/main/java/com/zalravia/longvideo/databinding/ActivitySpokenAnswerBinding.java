/*
 * Holds typed references to the four child views of the activity_spoken_answer layout, whose root
 * is a ConstraintLayout: an AppCompatImageView, a NumberProgressBar, a plain View and a
 * ViewPager2. inflate builds the hierarchy and passes its root to bind, which looks up each child
 * by ID and either returns a complete binding or throws, naming the first missing ID.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalravia.common.widget.progress.NumberProgressBar;
import com.zalravia.longvideo.R;

public final class ActivitySpokenAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NumberProgressBar progressSpokenLearning;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager2 vpSpokenLearning;

  private ActivitySpokenAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull NumberProgressBar progressSpokenLearning,
      @NonNull View vTop, @NonNull ViewPager2 vpSpokenLearning) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressSpokenLearning = progressSpokenLearning;
    this.vTop = vTop;
    this.vpSpokenLearning = vpSpokenLearning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpokenAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the root itself comes back; when attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_spoken_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpokenAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any miss, id keeps the ID that failed and control leaves this block for the exception
    // below; when all four views are present, the return inside the block runs instead.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_spoken_learning;
      NumberProgressBar progressSpokenLearning = ViewBindings.findChildViewById(rootView, id);
      if (progressSpokenLearning == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vp_spoken_learning;
      ViewPager2 vpSpokenLearning = ViewBindings.findChildViewById(rootView, id);
      if (vpSpokenLearning == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children exist.
      return new ActivitySpokenAnswerBinding((ConstraintLayout) rootView, ivClose,
          progressSpokenLearning, vTop, vpSpokenLearning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
