/*
 * Holds typed references to the views of the flip_activity_custom_made_for_label layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;
import com.zalravia.library_ijkplayer.IjkVideoView;

/**
 * Binds the LinearLayout root and five child views of this layout; each public field is final and
 * set once by the private constructor, so a caller gets an instance only through bind or one of
 * the inflate methods.
 */
public final class FlipActivityCustomMadeForLabelBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and handed out by getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnRightSkip;

  @NonNull
  public final AppCompatButton btnSkipVideo;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Player widget from the player library module; it is found by the m_player_view id and checked
   * for null like every other child here.
   */
  @NonNull
  public final IjkVideoView mPlayerView;

  @NonNull
  public final AppCompatTextView tvStudyPlan;

  /**
   * Private, so bind is the only caller, and bind reaches this line only after all five lookups
   * have returned non-null views.
   */
  private FlipActivityCustomMadeForLabelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRightSkip, @NonNull AppCompatButton btnSkipVideo,
      @NonNull ConstraintLayout clContent, @NonNull IjkVideoView mPlayerView,
      @NonNull AppCompatTextView tvStudyPlan) {
    this.rootView = rootView;
    this.btnRightSkip = btnRightSkip;
    this.btnSkipVideo = btnSkipVideo;
    this.clContent = clContent;
    this.mPlayerView = mPlayerView;
    this.tvStudyPlan = tvStudyPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityCustomMadeForLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityCustomMadeForLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent; parent,
    // when given, still supplies the layout params for root, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.flip_activity_custom_made_for_label, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityCustomMadeForLabelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; only a run
    // in which every view is found reaches the return inside.
    missingId: {
      id = R.id.btn_right_skip;
      AppCompatTextView btnRightSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnRightSkip == null) {
        break missingId;
      }

      id = R.id.btn_skip_video;
      AppCompatButton btnSkipVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipVideo == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.m_player_view;
      IjkVideoView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.tv_study_plan;
      AppCompatTextView tvStudyPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPlan == null) {
        break missingId;
      }

      // rootView is cast, not searched, so a root of any other type throws ClassCastException
      // here.
      return new FlipActivityCustomMadeForLabelBinding((LinearLayout) rootView, btnRightSkip,
          btnSkipVideo, clContent, mPlayerView, tvStudyPlan);
    }
    // Example: if cl_content and tv_study_plan are both absent, the break happens at cl_content,
    // so id still holds that value and the message names cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
