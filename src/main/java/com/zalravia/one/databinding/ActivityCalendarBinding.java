/*
 * Gives typed, non-null access to the views of the activity_calendar layout in forty-two public
 * fields. These include a CalendarView, image, layout and text views grouped per weekday, a
 * TabLayout, a ViewPager2, and the title bar wrapped in its own binding. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks each view up in a fixed order and stops at
 * the first absent one with a NullPointerException naming it. Only bind calls the private
 * constructor, so every instance has all fields filled and none are reassigned later.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.zalravia.one.R;

/**
 * Instances are immutable holders: all fields are final and set once by the constructor, so a new
 * inflation of the layout needs a new binding.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Same object as llCalendar, since bind passes the root for both; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * First view looked up in bind, so a layout lacking it is always reported as calendar, whatever
   * else is absent.
   */
  @NonNull
  public final CalendarView calendar;

  /**
   * 一键领取
   */
  @NonNull
  public final AppCompatImageView ivClaimAllRewards;

  /**
   * The seven weekday image views, like the RelativeLayout and share text groups below, are
   * declared in alphabetical order (Fri, Mon, Sat, Sun, Thu, Tue, Wed), not calendar order, and
   * bind looks them up in that same order.
   */
  @NonNull
  public final AppCompatImageView ivFriSign;

  @NonNull
  public final AppCompatImageView ivMonSign;

  @NonNull
  public final AppCompatImageView ivSatSign;

  @NonNull
  public final AppCompatImageView ivSignTips;

  @NonNull
  public final AppCompatImageView ivSunSign;

  @NonNull
  public final AppCompatImageView ivThuSign;

  @NonNull
  public final AppCompatImageView ivTueSign;

  @NonNull
  public final AppCompatImageView ivWedSign;

  /**
   * Not a separate child: bind assigns the root itself here, so changes made through llCalendar
   * and through getRoot affect one view.
   */
  @NonNull
  public final LinearLayoutCompat llCalendar;

  @NonNull
  public final LinearLayoutCompat llHomeStudyInfo;

  @NonNull
  public final LinearLayoutCompat llSignDay;

  @NonNull
  public final LinearLayoutCompat llSignDayInfo;

  /**
   * 分享
   */
  @NonNull
  public final LinearLayoutCompat llSignShare;

  /**
   * 签到规则
   */
  @NonNull
  public final LinearLayoutCompat llSignTips;

  /**
   * 总学习时长和今日学习时长
   */
  @NonNull
  public final LinearLayoutCompat llStudyTotalDuration;

  @NonNull
  public final LinearLayoutCompat llTodayStudy;

  /**
   * One RelativeLayout per weekday; the shown code ties each to the same-day ivXxxSign and
   * tvShareXxx fields only by name.
   */
  @NonNull
  public final RelativeLayout rlFriSignSuccess;

  @NonNull
  public final RelativeLayout rlMonSignSuccess;

  @NonNull
  public final RelativeLayout rlSatSignSuccess;

  @NonNull
  public final RelativeLayout rlSunSignSuccess;

  @NonNull
  public final RelativeLayout rlThuSignSuccess;

  @NonNull
  public final RelativeLayout rlTueSignSuccess;

  @NonNull
  public final RelativeLayout rlWedSignSuccess;

  @NonNull
  public final TabLayout tabTask;

  /**
   * Holds a LayoutTitleBarBinding built by bind from the view with id title_bar, rather than the
   * raw view.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvCurrentMonth;

  /**
   * 签到天数
   */
  @NonNull
  public final AppCompatTextView tvHomeSignDay;

  /**
   * 今日学习时长
   */
  @NonNull
  public final AppCompatTextView tvHomeTodayStudy;

  /**
   * 总学习时长
   */
  @NonNull
  public final AppCompatTextView tvHomeTotalStudy;

  @NonNull
  public final AppCompatTextView tvPreviousMonth;

  @NonNull
  public final AppCompatTextView tvShareFri;

  @NonNull
  public final AppCompatTextView tvShareMon;

  @NonNull
  public final AppCompatTextView tvShareSat;

  @NonNull
  public final AppCompatTextView tvShareSun;

  @NonNull
  public final AppCompatTextView tvShareThu;

  @NonNull
  public final AppCompatTextView tvShareTue;

  @NonNull
  public final AppCompatTextView tvShareWed;

  /**
   * 连续签到天数
   */
  @NonNull
  public final AppCompatTextView tvSuccessiveDay;

  /**
   * Declared as plain View, so callers get no subtype methods; bind accepts any view class for
   * v_top_bar.
   */
  @NonNull
  public final View vTopBar;

  @NonNull
  public final ViewPager2 vpTask;

  /**
   * Private so that only bind can create instances; arguments are positional and many share a
   * type, so a swapped pair in the call from bind would compile but store the wrong views.
   */
  private ActivityCalendarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CalendarView calendar, @NonNull AppCompatImageView ivClaimAllRewards,
      @NonNull AppCompatImageView ivFriSign, @NonNull AppCompatImageView ivMonSign,
      @NonNull AppCompatImageView ivSatSign, @NonNull AppCompatImageView ivSignTips,
      @NonNull AppCompatImageView ivSunSign, @NonNull AppCompatImageView ivThuSign,
      @NonNull AppCompatImageView ivTueSign, @NonNull AppCompatImageView ivWedSign,
      @NonNull LinearLayoutCompat llCalendar, @NonNull LinearLayoutCompat llHomeStudyInfo,
      @NonNull LinearLayoutCompat llSignDay, @NonNull LinearLayoutCompat llSignDayInfo,
      @NonNull LinearLayoutCompat llSignShare, @NonNull LinearLayoutCompat llSignTips,
      @NonNull LinearLayoutCompat llStudyTotalDuration, @NonNull LinearLayoutCompat llTodayStudy,
      @NonNull RelativeLayout rlFriSignSuccess, @NonNull RelativeLayout rlMonSignSuccess,
      @NonNull RelativeLayout rlSatSignSuccess, @NonNull RelativeLayout rlSunSignSuccess,
      @NonNull RelativeLayout rlThuSignSuccess, @NonNull RelativeLayout rlTueSignSuccess,
      @NonNull RelativeLayout rlWedSignSuccess, @NonNull TabLayout tabTask,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull AppCompatTextView tvCurrentMonth,
      @NonNull AppCompatTextView tvHomeSignDay, @NonNull AppCompatTextView tvHomeTodayStudy,
      @NonNull AppCompatTextView tvHomeTotalStudy, @NonNull AppCompatTextView tvPreviousMonth,
      @NonNull AppCompatTextView tvShareFri, @NonNull AppCompatTextView tvShareMon,
      @NonNull AppCompatTextView tvShareSat, @NonNull AppCompatTextView tvShareSun,
      @NonNull AppCompatTextView tvShareThu, @NonNull AppCompatTextView tvShareTue,
      @NonNull AppCompatTextView tvShareWed, @NonNull AppCompatTextView tvSuccessiveDay,
      @NonNull View vTopBar, @NonNull ViewPager2 vpTask) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivClaimAllRewards = ivClaimAllRewards;
    this.ivFriSign = ivFriSign;
    this.ivMonSign = ivMonSign;
    this.ivSatSign = ivSatSign;
    this.ivSignTips = ivSignTips;
    this.ivSunSign = ivSunSign;
    this.ivThuSign = ivThuSign;
    this.ivTueSign = ivTueSign;
    this.ivWedSign = ivWedSign;
    this.llCalendar = llCalendar;
    this.llHomeStudyInfo = llHomeStudyInfo;
    this.llSignDay = llSignDay;
    this.llSignDayInfo = llSignDayInfo;
    this.llSignShare = llSignShare;
    this.llSignTips = llSignTips;
    this.llStudyTotalDuration = llStudyTotalDuration;
    this.llTodayStudy = llTodayStudy;
    this.rlFriSignSuccess = rlFriSignSuccess;
    this.rlMonSignSuccess = rlMonSignSuccess;
    this.rlSatSignSuccess = rlSatSignSuccess;
    this.rlSunSignSuccess = rlSunSignSuccess;
    this.rlThuSignSuccess = rlThuSignSuccess;
    this.rlTueSignSuccess = rlTueSignSuccess;
    this.rlWedSignSuccess = rlWedSignSuccess;
    this.tabTask = tabTask;
    this.titleBar = titleBar;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvHomeSignDay = tvHomeSignDay;
    this.tvHomeTodayStudy = tvHomeTodayStudy;
    this.tvHomeTotalStudy = tvHomeTotalStudy;
    this.tvPreviousMonth = tvPreviousMonth;
    this.tvShareFri = tvShareFri;
    this.tvShareMon = tvShareMon;
    this.tvShareSat = tvShareSat;
    this.tvShareSun = tvShareSun;
    this.tvShareThu = tvShareThu;
    this.tvShareTue = tvShareTue;
    this.tvShareWed = tvShareWed;
    this.tvSuccessiveDay = tvSuccessiveDay;
    this.vTopBar = vTopBar;
    this.vpTask = vpTask;
  }

  /**
   * Covariant override of ViewBinding.getRoot, letting callers use the LinearLayoutCompat type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never adds the root; the parent only supplies
    // layout params, and the addView below is the single place attaching happens.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root stays added to parent while the
    // exception propagates.
    return bind(root);
  }

  /**
   * Also usable on a root inflated by other means; nothing is cached, so each call walks the tree
   * again and returns a new object.
   */
  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every successful lookup falls through to the next; any null breaks out of this block to the
    // error path after it, and only reaching the end returns a binding.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.iv_claim_all_rewards;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at assignment; a
      // view with this id but of another class throws ClassCastException rather than
      // NullPointerException.
      AppCompatImageView ivClaimAllRewards = ViewBindings.findChildViewById(rootView, id);
      if (ivClaimAllRewards == null) {
        break missingId;
      }

      id = R.id.iv_fri_sign;
      AppCompatImageView ivFriSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFriSign == null) {
        break missingId;
      }

      id = R.id.iv_mon_sign;
      AppCompatImageView ivMonSign = ViewBindings.findChildViewById(rootView, id);
      if (ivMonSign == null) {
        break missingId;
      }

      id = R.id.iv_sat_sign;
      AppCompatImageView ivSatSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSatSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_tips;
      AppCompatImageView ivSignTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTips == null) {
        break missingId;
      }

      id = R.id.iv_sun_sign;
      AppCompatImageView ivSunSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSunSign == null) {
        break missingId;
      }

      id = R.id.iv_thu_sign;
      AppCompatImageView ivThuSign = ViewBindings.findChildViewById(rootView, id);
      if (ivThuSign == null) {
        break missingId;
      }

      id = R.id.iv_tue_sign;
      AppCompatImageView ivTueSign = ViewBindings.findChildViewById(rootView, id);
      if (ivTueSign == null) {
        break missingId;
      }

      id = R.id.iv_wed_sign;
      AppCompatImageView ivWedSign = ViewBindings.findChildViewById(rootView, id);
      if (ivWedSign == null) {
        break missingId;
      }

      // The root layout itself is the calendar container.
      LinearLayoutCompat llCalendar = (LinearLayoutCompat) rootView;

      // llCalendar is taken from the root because findChildViewById only searches the root's
      // children and would never match the root's own id. id is left unchanged by that step, so
      // later errors still name the right view.
      id = R.id.ll_home_study_info;
      LinearLayoutCompat llHomeStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHomeStudyInfo == null) {
        break missingId;
      }

      id = R.id.ll_sign_day;
      LinearLayoutCompat llSignDay = ViewBindings.findChildViewById(rootView, id);
      if (llSignDay == null) {
        break missingId;
      }

      id = R.id.ll_sign_day_info;
      LinearLayoutCompat llSignDayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSignDayInfo == null) {
        break missingId;
      }

      id = R.id.ll_sign_share;
      LinearLayoutCompat llSignShare = ViewBindings.findChildViewById(rootView, id);
      if (llSignShare == null) {
        break missingId;
      }

      id = R.id.ll_sign_tips;
      LinearLayoutCompat llSignTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignTips == null) {
        break missingId;
      }

      id = R.id.ll_study_total_duration;
      LinearLayoutCompat llStudyTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (llStudyTotalDuration == null) {
        break missingId;
      }

      id = R.id.ll_today_study;
      LinearLayoutCompat llTodayStudy = ViewBindings.findChildViewById(rootView, id);
      if (llTodayStudy == null) {
        break missingId;
      }

      id = R.id.rl_fri_sign_success;
      RelativeLayout rlFriSignSuccess = ViewBindings.findChildViewById(rootView, id);
      // Trace: if the layout has every view up to rl_fri_sign_success but not it, id equals
      // R.id.rl_fri_sign_success when this break runs and the message names it;
      // rl_mon_sign_success and everything after are never looked up.
      if (rlFriSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_mon_sign_success;
      RelativeLayout rlMonSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlMonSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_sat_sign_success;
      RelativeLayout rlSatSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSatSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_sun_sign_success;
      RelativeLayout rlSunSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSunSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_thu_sign_success;
      RelativeLayout rlThuSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlThuSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_tue_sign_success;
      RelativeLayout rlTueSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlTueSignSuccess == null) {
        break missingId;
      }

      id = R.id.rl_wed_sign_success;
      RelativeLayout rlWedSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlWedSignSuccess == null) {
        break missingId;
      }

      id = R.id.tab_task;
      TabLayout tabTask = ViewBindings.findChildViewById(rootView, id);
      if (tabTask == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only handed to LayoutTitleBarBinding.bind, not
      // stored itself.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception thrown by LayoutTitleBarBinding.bind propagates from here unchanged, since
      // it is raised outside the null checks of this block.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_current_month;
      AppCompatTextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tv_home_sign_day;
      AppCompatTextView tvHomeSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSignDay == null) {
        break missingId;
      }

      id = R.id.tv_home_today_study;
      AppCompatTextView tvHomeTodayStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayStudy == null) {
        break missingId;
      }

      id = R.id.tv_home_total_study;
      AppCompatTextView tvHomeTotalStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalStudy == null) {
        break missingId;
      }

      id = R.id.tv_previous_month;
      AppCompatTextView tvPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousMonth == null) {
        break missingId;
      }

      id = R.id.tv_share_fri;
      AppCompatTextView tvShareFri = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFri == null) {
        break missingId;
      }

      id = R.id.tv_share_mon;
      AppCompatTextView tvShareMon = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMon == null) {
        break missingId;
      }

      id = R.id.tv_share_sat;
      AppCompatTextView tvShareSat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSat == null) {
        break missingId;
      }

      id = R.id.tv_share_sun;
      AppCompatTextView tvShareSun = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSun == null) {
        break missingId;
      }

      id = R.id.tv_share_thu;
      AppCompatTextView tvShareThu = ViewBindings.findChildViewById(rootView, id);
      if (tvShareThu == null) {
        break missingId;
      }

      id = R.id.tv_share_tue;
      AppCompatTextView tvShareTue = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTue == null) {
        break missingId;
      }

      id = R.id.tv_share_wed;
      AppCompatTextView tvShareWed = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWed == null) {
        break missingId;
      }

      id = R.id.tv_successive_day;
      AppCompatTextView tvSuccessiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessiveDay == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      // Last lookup; passing its check means all forty-one lookups succeeded.
      id = R.id.vp_task;
      ViewPager2 vpTask = ViewBindings.findChildViewById(rootView, id);
      if (vpTask == null) {
        break missingId;
      }

      // Casting rootView here, as for llCalendar above, throws ClassCastException if the layout's
      // root is not a LinearLayoutCompat; the same root object fills both the rootView and
      // llCalendar parameters.
      return new ActivityCalendarBinding((LinearLayoutCompat) rootView, calendar,
          ivClaimAllRewards, ivFriSign, ivMonSign, ivSatSign, ivSignTips, ivSunSign, ivThuSign,
          ivTueSign, ivWedSign, llCalendar, llHomeStudyInfo, llSignDay, llSignDayInfo, llSignShare,
          llSignTips, llStudyTotalDuration, llTodayStudy, rlFriSignSuccess, rlMonSignSuccess,
          rlSatSignSuccess, rlSunSignSuccess, rlThuSignSuccess, rlTueSignSuccess,
          rlWedSignSuccess, tabTask, binding_titleBar, tvCurrentMonth, tvHomeSignDay,
          tvHomeTodayStudy, tvHomeTotalStudy, tvPreviousMonth, tvShareFri, tvShareMon, tvShareSat,
          tvShareSun, tvShareThu, tvShareTue, tvShareWed, tvSuccessiveDay, vTopBar, vpTask);
    }
    // getResourceName formats the recorded id as package:type/entry, and the message appends that
    // name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers that do not catch it crash at bind with the
    // missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
