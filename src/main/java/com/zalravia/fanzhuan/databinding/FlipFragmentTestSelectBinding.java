/*
 * Holds typed references to the views of the flip_fragment_test_select layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Bound through bind only, so each field is set. topView gives access to the three text views of
 * the included test-top layout.
 */
public final class FlipFragmentTestSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llQuestionTitleAudio;

  @NonNull
  public final LinearLayout llQuestionTitleText;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * A FlipLayoutTestTopBinding rather than a view. Through it, tvTopDesc, tvTopTime and tvTopSkip
   * of the include are reachable as topView.tvTopDesc and so on.
   */
  @NonNull
  public final FlipLayoutTestTopBinding topView;

  @NonNull
  public final AppCompatTextView tvQuestionTitleText;

  private FlipFragmentTestSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout llQuestionTitleAudio,
      @NonNull LinearLayout llQuestionTitleText, @NonNull RecyclerView rcvList,
      @NonNull FlipLayoutTestTopBinding topView, @NonNull AppCompatTextView tvQuestionTitleText) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llQuestionTitleAudio = llQuestionTitleAudio;
    this.llQuestionTitleText = llQuestionTitleText;
    this.rcvList = rcvList;
    this.topView = topView;
    this.tvQuestionTitleText = tvQuestionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipFragmentTestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipFragmentTestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.flip_fragment_test_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipFragmentTestSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the first miss ends them. If ll_question_title_text and
      // tv_question_title_text were both gone, only the first would be named.
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_question_title_audio;
      LinearLayout llQuestionTitleAudio = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTitleAudio == null) {
        break missingId;
      }

      id = R.id.ll_question_title_text;
      LinearLayout llQuestionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTitleText == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.top_view;
      // The included layout's root is found as a plain View under top_view. It is handed straight
      // to the nested binding.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // FlipLayoutTestTopBinding.bind casts this view to LinearLayout and needs tv_top_desc,
      // tv_top_time and tv_top_skip inside it. If one is missing, it throws its own
      // NullPointerException naming that id, which leaves this method before
      // tv_question_title_text is checked.
      FlipLayoutTestTopBinding binding_topView = FlipLayoutTestTopBinding.bind(topView);

      id = R.id.tv_question_title_text;
      AppCompatTextView tvQuestionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitleText == null) {
        break missingId;
      }

      // Reached only after all lookups and the nested bind succeed. The root must be a
      // LinearLayout.
      return new FlipFragmentTestSelectBinding((LinearLayout) rootView, ivPlay,
          llQuestionTitleAudio, llQuestionTitleText, rcvList, binding_topView, tvQuestionTitleText);
    }
    // The name has the form com.zalravia.fanzhuan:id/iv_play and goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
