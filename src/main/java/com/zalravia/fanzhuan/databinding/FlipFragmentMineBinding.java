/*
 * Holds typed references to the views of the flip_fragment_mine layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.zalravia.fanzhuan.R;

/**
 * Besides fifteen plain view references, the binding holds the binding of an included layout in
 * topbar. Only bind builds instances, after every lookup, including the nested one, has succeeded.
 */
public final class FlipFragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserinfo;

  @NonNull
  public final AppCompatImageView ivHeadview;

  @NonNull
  public final AppCompatImageView ivVipStatu;

  @NonNull
  public final LinearLayout llVip;

  /**
   * The two group lists are separate views under separate ids, m_group_list_view1 and
   * m_group_list_view2. Each must be present for bind to succeed.
   */
  @NonNull
  public final QMUIGroupListView mGroupListView1;

  @NonNull
  public final QMUIGroupListView mGroupListView2;

  @NonNull
  public final QMUILinearLayout qllHeadview;

  @NonNull
  public final QMUILinearLayout qllList1;

  @NonNull
  public final QMUILinearLayout qllList2;

  /**
   * Holds a FlipLayoutTopbarBinding built from the included view, not the view itself. The
   * children of the included layout are reached through this object.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvUserLevel;

  @NonNull
  public final AppCompatTextView tvUserno;

  @NonNull
  public final AppCompatTextView tvVipDeadline;

  @NonNull
  public final AppCompatTextView tvVipPast;

  @NonNull
  public final AppCompatTextView tvVipPay;

  /**
   * Only bind calls this. Arguments follow the order of the lookups, with the nested topbar
   * binding in the slot where its view was found.
   */
  private FlipFragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUserinfo, @NonNull AppCompatImageView ivHeadview,
      @NonNull AppCompatImageView ivVipStatu, @NonNull LinearLayout llVip,
      @NonNull QMUIGroupListView mGroupListView1, @NonNull QMUIGroupListView mGroupListView2,
      @NonNull QMUILinearLayout qllHeadview, @NonNull QMUILinearLayout qllList1,
      @NonNull QMUILinearLayout qllList2, @NonNull FlipLayoutTopbarBinding topbar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvUserLevel,
      @NonNull AppCompatTextView tvUserno, @NonNull AppCompatTextView tvVipDeadline,
      @NonNull AppCompatTextView tvVipPast, @NonNull AppCompatTextView tvVipPay) {
    this.rootView = rootView;
    this.clUserinfo = clUserinfo;
    this.ivHeadview = ivHeadview;
    this.ivVipStatu = ivVipStatu;
    this.llVip = llVip;
    this.mGroupListView1 = mGroupListView1;
    this.mGroupListView2 = mGroupListView2;
    this.qllHeadview = qllHeadview;
    this.qllList1 = qllList1;
    this.qllList2 = qllList2;
    this.topbar = topbar;
    this.tvName = tvName;
    this.tvUserLevel = tvUserLevel;
    this.tvUserno = tvUserno;
    this.tvVipDeadline = tvVipDeadline;
    this.tvVipPast = tvVipPast;
    this.tvVipPay = tvVipPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here. When attachToParent is true, the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.flip_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipFragmentMineBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw after the labeled block can name the one
    // that was missing.
    int id;
    missingId: {
      // The order is fixed and the first miss ends the search. With both ll_vip and tv_vip_pay
      // absent, the message names ll_vip.
      id = R.id.cl_userinfo;
      ConstraintLayout clUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserinfo == null) {
        break missingId;
      }

      id = R.id.iv_headview;
      AppCompatImageView ivHeadview = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadview == null) {
        break missingId;
      }

      id = R.id.iv_vip_statu;
      AppCompatImageView ivVipStatu = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStatu == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.m_group_list_view1;
      QMUIGroupListView mGroupListView1 = ViewBindings.findChildViewById(rootView, id);
      if (mGroupListView1 == null) {
        break missingId;
      }

      id = R.id.m_group_list_view2;
      QMUIGroupListView mGroupListView2 = ViewBindings.findChildViewById(rootView, id);
      if (mGroupListView2 == null) {
        break missingId;
      }

      id = R.id.qll_headview;
      QMUILinearLayout qllHeadview = ViewBindings.findChildViewById(rootView, id);
      if (qllHeadview == null) {
        break missingId;
      }

      id = R.id.qll_list1;
      QMUILinearLayout qllList1 = ViewBindings.findChildViewById(rootView, id);
      if (qllList1 == null) {
        break missingId;
      }

      id = R.id.qll_list2;
      QMUILinearLayout qllList2 = ViewBindings.findChildViewById(rootView, id);
      if (qllList2 == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The include's root is looked up as a plain View by the id given to it in this layout. A
      // miss here reports topbar like any other id.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before tv_name and the later ids are
      // checked. Any exception it throws leaves this method directly and skips the missing-id
      // handler below.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      AppCompatTextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_userno;
      AppCompatTextView tvUserno = ViewBindings.findChildViewById(rootView, id);
      if (tvUserno == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      AppCompatTextView tvVipDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.tv_vip_past;
      AppCompatTextView tvVipPast = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPast == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay;
      AppCompatTextView tvVipPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPay == null) {
        break missingId;
      }

      // The root must be a LinearLayout. binding_topbar is passed where the topbar field expects
      // it.
      return new FlipFragmentMineBinding((LinearLayout) rootView, clUserinfo, ivHeadview,
          ivVipStatu, llVip, mGroupListView1, mGroupListView2, qllHeadview, qllList1, qllList2,
          binding_topbar, tvName, tvUserLevel, tvUserno, tvVipDeadline, tvVipPast, tvVipPay);
    }
    // The resource name has the form package:id/name, e.g. com.zalravia.fanzhuan:id/tv_vip_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
