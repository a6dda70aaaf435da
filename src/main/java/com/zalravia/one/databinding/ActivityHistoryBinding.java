/*
 * Wraps the view tree inflated from R.layout.activity_history, a LinearLayoutCompat root, and
 * exposes six descendant views as final fields, among them a QMUIEmptyViewCustom, a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads create the tree without attaching
 * it, optionally add it to a parent, and pass it to bind. bind finds each view by its R.id
 * constant in field order and builds the binding only if all six exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyHistory;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llHistoryCategory;

  @NonNull
  public final RecyclerView rcvStudyInfo;

  @NonNull
  public final SmartRefreshLayout refreshStudyInfo;

  @NonNull
  public final RelativeLayout rlHistoryTitle;

  /**
   * Only stores references; non-null values are guaranteed by the checks in bind, not by this
   * constructor.
   */
  private ActivityHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIEmptyViewCustom emptyHistory, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llHistoryCategory, @NonNull RecyclerView rcvStudyInfo,
      @NonNull SmartRefreshLayout refreshStudyInfo, @NonNull RelativeLayout rlHistoryTitle) {
    this.rootView = rootView;
    this.emptyHistory = emptyHistory;
    this.ivBack = ivBack;
    this.llHistoryCategory = llHistoryCategory;
    this.rcvStudyInfo = rcvStudyInfo;
    this.refreshStudyInfo = refreshStudyInfo;
    this.rlHistoryTitle = rlHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no layout params from a parent.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the root itself. It is then added to parent only if
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can report which view was missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both empty_history and rl_history_title were absent,
      // only empty_history would be reported.
      id = R.id.empty_history;
      QMUIEmptyViewCustom emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_history_category;
      LinearLayoutCompat llHistoryCategory = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryCategory == null) {
        break missingId;
      }

      id = R.id.rcv_study_info;
      RecyclerView rcvStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcvStudyInfo == null) {
        break missingId;
      }

      id = R.id.refresh_study_info;
      SmartRefreshLayout refreshStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshStudyInfo == null) {
        break missingId;
      }

      id = R.id.rl_history_title;
      RelativeLayout rlHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      return new ActivityHistoryBinding((LinearLayoutCompat) rootView, emptyHistory, ivBack,
          llHistoryCategory, rcvStudyInfo, refreshStudyInfo, rlHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception, never by a null return, so callers always receive a
    // fully bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
