/*
 * Binds the views of the activity_intensive_listening layout so callers reach them through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by id, throws at the first one that is
 * absent, and otherwise passes them all to the private constructor. Instances therefore only exist
 * fully populated, and getRoot returns the top RelativeLayout that the lookups ran against.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.longvideo.R;

public final class ActivityIntensiveListeningBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts it to RelativeLayout, so a layout whose root is any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivListenAgain;

  @NonNull
  public final AppCompatImageView ivTopicWarn;

  @NonNull
  public final NestedScrollView nslIntensiveListeningTopic;

  @NonNull
  public final TagFlowLayout tflTopicAnswer;

  @NonNull
  public final TagFlowLayout tflTopicText;

  @NonNull
  public final AppCompatTextView tvTopicChinese;

  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  private ActivityIntensiveListeningBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivListenAgain,
      @NonNull AppCompatImageView ivTopicWarn, @NonNull NestedScrollView nslIntensiveListeningTopic,
      @NonNull TagFlowLayout tflTopicAnswer, @NonNull TagFlowLayout tflTopicText,
      @NonNull AppCompatTextView tvTopicChinese, @NonNull EmptyMultiControlVideo videoPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivListenAgain = ivListenAgain;
    this.ivTopicWarn = ivTopicWarn;
    this.nslIntensiveListeningTopic = nslIntensiveListeningTopic;
    this.tflTopicAnswer = tflTopicAnswer;
    this.tflTopicText = tflTopicText;
    this.tvTopicChinese = tvTopicChinese;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntensiveListeningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
    // layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntensiveListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout root itself, while a non-null
    // parent still supplies its LayoutParams; attaching is done by hand on the next step so bind
    // always receives that root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_intensive_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntensiveListeningBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, so each lookup is
    // independent and the order here only decides which id is reported. Example: if iv_back and
    // iv_listen_again are found but iv_topic_warn is not, id holds R.id.iv_topic_warn when the
    // block is left and no later id is looked up.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_listen_again;
      AppCompatImageView ivListenAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivListenAgain == null) {
        break missingId;
      }

      id = R.id.iv_topic_warn;
      AppCompatImageView ivTopicWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicWarn == null) {
        break missingId;
      }

      id = R.id.nsl_intensive_listening_topic;
      NestedScrollView nslIntensiveListeningTopic = ViewBindings.findChildViewById(rootView, id);
      if (nslIntensiveListeningTopic == null) {
        break missingId;
      }

      id = R.id.tfl_topic_answer;
      TagFlowLayout tflTopicAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tflTopicAnswer == null) {
        break missingId;
      }

      id = R.id.tfl_topic_text;
      TagFlowLayout tflTopicText = ViewBindings.findChildViewById(rootView, id);
      if (tflTopicText == null) {
        break missingId;
      }

      id = R.id.tv_topic_chinese;
      AppCompatTextView tvTopicChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicChinese == null) {
        break missingId;
      }

      id = R.id.video_player;
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityIntensiveListeningBinding((RelativeLayout) rootView, ivBack, ivListenAgain,
          ivTopicWarn, nslIntensiveListeningTopic, tflTopicAnswer, tflTopicText, tvTopicChinese,
          videoPlayer);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/iv_topic_warn
    // for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
