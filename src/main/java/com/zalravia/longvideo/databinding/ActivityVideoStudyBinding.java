/*
 * Gives typed access to the activity_video_study layout, whose root is a CoordinatorLayout holding
 * an app bar, a tab strip, a pager, a list, an empty-state view, two images and four text views.
 * Either inflate overload inflates the layout without attaching, optionally adds it to a parent,
 * and hands the root to bind. bind looks up the eleven ids in a fixed order and builds the binding
 * only if all of them are present; otherwise it throws an exception naming the first missing id.
 * The binding only holds these references; it does not link the TabLayout to the ViewPager2 or set
 * any adapter.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class ActivityVideoStudyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarVideo;

  @NonNull
  public final QMUIEmptyViewCustom emptyVideoStudy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RecyclerView rvVideoTodayUpdate;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final AppCompatTextView tvListeningDesc;

  @NonNull
  public final AppCompatTextView tvListeningTitle;

  @NonNull
  public final AppCompatTextView tvTodayUpdate;

  @NonNull
  public final AppCompatTextView tvVideoSecondaryTitle;

  @NonNull
  public final ViewPager2 vpCategory;

  /**
   * Private; bind passes the found views in the same order as these parameters, and because
   * several share a type, that order is what keeps each field on the right view.
   */
  private ActivityVideoStudyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarVideo, @NonNull QMUIEmptyViewCustom emptyVideoStudy,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivTopBg,
      @NonNull RecyclerView rvVideoTodayUpdate, @NonNull TabLayout tabCategory,
      @NonNull AppCompatTextView tvListeningDesc, @NonNull AppCompatTextView tvListeningTitle,
      @NonNull AppCompatTextView tvTodayUpdate,
      @NonNull AppCompatTextView tvVideoSecondaryTitle, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.appbarVideo = appbarVideo;
    this.emptyVideoStudy = emptyVideoStudy;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.rvVideoTodayUpdate = rvVideoTodayUpdate;
    this.tabCategory = tabCategory;
    this.tvListeningDesc = tvListeningDesc;
    this.tvListeningTitle = tvListeningTitle;
    this.tvTodayUpdate = tvTodayUpdate;
    this.tvVideoSecondaryTitle = tvVideoSecondaryTitle;
    this.vpCategory = vpCategory;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from its argument; the child fields all lie
   * beneath it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left unattached and its layout_ attributes from the layout file
   * are not resolved.
   */
  @NonNull
  public static ActivityVideoStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params suited to it, but attachToRoot is
    // false so the call returns the root itself.
    View root = inflater.inflate(R.layout.activity_video_study, parent, false);
    // True here requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree that has these eleven ids and whose top view is a
   * CoordinatorLayout.
   */
  @NonNull
  public static ActivityVideoStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id still holding the id it sought; since success returns
    // inside the block, breaking is the only way out.
    missingId: {
      id = R.id.appbar_video;
      AppBarLayout appbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (appbarVideo == null) {
        break missingId;
      }

      id = R.id.empty_video_study;
      QMUIEmptyViewCustom emptyVideoStudy = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideoStudy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_video_today_update;
      RecyclerView rvVideoTodayUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoTodayUpdate == null) {
        break missingId;
      }

      id = R.id.tab_category;
      // Typed as TabLayout at the assignment; a different view class under tab_category throws
      // ClassCastException rather than breaking out.
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.tv_listening_desc;
      AppCompatTextView tvListeningDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningDesc == null) {
        break missingId;
      }

      id = R.id.tv_listening_title;
      AppCompatTextView tvListeningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_update;
      AppCompatTextView tvTodayUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUpdate == null) {
        break missingId;
      }

      id = R.id.tv_video_secondary_title;
      AppCompatTextView tvVideoSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; reached only after all eleven lookups succeed.
      return new ActivityVideoStudyBinding((CoordinatorLayout) rootView, appbarVideo,
          emptyVideoStudy, ivBack, ivTopBg, rvVideoTodayUpdate, tabCategory, tvListeningDesc,
          tvListeningTitle, tvTodayUpdate, tvVideoSecondaryTitle, vpCategory);
    }
    // Converts the id saved at the break to its resource name; for example, if appbar_video is
    // present but empty_video_study is not, id is R.id.empty_video_study and the message ends with
    // id/empty_video_study.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
