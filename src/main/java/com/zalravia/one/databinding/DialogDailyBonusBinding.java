/*
 * Holds typed references to the views of the dialog_daily_bonus layout: five DailyBonusProgressBar
 * views, five node labels, a close image, a title and a successive-count text. inflate builds the
 * view tree from the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only once every lookup has succeeded. If a view is absent, bind
 * stops at the first gap and throws a NullPointerException naming that id, so a binding object
 * never holds a null view.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.progressbar.DailyBonusProgressBar;

public final class DialogDailyBonusBinding implements ViewBinding {

  /**
   * Top element of the inflated layout, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so a layout with any other root type fails with a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five progress bars and the five tvNode labels below each come from their own id lookup in
   * bind, and the digit in each field name matches the digit in its id.
   */
  @NonNull
  public final DailyBonusProgressBar dbpProgress1;

  @NonNull
  public final DailyBonusProgressBar dbpProgress2;

  @NonNull
  public final DailyBonusProgressBar dbpProgress3;

  @NonNull
  public final DailyBonusProgressBar dbpProgress4;

  @NonNull
  public final DailyBonusProgressBar dbpProgress5;

  @NonNull
  public final AppCompatImageView ivDailyBonusClose;

  @NonNull
  public final AppCompatTextView tvDailyBonusTitle;

  @NonNull
  public final AppCompatTextView tvNode1;

  @NonNull
  public final AppCompatTextView tvNode2;

  @NonNull
  public final AppCompatTextView tvNode3;

  @NonNull
  public final AppCompatTextView tvNode4;

  @NonNull
  public final AppCompatTextView tvNode5;

  @NonNull
  public final AppCompatTextView tvSuccessive;

  /**
   * Private, so an instance can only be obtained through inflate or bind, both of which pass in
   * views already checked to be non-null.
   */
  private DialogDailyBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull DailyBonusProgressBar dbpProgress1, @NonNull DailyBonusProgressBar dbpProgress2,
      @NonNull DailyBonusProgressBar dbpProgress3, @NonNull DailyBonusProgressBar dbpProgress4,
      @NonNull DailyBonusProgressBar dbpProgress5, @NonNull AppCompatImageView ivDailyBonusClose,
      @NonNull AppCompatTextView tvDailyBonusTitle, @NonNull AppCompatTextView tvNode1,
      @NonNull AppCompatTextView tvNode2, @NonNull AppCompatTextView tvNode3,
      @NonNull AppCompatTextView tvNode4, @NonNull AppCompatTextView tvNode5,
      @NonNull AppCompatTextView tvSuccessive) {
    this.rootView = rootView;
    this.dbpProgress1 = dbpProgress1;
    this.dbpProgress2 = dbpProgress2;
    this.dbpProgress3 = dbpProgress3;
    this.dbpProgress4 = dbpProgress4;
    this.dbpProgress5 = dbpProgress5;
    this.ivDailyBonusClose = ivDailyBonusClose;
    this.tvDailyBonusTitle = tvDailyBonusTitle;
    this.tvNode1 = tvNode1;
    this.tvNode2 = tvNode2;
    this.tvNode3 = tvNode3;
    this.tvNode4 = tvNode4;
    this.tvNode5 = tvNode5;
    this.tvSuccessive = tvSuccessive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root.
    // attachToRoot is always false here, and attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.dialog_daily_bonus, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyBonusBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump straight to the exception code below, with
    // id still set to the view that was not found. Reaching the return inside the block means all
    // thirteen views exist.
    missingId: {
      id = R.id.dbp_progress1;
      DailyBonusProgressBar dbpProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (dbpProgress1 == null) {
        break missingId;
      }

      id = R.id.dbp_progress2;
      DailyBonusProgressBar dbpProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (dbpProgress2 == null) {
        break missingId;
      }

      id = R.id.dbp_progress3;
      DailyBonusProgressBar dbpProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (dbpProgress3 == null) {
        break missingId;
      }

      id = R.id.dbp_progress4;
      DailyBonusProgressBar dbpProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (dbpProgress4 == null) {
        break missingId;
      }

      id = R.id.dbp_progress5;
      DailyBonusProgressBar dbpProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (dbpProgress5 == null) {
        break missingId;
      }

      id = R.id.iv_daily_bonus_close;
      AppCompatImageView ivDailyBonusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBonusClose == null) {
        break missingId;
      }

      id = R.id.tv_daily_bonus_title;
      AppCompatTextView tvDailyBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_node1;
      AppCompatTextView tvNode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode1 == null) {
        break missingId;
      }

      id = R.id.tv_node2;
      AppCompatTextView tvNode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode2 == null) {
        break missingId;
      }

      id = R.id.tv_node3;
      AppCompatTextView tvNode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode3 == null) {
        break missingId;
      }

      id = R.id.tv_node4;
      AppCompatTextView tvNode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode4 == null) {
        break missingId;
      }

      id = R.id.tv_node5;
      AppCompatTextView tvNode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNode5 == null) {
        break missingId;
      }

      id = R.id.tv_successive;
      AppCompatTextView tvSuccessive = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessive == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout. The child views were found under it,
      // but the root's own type is not checked before this point.
      return new DialogDailyBonusBinding((RelativeLayout) rootView, dbpProgress1, dbpProgress2,
          dbpProgress3, dbpProgress4, dbpProgress5, ivDailyBonusClose, tvDailyBonusTitle, tvNode1,
          tvNode2, tvNode3, tvNode4, tvNode5, tvSuccessive);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a
    // missing title view makes the message end with the full resource name containing
    // tv_daily_bonus_title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
