/*
 * Holds typed references to the views of the flip_activity_sys_question_info layout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Wraps one inflated flip_activity_sys_question_info tree, exposing eight child views plus a
 * nested binding for the topbar. inflate creates the tree and passes its root to bind. bind looks
 * up each id in a fixed order and wraps the topbar view through FlipLayoutTopbarBinding.bind. Only
 * after every lookup succeeds does it call the private constructor, so every field of a returned
 * instance is set.
 */
public final class FlipActivitySysQuestionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDubBtn;

  @NonNull
  public final LinearLayout llTopPush;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SwipeRefreshLayout splRefresh;

  /**
   * Holds a nested FlipLayoutTopbarBinding, not a View, so the topbar's own children are reached
   * through this field's members and its root through topbar.getRoot().
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvPushContent;

  @NonNull
  public final AppCompatTextView tvReply;

  @NonNull
  public final AppCompatTextView tvSendReply;

  @NonNull
  public final AppCompatTextView tvUncanReplay;

  /**
   * Private; reached only from bind, after every id has been found.
   */
  private FlipActivitySysQuestionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDubBtn, @NonNull LinearLayout llTopPush,
      @NonNull RecyclerView rcvList, @NonNull SwipeRefreshLayout splRefresh,
      @NonNull FlipLayoutTopbarBinding topbar, @NonNull AppCompatTextView tvPushContent,
      @NonNull AppCompatTextView tvReply, @NonNull AppCompatTextView tvSendReply,
      @NonNull AppCompatTextView tvUncanReplay) {
    this.rootView = rootView;
    this.ivDubBtn = ivDubBtn;
    this.llTopPush = llTopPush;
    this.rcvList = rcvList;
    this.splRefresh = splRefresh;
    this.topbar = topbar;
    this.tvPushContent = tvPushContent;
    this.tvReply = tvReply;
    this.tvSendReply = tvSendReply;
    this.tvUncanReplay = tvUncanReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivitySysQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivitySysQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment happens separately below, so
    // the tree is bound the same way in both cases.
    View root = inflater.inflate(R.layout.flip_activity_sys_question_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivitySysQuestionInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_dub_btn;
      AppCompatImageView ivDubBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDubBtn == null) {
        break missingId;
      }

      id = R.id.ll_top_push;
      LinearLayout llTopPush = ViewBindings.findChildViewById(rootView, id);
      if (llTopPush == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.spl_refresh;
      SwipeRefreshLayout splRefresh = ViewBindings.findChildViewById(rootView, id);
      if (splRefresh == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View because its children are resolved by the nested binding that
      // receives it next.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The nested bind runs before tv_push_content and the later ids are checked, so an exception
      // from it surfaces ahead of any missing id further down this list.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_push_content;
      AppCompatTextView tvPushContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPushContent == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_send_reply;
      AppCompatTextView tvSendReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReply == null) {
        break missingId;
      }

      id = R.id.tv_uncan_replay;
      AppCompatTextView tvUncanReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvUncanReplay == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a root of
      // another class.
      return new FlipActivitySysQuestionInfoBinding((LinearLayout) rootView, ivDubBtn, llTopPush,
          rcvList, splRefresh, binding_topbar, tvPushContent, tvReply, tvSendReply, tvUncanReplay);
    }
    // Example: if tv_reply is absent, id is R.id.tv_reply at the break, and the message names that
    // entry in package:id/tv_reply form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
