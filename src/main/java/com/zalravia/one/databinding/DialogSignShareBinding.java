/*
 * Holds typed references to the views of the dialog_sign_share layout, whose root is a
 * FrameLayout. Most fields repeat a set of four per weekday, Mon through Sun: an rl container, an
 * iv image, an iv…SignSuccess view and a tv text. The rest are single views: a background image,
 * three LinearLayoutCompat groups, two more RelativeLayout containers and further text views. The
 * inflate overloads inflate the layout and pass the tree to bind, which resolves all 43 children
 * in one pass and either constructs the binding or throws, naming the first id it could not find.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * 签到分享弹框
 */
public final class DialogSignShareBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout. bind casts the view it is given to this
   * type, so it throws ClassCastException for a root of any other class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each weekday uses the same four-field pattern shown here for Fri: ivFri, ivFriSignSuccess,
   * rlFri and tvFri, under ids with matching iv_fri, rl_fri and tv_fri prefixes. Code that updates
   * one day can reach the others by swapping the day prefix, and bind requires all seven sets.
   */
  @NonNull
  public final AppCompatImageView ivFri;

  /**
   * Typed as plain View rather than an image class, so bind accepts any view type under
   * iv_fri_sign_success, and callers get only View methods such as setVisibility without casting.
   * The same holds for the six other SignSuccess fields.
   */
  @NonNull
  public final View ivFriSignSuccess;

  @NonNull
  public final AppCompatImageView ivMon;

  @NonNull
  public final View ivMonSignSuccess;

  @NonNull
  public final AppCompatImageView ivSat;

  @NonNull
  public final View ivSatSignSuccess;

  /**
   * A single AppCompatImageView outside the weekday pattern. Like every field here it is public
   * and final, so callers can change its content but cannot replace the reference.
   */
  @NonNull
  public final AppCompatImageView ivSignShareBg;

  @NonNull
  public final AppCompatImageView ivSun;

  @NonNull
  public final View ivSunSignSuccess;

  @NonNull
  public final AppCompatImageView ivThu;

  @NonNull
  public final View ivThuSignSuccess;

  @NonNull
  public final AppCompatImageView ivTue;

  @NonNull
  public final View ivTueSignSuccess;

  @NonNull
  public final AppCompatImageView ivWed;

  @NonNull
  public final View ivWedSignSuccess;

  /**
   * The three LinearLayoutCompat fields are view groups, so callers can change visibility or
   * layout for a whole group at once instead of for each child.
   */
  @NonNull
  public final LinearLayoutCompat llSignShareDate;

  @NonNull
  public final LinearLayoutCompat llSignShareStudyInfo;

  @NonNull
  public final LinearLayoutCompat llSignShareTips;

  @NonNull
  public final RelativeLayout rlFri;

  @NonNull
  public final RelativeLayout rlMon;

  @NonNull
  public final RelativeLayout rlSat;

  @NonNull
  public final RelativeLayout rlSignShare;

  @NonNull
  public final RelativeLayout rlSignShareAphorisms;

  @NonNull
  public final RelativeLayout rlSun;

  @NonNull
  public final RelativeLayout rlThu;

  @NonNull
  public final RelativeLayout rlTue;

  @NonNull
  public final RelativeLayout rlWed;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvFri;

  @NonNull
  public final AppCompatTextView tvMon;

  @NonNull
  public final AppCompatTextView tvSat;

  /**
   * These text views, like all text views here, start with whatever text the layout declares,
   * because nothing in this class writes to them.
   */
  @NonNull
  public final AppCompatTextView tvSignShareAuthor;

  @NonNull
  public final AppCompatTextView tvSignShareChinese;

  @NonNull
  public final AppCompatTextView tvSignShareEnglish;

  @NonNull
  public final AppCompatTextView tvSignShareStudyDay;

  @NonNull
  public final AppCompatTextView tvSignShareStudyDuration;

  @NonNull
  public final AppCompatTextView tvSignShareStudyVideo;

  @NonNull
  public final AppCompatTextView tvSuccessiveDay;

  @NonNull
  public final AppCompatTextView tvSun;

  @NonNull
  public final AppCompatTextView tvThu;

  @NonNull
  public final AppCompatTextView tvTue;

  @NonNull
  public final AppCompatTextView tvWed;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   * The parameter order must match the call in bind exactly: many adjacent parameters share a
   * type, so a swap would still compile.
   */
  private DialogSignShareBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFri, @NonNull View ivFriSignSuccess,
      @NonNull AppCompatImageView ivMon, @NonNull View ivMonSignSuccess,
      @NonNull AppCompatImageView ivSat, @NonNull View ivSatSignSuccess,
      @NonNull AppCompatImageView ivSignShareBg, @NonNull AppCompatImageView ivSun,
      @NonNull View ivSunSignSuccess, @NonNull AppCompatImageView ivThu,
      @NonNull View ivThuSignSuccess, @NonNull AppCompatImageView ivTue,
      @NonNull View ivTueSignSuccess, @NonNull AppCompatImageView ivWed,
      @NonNull View ivWedSignSuccess, @NonNull LinearLayoutCompat llSignShareDate,
      @NonNull LinearLayoutCompat llSignShareStudyInfo, @NonNull LinearLayoutCompat llSignShareTips,
      @NonNull RelativeLayout rlFri, @NonNull RelativeLayout rlMon, @NonNull RelativeLayout rlSat,
      @NonNull RelativeLayout rlSignShare, @NonNull RelativeLayout rlSignShareAphorisms,
      @NonNull RelativeLayout rlSun, @NonNull RelativeLayout rlThu, @NonNull RelativeLayout rlTue,
      @NonNull RelativeLayout rlWed, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvFri,
      @NonNull AppCompatTextView tvMon, @NonNull AppCompatTextView tvSat,
      @NonNull AppCompatTextView tvSignShareAuthor, @NonNull AppCompatTextView tvSignShareChinese,
      @NonNull AppCompatTextView tvSignShareEnglish, @NonNull AppCompatTextView tvSignShareStudyDay,
      @NonNull AppCompatTextView tvSignShareStudyDuration,
      @NonNull AppCompatTextView tvSignShareStudyVideo,
      @NonNull AppCompatTextView tvSuccessiveDay, @NonNull AppCompatTextView tvSun,
      @NonNull AppCompatTextView tvThu, @NonNull AppCompatTextView tvTue,
      @NonNull AppCompatTextView tvWed) {
    this.rootView = rootView;
    this.ivFri = ivFri;
    this.ivFriSignSuccess = ivFriSignSuccess;
    this.ivMon = ivMon;
    this.ivMonSignSuccess = ivMonSignSuccess;
    this.ivSat = ivSat;
    this.ivSatSignSuccess = ivSatSignSuccess;
    this.ivSignShareBg = ivSignShareBg;
    this.ivSun = ivSun;
    this.ivSunSignSuccess = ivSunSignSuccess;
    this.ivThu = ivThu;
    this.ivThuSignSuccess = ivThuSignSuccess;
    this.ivTue = ivTue;
    this.ivTueSignSuccess = ivTueSignSuccess;
    this.ivWed = ivWed;
    this.ivWedSignSuccess = ivWedSignSuccess;
    this.llSignShareDate = llSignShareDate;
    this.llSignShareStudyInfo = llSignShareStudyInfo;
    this.llSignShareTips = llSignShareTips;
    this.rlFri = rlFri;
    this.rlMon = rlMon;
    this.rlSat = rlSat;
    this.rlSignShare = rlSignShare;
    this.rlSignShareAphorisms = rlSignShareAphorisms;
    this.rlSun = rlSun;
    this.rlThu = rlThu;
    this.rlTue = rlTue;
    this.rlWed = rlWed;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSignShareAuthor = tvSignShareAuthor;
    this.tvSignShareChinese = tvSignShareChinese;
    this.tvSignShareEnglish = tvSignShareEnglish;
    this.tvSignShareStudyDay = tvSignShareStudyDay;
    this.tvSignShareStudyDuration = tvSignShareStudyDuration;
    this.tvSignShareStudyVideo = tvSignShareStudyVideo;
    this.tvSuccessiveDay = tvSuccessiveDay;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, which Java allows as
   * a covariant return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The layout gets no parent for its layout params
   * and is not attached, so the caller must add getRoot() to a container or dialog itself.
   */
  @NonNull
  public static DialogSignShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent. That keeps the view handed to bind a
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_sign_share, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails and throws, the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Needs no LayoutInflater, so it also serves trees inflated elsewhere. It creates no views and
   * only searches the one it is given.
   */
  @NonNull
  public static DialogSignShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared failure exit. Each null check breaks out to the code
    // after the block, and only the return at its end skips that exit.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id that
      // failed. Lookups follow field-name order, so if iv_fri and tv_wed are both missing, only
      // iv_fri is reported.
      id = R.id.iv_fri;
      // findChildViewById returns a generic type inferred from the variable. A view of another
      // class under iv_fri would therefore fail with ClassCastException on this assignment, never
      // reaching the null check.
      AppCompatImageView ivFri = ViewBindings.findChildViewById(rootView, id);
      if (ivFri == null) {
        break missingId;
      }

      id = R.id.iv_fri_sign_success;
      // Stored as View, so this step can fail only on absence, not on type.
      View ivFriSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivFriSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_mon;
      AppCompatImageView ivMon = ViewBindings.findChildViewById(rootView, id);
      if (ivMon == null) {
        break missingId;
      }

      id = R.id.iv_mon_sign_success;
      View ivMonSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMonSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_sat;
      AppCompatImageView ivSat = ViewBindings.findChildViewById(rootView, id);
      if (ivSat == null) {
        break missingId;
      }

      id = R.id.iv_sat_sign_success;
      View ivSatSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSatSignSuccess == null) {
        break missingId;
      }

      // The background image is checked between the Sat and Sun sets because lookups follow
      // alphabetical field order.
      id = R.id.iv_sign_share_bg;
      AppCompatImageView ivSignShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignShareBg == null) {
        break missingId;
      }

      id = R.id.iv_sun;
      AppCompatImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.iv_sun_sign_success;
      View ivSunSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSunSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_thu;
      AppCompatImageView ivThu = ViewBindings.findChildViewById(rootView, id);
      if (ivThu == null) {
        break missingId;
      }

      id = R.id.iv_thu_sign_success;
      View ivThuSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivThuSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_tue;
      AppCompatImageView ivTue = ViewBindings.findChildViewById(rootView, id);
      if (ivTue == null) {
        break missingId;
      }

      id = R.id.iv_tue_sign_success;
      View ivTueSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivTueSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_wed;
      AppCompatImageView ivWed = ViewBindings.findChildViewById(rootView, id);
      if (ivWed == null) {
        break missingId;
      }

      id = R.id.iv_wed_sign_success;
      View ivWedSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivWedSignSuccess == null) {
        break missingId;
      }

      // The LinearLayoutCompat and RelativeLayout groups are resolved from here. Nothing is stored
      // until the constructor runs, so a failure in any of them discards all earlier lookups.
      id = R.id.ll_sign_share_date;
      LinearLayoutCompat llSignShareDate = ViewBindings.findChildViewById(rootView, id);
      if (llSignShareDate == null) {
        break missingId;
      }

      id = R.id.ll_sign_share_study_info;
      LinearLayoutCompat llSignShareStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSignShareStudyInfo == null) {
        break missingId;
      }

      id = R.id.ll_sign_share_tips;
      LinearLayoutCompat llSignShareTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignShareTips == null) {
        break missingId;
      }

      id = R.id.rl_fri;
      RelativeLayout rlFri = ViewBindings.findChildViewById(rootView, id);
      if (rlFri == null) {
        break missingId;
      }

      id = R.id.rl_mon;
      RelativeLayout rlMon = ViewBindings.findChildViewById(rootView, id);
      if (rlMon == null) {
        break missingId;
      }

      id = R.id.rl_sat;
      RelativeLayout rlSat = ViewBindings.findChildViewById(rootView, id);
      if (rlSat == null) {
        break missingId;
      }

      id = R.id.rl_sign_share;
      RelativeLayout rlSignShare = ViewBindings.findChildViewById(rootView, id);
      if (rlSignShare == null) {
        break missingId;
      }

      id = R.id.rl_sign_share_aphorisms;
      RelativeLayout rlSignShareAphorisms = ViewBindings.findChildViewById(rootView, id);
      if (rlSignShareAphorisms == null) {
        break missingId;
      }

      id = R.id.rl_sun;
      RelativeLayout rlSun = ViewBindings.findChildViewById(rootView, id);
      if (rlSun == null) {
        break missingId;
      }

      id = R.id.rl_thu;
      RelativeLayout rlThu = ViewBindings.findChildViewById(rootView, id);
      if (rlThu == null) {
        break missingId;
      }

      id = R.id.rl_tue;
      RelativeLayout rlTue = ViewBindings.findChildViewById(rootView, id);
      if (rlTue == null) {
        break missingId;
      }

      id = R.id.rl_wed;
      RelativeLayout rlWed = ViewBindings.findChildViewById(rootView, id);
      if (rlWed == null) {
        break missingId;
      }

      // Text views are resolved last. Since all 43 lookups sit in this one method, adding a view
      // to the layout needs a matching step here, a field, a constructor parameter and an argument
      // in the return.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_fri;
      AppCompatTextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      AppCompatTextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      AppCompatTextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_author;
      AppCompatTextView tvSignShareAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareAuthor == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_chinese;
      AppCompatTextView tvSignShareChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareChinese == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_english;
      AppCompatTextView tvSignShareEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareEnglish == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_study_day;
      AppCompatTextView tvSignShareStudyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareStudyDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_study_duration;
      AppCompatTextView tvSignShareStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareStudyDuration == null) {
        break missingId;
      }

      id = R.id.tv_sign_share_study_video;
      AppCompatTextView tvSignShareStudyVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShareStudyVideo == null) {
        break missingId;
      }

      id = R.id.tv_successive_day;
      AppCompatTextView tvSuccessiveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessiveDay == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      AppCompatTextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tv_thu;
      AppCompatTextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      AppCompatTextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      AppCompatTextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The arguments follow the constructor's parameter
      // order, and the cast of rootView is the last point that can throw.
      return new DialogSignShareBinding((FrameLayout) rootView, ivFri, ivFriSignSuccess, ivMon,
          ivMonSignSuccess, ivSat, ivSatSignSuccess, ivSignShareBg, ivSun, ivSunSignSuccess, ivThu,
          ivThuSignSuccess, ivTue, ivTueSignSuccess, ivWed, ivWedSignSuccess, llSignShareDate,
          llSignShareStudyInfo, llSignShareTips, rlFri, rlMon, rlSat, rlSignShare,
          rlSignShareAphorisms, rlSun, rlThu, rlTue, rlWed, tvDate, tvDay, tvFri, tvMon, tvSat,
          tvSignShareAuthor, tvSignShareChinese, tvSignShareEnglish, tvSignShareStudyDay,
          tvSignShareStudyDuration, tvSignShareStudyVideo, tvSuccessiveDay, tvSun, tvThu, tvTue,
          tvWed);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // com.zalravia.one:id/tv_wed, so the message names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException carrying that name, never as a null
    // field on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
