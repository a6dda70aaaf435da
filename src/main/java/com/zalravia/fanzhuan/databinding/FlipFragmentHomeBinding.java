/*
 * Holds typed references to the views of the flip_fragment_home layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zalravia.fanzhuan.R;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded. A
 * binding therefore always carries twenty-one non-null child references, all from the one view
 * tree under rootView.
 */
public final class FlipFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts any widget that carries this id. Callers must cast it
   * before using anything beyond View methods.
   */
  @NonNull
  public final View flipHomeFgtRcvHeadTvExpired;

  @NonNull
  public final AppCompatImageView ivForever;

  @NonNull
  public final AppCompatImageView ivStudyStatus;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayout llVipEnd;

  @NonNull
  public final ProgressBar pbStudytimeProgress;

  @NonNull
  public final QMUILinearLayout qllStudyBar;

  @NonNull
  public final QMUILinearLayout qllVipSales;

  /**
   * Only the reference is held here. Adapter, layout manager and item handling are left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlVipEndConfirm;

  @NonNull
  public final RelativeLayout rlVipSales;

  /**
   * Like the other fields, this is just the view found under spl_refresh. Refresh listeners and
   * the refreshing state are set by callers.
   */
  @NonNull
  public final SwipeRefreshLayout splRefresh;

  @NonNull
  public final AppCompatTextView tvClockInDay;

  @NonNull
  public final AppCompatTextView tvGiveVipAlert;

  @NonNull
  public final AppCompatTextView tvPaihang;

  @NonNull
  public final AppCompatTextView tvStudytimeTody;

  @NonNull
  public final AppCompatTextView tvStudytimeTotal;

  @NonNull
  public final AppCompatTextView tvUserLevel;

  @NonNull
  public final AppCompatTextView tvVipEndAlert;

  @NonNull
  public final AppCompatTextView tvVipSalesContent;

  /**
   * Parameters arrive in the same order bind looks them up, which is alphabetical by id. Adding a
   * view means changing the field list, this signature and the call in bind together.
   */
  private FlipFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull View flipHomeFgtRcvHeadTvExpired, @NonNull AppCompatImageView ivForever,
      @NonNull AppCompatImageView ivStudyStatus, @NonNull AppCompatImageView ivVip,
      @NonNull LinearLayout llVipEnd, @NonNull ProgressBar pbStudytimeProgress,
      @NonNull QMUILinearLayout qllStudyBar, @NonNull QMUILinearLayout qllVipSales,
      @NonNull RecyclerView rcvList, @NonNull RelativeLayout rlLevel,
      @NonNull RelativeLayout rlVipEndConfirm, @NonNull RelativeLayout rlVipSales,
      @NonNull SwipeRefreshLayout splRefresh, @NonNull AppCompatTextView tvClockInDay,
      @NonNull AppCompatTextView tvGiveVipAlert, @NonNull AppCompatTextView tvPaihang,
      @NonNull AppCompatTextView tvStudytimeTody, @NonNull AppCompatTextView tvStudytimeTotal,
      @NonNull AppCompatTextView tvUserLevel, @NonNull AppCompatTextView tvVipEndAlert,
      @NonNull AppCompatTextView tvVipSalesContent) {
    this.rootView = rootView;
    this.flipHomeFgtRcvHeadTvExpired = flipHomeFgtRcvHeadTvExpired;
    this.ivForever = ivForever;
    this.ivStudyStatus = ivStudyStatus;
    this.ivVip = ivVip;
    this.llVipEnd = llVipEnd;
    this.pbStudytimeProgress = pbStudytimeProgress;
    this.qllStudyBar = qllStudyBar;
    this.qllVipSales = qllVipSales;
    this.rcvList = rcvList;
    this.rlLevel = rlLevel;
    this.rlVipEndConfirm = rlVipEndConfirm;
    this.rlVipSales = rlVipSales;
    this.splRefresh = splRefresh;
    this.tvClockInDay = tvClockInDay;
    this.tvGiveVipAlert = tvGiveVipAlert;
    this.tvPaihang = tvPaihang;
    this.tvStudytimeTody = tvStudytimeTody;
    this.tvStudytimeTotal = tvStudytimeTotal;
    this.tvUserLevel = tvUserLevel;
    this.tvVipEndAlert = tvVipEndAlert;
    this.tvVipSalesContent = tvVipSalesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static FlipFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params while still not
    // attaching it. Attaching happens only in the branch below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flip_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipFragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the labeled block is left by a break it still holds the
    // id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss, so at most one id is reported per call. If both iv_vip and
      // tv_user_level were absent, the message would name iv_vip, because it is checked earlier in
      // this alphabetical sequence.
      id = R.id.flip_home_fgt_rcv_head_tv_expired;
      // This lookup is typed View, so any view class under flip_home_fgt_rcv_head_tv_expired
      // passes. Every other lookup casts to its declared widget type.
      View flipHomeFgtRcvHeadTvExpired = ViewBindings.findChildViewById(rootView, id);
      if (flipHomeFgtRcvHeadTvExpired == null) {
        break missingId;
      }

      id = R.id.iv_forever;
      AppCompatImageView ivForever = ViewBindings.findChildViewById(rootView, id);
      if (ivForever == null) {
        break missingId;
      }

      id = R.id.iv_study_status;
      AppCompatImageView ivStudyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyStatus == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_vip_end;
      LinearLayout llVipEnd = ViewBindings.findChildViewById(rootView, id);
      if (llVipEnd == null) {
        break missingId;
      }

      id = R.id.pb_studytime_progress;
      ProgressBar pbStudytimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbStudytimeProgress == null) {
        break missingId;
      }

      id = R.id.qll_study_bar;
      QMUILinearLayout qllStudyBar = ViewBindings.findChildViewById(rootView, id);
      if (qllStudyBar == null) {
        break missingId;
      }

      id = R.id.qll_vip_sales;
      QMUILinearLayout qllVipSales = ViewBindings.findChildViewById(rootView, id);
      if (qllVipSales == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment instead of taking the missing-id path.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_vip_end_confirm;
      RelativeLayout rlVipEndConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEndConfirm == null) {
        break missingId;
      }

      id = R.id.rl_vip_sales;
      RelativeLayout rlVipSales = ViewBindings.findChildViewById(rootView, id);
      if (rlVipSales == null) {
        break missingId;
      }

      id = R.id.spl_refresh;
      // The same inferred cast applies here. The view under spl_refresh must be a
      // SwipeRefreshLayout or a subclass of it.
      SwipeRefreshLayout splRefresh = ViewBindings.findChildViewById(rootView, id);
      if (splRefresh == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_day;
      AppCompatTextView tvClockInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInDay == null) {
        break missingId;
      }

      id = R.id.tv_give_vip_alert;
      AppCompatTextView tvGiveVipAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveVipAlert == null) {
        break missingId;
      }

      id = R.id.tv_paihang;
      AppCompatTextView tvPaihang = ViewBindings.findChildViewById(rootView, id);
      if (tvPaihang == null) {
        break missingId;
      }

      id = R.id.tv_studytime_tody;
      AppCompatTextView tvStudytimeTody = ViewBindings.findChildViewById(rootView, id);
      if (tvStudytimeTody == null) {
        break missingId;
      }

      id = R.id.tv_studytime_total;
      AppCompatTextView tvStudytimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStudytimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      AppCompatTextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_alert;
      AppCompatTextView tvVipEndAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEndAlert == null) {
        break missingId;
      }

      id = R.id.tv_vip_sales_content;
      AppCompatTextView tvVipSalesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSalesContent == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The root itself must be a
      // LinearLayout or this cast fails.
      return new FlipFragmentHomeBinding((LinearLayout) rootView, flipHomeFgtRcvHeadTvExpired,
          ivForever, ivStudyStatus, ivVip, llVipEnd, pbStudytimeProgress, qllStudyBar, qllVipSales,
          rcvList, rlLevel, rlVipEndConfirm, rlVipSales, splRefresh, tvClockInDay, tvGiveVipAlert,
          tvPaihang, tvStudytimeTody, tvStudytimeTotal, tvUserLevel, tvVipEndAlert,
          tvVipSalesContent);
    }
    // Turns the numeric id into its full resource name, for example
    // com.zalravia.fanzhuan:id/tv_paihang, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
