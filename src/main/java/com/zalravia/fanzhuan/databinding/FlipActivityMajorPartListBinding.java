/*
 * Holds typed references to the views of the flip_activity_major_part_list layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zalravia.fanzhuan.R;

/**
 * Binds thirteen views of the list layout: an app bar, a top section with images and text, a
 * custom top bar and a recycler list, all under a LinearLayout root.
 */
public final class FlipActivityMajorPartListBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind casts the view it receives, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material AppBarLayout found by appbar_layout; it is the first lookup, so it is named when
   * several views are missing.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivBgTop;

  /**
   * The back icon and the three right icons have separate ids and fields; each one is required, so
   * removing any icon from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivTopbarBack;

  @NonNull
  public final AppCompatImageView ivTopbarRight;

  @NonNull
  public final AppCompatImageView ivTopbarRight1;

  /**
   * Last of the three right icons; lookups run in field order, so iv_topbar_right is reported
   * before iv_topbar_right1 and iv_topbar_right2.
   */
  @NonNull
  public final AppCompatImageView ivTopbarRight2;

  /**
   * RecyclerView found by rcv_list; it is a plain required view, and the shown code does not
   * configure it.
   */
  @NonNull
  public final RecyclerView rcvList;

  /**
   * Here topbar is a RelativeLayout found directly, unlike a layout whose topbar id resolves to an
   * included layout and is wrapped in a nested binding.
   */
  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Text view found by tv_download_state; its declared type must match the layout's class for that
   * id, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDownloadState;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopbarTitle;

  /**
   * Private; bind passes the thirteen children here, in this parameter order, only after every
   * lookup has succeeded.
   */
  private FlipActivityMajorPartListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivTopbarBack,
      @NonNull AppCompatImageView ivTopbarRight, @NonNull AppCompatImageView ivTopbarRight1,
      @NonNull AppCompatImageView ivTopbarRight2, @NonNull RecyclerView rcvList,
      @NonNull RelativeLayout topbar, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvDownloadState, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopbarTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clTop = clTop;
    this.ivBgTop = ivBgTop;
    this.ivTopbarBack = ivTopbarBack;
    this.ivTopbarRight = ivTopbarRight;
    this.ivTopbarRight1 = ivTopbarRight1;
    this.ivTopbarRight2 = ivTopbarRight2;
    this.rcvList = rcvList;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
    this.tvDownloadState = tvDownloadState;
    this.tvTitle = tvTitle;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityMajorPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityMajorPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root view rather than parent; parent, when
    // non-null, still supplies its layout params.
    View root = inflater.inflate(R.layout.flip_activity_major_part_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityMajorPartListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the missing view.
    int id;
    // The thirteen lookups run in a fixed order and the first null one breaks to the exception;
    // views after it are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_topbar_back;
      AppCompatImageView ivTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarBack == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right;
      AppCompatImageView ivTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right1;
      AppCompatImageView ivTopbarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight1 == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right2;
      AppCompatImageView ivTopbarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight2 == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // Example: if topbar and tv_title are both absent, the break happens at topbar and the
      // message names topbar.
      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_state;
      AppCompatTextView tvDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadState == null) {
        break missingId;
      }

      // The tv_title id has its own required lookup here, checked after tv_download_state and
      // before tv_topbar_title.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen views were found.
      id = R.id.tv_topbar_title;
      AppCompatTextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, such as the
      // four image views, so a swap would compile but bind the wrong views.
      return new FlipActivityMajorPartListBinding((LinearLayout) rootView, appbarLayout, clTop,
          ivBgTop, ivTopbarBack, ivTopbarRight, ivTopbarRight1, ivTopbarRight2, rcvList, topbar,
          tvDesc, tvDownloadState, tvTitle, tvTopbarTitle);
    }
    // Reached only via a break; the id is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
