/*
 * Binds the item_study_info layout. It takes a LinearLayoutCompat root, three plain text views and
 * one CustomGradientTextView found below it, and keeps them as final references. inflate always
 * goes through bind, and bind works on any tree already inflated from this layout. No state is
 * held beyond these references.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.gradient.CustomGradientTextView;

public final class ItemStudyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCorrectVideo;

  /**
   * Typed as CustomGradientTextView, so the view found under tv_get_score must be of that class or
   * a subclass.
   */
  @NonNull
  public final CustomGradientTextView tvGetScore;

  @NonNull
  public final AppCompatTextView tvMistakeVideo;

  @NonNull
  public final AppCompatTextView tvStudyInfoDate;

  private ItemStudyInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCorrectVideo, @NonNull CustomGradientTextView tvGetScore,
      @NonNull AppCompatTextView tvMistakeVideo, @NonNull AppCompatTextView tvStudyInfoDate) {
    this.rootView = rootView;
    this.tvCorrectVideo = tvCorrectVideo;
    this.tvGetScore = tvGetScore;
    this.tvMistakeVideo = tvMistakeVideo;
    this.tvStudyInfoDate = tvStudyInfoDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyInfoBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      id = R.id.tv_correct_video;
      AppCompatTextView tvCorrectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectVideo == null) {
        break missingId;
      }

      id = R.id.tv_get_score;
      // The lookup result is cast to the declared type on assignment. A view of another class
      // under this ID throws ClassCastException rather than taking the missing-ID path.
      CustomGradientTextView tvGetScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGetScore == null) {
        break missingId;
      }

      id = R.id.tv_mistake_video;
      AppCompatTextView tvMistakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakeVideo == null) {
        break missingId;
      }

      id = R.id.tv_study_info_date;
      AppCompatTextView tvStudyInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyInfoDate == null) {
        break missingId;
      }

      // Reached only after all four children were found. The root cast then throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemStudyInfoBinding((LinearLayoutCompat) rootView, tvCorrectVideo, tvGetScore,
          tvMistakeVideo, tvStudyInfoDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child by its package:type/entry name, for example ending in
    // id/tv_mistake_video.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
