/*
 * Connects the views of the R.layout.layout_sign_share tree to typed final fields, so callers can
 * reach them without doing their own lookups. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up each id under the root in a fixed sequence. It
 * then either passes every view to the private constructor or throws on the first id that is
 * absent. The root is stored twice, as rootView and as rlSignShare. An instance holds nothing but
 * these references, and nothing is checked again after bind returns.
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

import com.zalravia.one.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field holds a
 * view that was found under the root at binding time. The fields are final, so a binding never
 * points at a different tree later.
 */
public final class LayoutSignShareBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts the incoming view to this type, so a root
   * of any other class ends binding with a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven names Mon through Sun each appear in four fields: an iv image, an iv...SignSuccess
   * view, an rl layout and a tv text view. All 28 are looked up separately in bind, each by its
   * own id.
   */
  @NonNull
  public final AppCompatImageView ivFri;

  /**
   * Declared as plain View rather than an image type, so only View methods are reachable here
   * without a cast, and the lookup in bind accepts a view of any class under that id.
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

  @NonNull
  public final AppCompatImageView ivSignShareBg;

  @NonNull
  public final AppCompatImageView ivSignShareQrcode;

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

  /**
   * Not a separate lookup: bind assigns the root view itself here, so rlSignShare and getRoot()
   * return the same object, and changes made through one are visible through the other.
   */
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

  private LayoutSignShareBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivFri,
      @NonNull View ivFriSignSuccess, @NonNull AppCompatImageView ivMon, @NonNull View ivMonSignSuccess,
      @NonNull AppCompatImageView ivSat, @NonNull View ivSatSignSuccess,
      @NonNull AppCompatImageView ivSignShareBg, @NonNull AppCompatImageView ivSignShareQrcode,
      @NonNull AppCompatImageView ivSun, @NonNull View ivSunSignSuccess,
      @NonNull AppCompatImageView ivThu, @NonNull View ivThuSignSuccess,
      @NonNull AppCompatImageView ivTue, @NonNull View ivTueSignSuccess,
      @NonNull AppCompatImageView ivWed, @NonNull View ivWedSignSuccess,
      @NonNull LinearLayoutCompat llSignShareDate, @NonNull LinearLayoutCompat llSignShareStudyInfo,
      @NonNull LinearLayoutCompat llSignShareTips, @NonNull RelativeLayout rlFri,
      @NonNull RelativeLayout rlMon, @NonNull RelativeLayout rlSat,
      @NonNull RelativeLayout rlSignShare, @NonNull RelativeLayout rlSignShareAphorisms,
      @NonNull RelativeLayout rlSun, @NonNull RelativeLayout rlThu,
      @NonNull RelativeLayout rlTue, @NonNull RelativeLayout rlWed,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvFri, @NonNull AppCompatTextView tvMon,
      @NonNull AppCompatTextView tvSat, @NonNull AppCompatTextView tvSignShareAuthor,
      @NonNull AppCompatTextView tvSignShareChinese, @NonNull AppCompatTextView tvSignShareEnglish,
      @NonNull AppCompatTextView tvSignShareStudyDay,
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
    this.ivSignShareQrcode = ivSignShareQrcode;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as rlSignShare; the return type is narrowed from View to RelativeLayout, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutSignShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the layout's root gets no layout params from a
    // container and nothing is attached, so the caller decides where, if anywhere, getRoot() is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the layout's own root when it attaches, and bind needs that root. The
    // parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_sign_share, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // With false, parent is used only for layout params and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws from bind if any required id is absent from the inflated tree.
    return bind(root);
  }

  @NonNull
  public static LayoutSignShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // already set. Reaching the return at its end means every lookup succeeded, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.iv_fri;
      // ViewBindings.findChildViewById searches under rootView for the id and returns null when it
      // is absent. The result is typed by the assignment, so a view of an incompatible class under
      // this id fails here with a ClassCastException rather than a null.
      AppCompatImageView ivFri = ViewBindings.findChildViewById(rootView, id);
      if (ivFri == null) {
        break missingId;
      }

      id = R.id.iv_fri_sign_success;
      View ivFriSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivFriSignSuccess == null) {
        // Example: if iv_fri is found but iv_fri_sign_success is not, this break leaves id equal
        // to R.id.iv_fri_sign_success. Only that name is reported, even if later views are also
        // absent.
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

      id = R.id.iv_sign_share_bg;
      AppCompatImageView ivSignShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSignShareBg == null) {
        break missingId;
      }

      id = R.id.iv_sign_share_qrcode;
      AppCompatImageView ivSignShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivSignShareQrcode == null) {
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

      // The root itself serves as rlSignShare, with no lookup and no null check, and id is not
      // updated for it. This cast is reached only after the 22 lookups above it succeed; a root of
      // the wrong class then throws a ClassCastException here.
      RelativeLayout rlSignShare = (RelativeLayout) rootView;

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

      // Reached only when all 43 lookups returned non-null. The argument order must match the
      // constructor's parameter list exactly, since many neighbouring parameters share a type and
      // a swap would still compile.
      return new LayoutSignShareBinding((RelativeLayout) rootView, ivFri, ivFriSignSuccess, ivMon,
          ivMonSignSuccess, ivSat, ivSatSignSuccess, ivSignShareBg, ivSignShareQrcode, ivSun,
          ivSunSignSuccess, ivThu, ivThuSignSuccess, ivTue, ivTueSignSuccess, ivWed,
          ivWedSignSuccess, llSignShareDate, llSignShareStudyInfo, llSignShareTips, rlFri, rlMon,
          rlSat, rlSignShare, rlSignShareAphorisms, rlSun, rlThu, rlTue, rlWed, tvDate, tvDay,
          tvFri, tvMon, tvSat, tvSignShareAuthor, tvSignShareChinese, tvSignShareEnglish,
          tvSignShareStudyDay, tvSignShareStudyDuration, tvSignShareStudyVideo, tvSuccessiveDay,
          tvSun, tvThu, tvTue, tvWed);
    }
    // getResourceName turns the saved id into its full name in package:type/entry form, for
    // example ending in id/tv_wed when the last lookup failed, so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning a partial binding, so bind yields
    // either all views or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
