/*
 * Holds typed references to the views of the flip_activity_part_list layout.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zalravia.common.widget.progress.CircleProgressBar;
import com.zalravia.fanzhuan.R;

public final class FlipActivityPartListBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot; bind supplies it by casting the view it
   * was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Filled from the view with id cb_paly. Like every public field here, it is final, set once in
   * the constructor, and never given null by bind.
   */
  @NonNull
  public final AppCompatCheckBox cbPaly;

  /**
   * CircleProgressBar is a project widget. bind only checks that a view with id
   * circle_progress_bar exists, then assigns it as this declared type.
   */
  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout colContent;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivBottomClose;

  @NonNull
  public final AppCompatImageView ivBottomIcon;

  @NonNull
  public final LinearLayout llBottomMedia;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * Unlike the other fields, this is a nested binding built by FlipLayoutTopbarBinding.bind from
   * the view with id topbar. Views inside that part are reached through topbar's own fields.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLongtime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance, and an instance
   * exists only after every lookup has succeeded. The references are stored as passed in.
   */
  private FlipActivityPartListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatCheckBox cbPaly,
      @NonNull CircleProgressBar circleProgressBar, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout colContent, @NonNull AppCompatImageView ivBgTop,
      @NonNull AppCompatImageView ivBottomClose, @NonNull AppCompatImageView ivBottomIcon,
      @NonNull LinearLayout llBottomMedia, @NonNull RecyclerView rcvList,
      @NonNull RelativeLayout toolBar, @NonNull FlipLayoutTopbarBinding topbar,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvLongtime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cbPaly = cbPaly;
    this.circleProgressBar = circleProgressBar;
    this.clBottom = clBottom;
    this.colContent = colContent;
    this.ivBgTop = ivBgTop;
    this.ivBottomClose = ivBottomClose;
    this.ivBottomIcon = ivBottomIcon;
    this.llBottomMedia = llBottomMedia;
    this.rcvList = rcvList;
    this.toolBar = toolBar;
    this.topbar = topbar;
    this.tvBottomTitle = tvBottomTitle;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvLongtime = tvLongtime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same LinearLayout that was handed to bind. Its type is narrower than the View
    // that ViewBinding declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FlipActivityPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachToRoot is
    // always false here. Attaching happens by hand on the next lines, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.flip_activity_part_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the tree has already been inflated. When attachToParent was true, the root
    // is already a child of parent at that point.
    return bind(root);
  }

  @NonNull
  public static FlipActivityPartListBinding bind(@NonNull View rootView) {
    // Each step updates this to the id being looked up. After a break it still holds the id of the
    // view that was not found, which the code after the block reports.
    int id;
    // Every check breaks out of this labeled block at the first null, and success returns from
    // inside it. So the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches below rootView. Its generic result is cast to the declared type
      // on assignment, so a view with a matching id but the wrong class throws ClassCastException
      // instead of reaching the missing-id message.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cb_paly;
      AppCompatCheckBox cbPaly = ViewBindings.findChildViewById(rootView, id);
      if (cbPaly == null) {
        break missingId;
      }

      id = R.id.circle_progress_bar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.col_content;
      ConstraintLayout colContent = ViewBindings.findChildViewById(rootView, id);
      if (colContent == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      AppCompatImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.iv_bottom_icon;
      AppCompatImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_media;
      LinearLayout llBottomMedia = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMedia == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topbar;
      // This is kept as a plain View because it is only handed to the nested binding, which does
      // its own lookups.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method directly, without the missing-id
      // message.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_bottom_title;
      AppCompatTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookups run in declaration order, and checking stops at the first miss. If both tv_label
      // and tv_title are absent, the message names tv_label only.
      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_longtime;
      AppCompatTextView tvLongtime = ViewBindings.findChildViewById(rootView, id);
      if (tvLongtime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast runs only after all seventeen lookups have succeeded. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FlipActivityPartListBinding((LinearLayout) rootView, appbarLayout, cbPaly,
          circleProgressBar, clBottom, colContent, ivBgTop, ivBottomClose, ivBottomIcon,
          llBottomMedia, rcvList, toolBar, binding_topbar, tvBottomTitle, tvDesc, tvLabel,
          tvLongtime, tvTitle);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/tv_title when tvTitle is absent. It throws Resources.NotFoundException if the id has no
    // name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
