/*
 * Holds typed references to the views of the activity_course_video layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.kidcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;
import com.zalravia.kidcourse.widget.CourseVideoPlayer;

/**
 * Six public child views besides the root. videoPlayer is typed as the app's CourseVideoPlayer, so
 * the layout's view with id video_player must be that class for bind to succeed.
 */
public final class ActivityCourseVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnTopicConfirm;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlCourseTopic;

  @NonNull
  public final RecyclerView rvCourseTopic;

  @NonNull
  public final AppCompatTextView tvTopicTitle;

  @NonNull
  public final CourseVideoPlayer videoPlayer;

  /**
   * The order of arguments must match bind's return. btnTopicConfirm and tvTopicTitle share a
   * type, so swapping them would compile and wire the wrong views.
   */
  private ActivityCourseVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnTopicConfirm, @NonNull AppCompatImageView ivBack,
      @NonNull RelativeLayout rlCourseTopic, @NonNull RecyclerView rvCourseTopic,
      @NonNull AppCompatTextView tvTopicTitle, @NonNull CourseVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnTopicConfirm = btnTopicConfirm;
    this.ivBack = ivBack;
    this.rlCourseTopic = rlCourseTopic;
    this.rvCourseTopic = rvCourseTopic;
    this.tvTopicTitle = tvTopicTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so bind gets the layout's own top view rather
    // than the parent. attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing. Later
    // lookups do not run.
    missingId: {
      id = R.id.btn_topic_confirm;
      AppCompatTextView btnTopicConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicConfirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_course_topic;
      RelativeLayout rlCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseTopic == null) {
        break missingId;
      }

      id = R.id.rv_course_topic;
      RecyclerView rvCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      AppCompatTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      // A player view of a different class under video_player throws ClassCastException at this
      // assignment instead of reaching the null check.
      CourseVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Another root type throws ClassCastException here.
      return new ActivityCourseVideoBinding((LinearLayout) rootView, btnTopicConfirm, ivBack,
          rlCourseTopic, rvCourseTopic, tvTopicTitle, videoPlayer);
    }
    // getResourceName gives the id's package:type/entry name, so a missing player reads as
    // id/video_player in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
