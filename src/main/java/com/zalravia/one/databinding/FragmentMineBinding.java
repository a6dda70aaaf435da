/*
 * Binds the fragment_mine layout, whose root is a NestedScrollView, to typed final references for
 * 26 of the views under that root, so callers use fields instead of repeated findViewById calls.
 * An instance comes from either inflate method or from bind on a view inflated elsewhere, and both
 * inflate paths end in bind. bind is the only caller of the private constructor. It looks up every
 * required id in a fixed order and either returns a fully populated binding or throws, so a
 * returned instance never holds a null view. The object keeps references only and adds no
 * behaviour beyond getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to NestedScrollView and reachable only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivMineAvatar;

  @NonNull
  public final AppCompatImageView ivMineNoteBg;

  @NonNull
  public final AppCompatImageView ivMineVipState;

  @NonNull
  public final AppCompatImageView ivMineVocabularyBg;

  @NonNull
  public final AppCompatImageView ivOpenVip;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final AppCompatImageView ivVipText;

  /**
   * Declared as FrameLayout whatever its name suggests; this type must match the view's class in
   * the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llMineSetting;

  @NonNull
  public final LinearLayoutCompat llMineUsername;

  /**
   * Declared as RelativeLayout; like every field, its declared type must match the inflated view's
   * class, or bind fails at the assignment.
   */
  @NonNull
  public final RelativeLayout llVipInfo;

  @NonNull
  public final RelativeLayout rlMineAvatar;

  @NonNull
  public final ConstraintLayout rlMineNote;

  @NonNull
  public final RelativeLayout rlMineUserInfo;

  @NonNull
  public final ConstraintLayout rlMineVocabulary;

  @NonNull
  public final RecyclerView rvMineOption;

  @NonNull
  public final AppCompatTextView tvMineId;

  @NonNull
  public final AppCompatTextView tvMineIdCopy;

  @NonNull
  public final AppCompatTextView tvMineNoteCount;

  @NonNull
  public final AppCompatTextView tvMineUsername;

  @NonNull
  public final AppCompatTextView tvMineVocabularyCount;

  @NonNull
  public final AppCompatTextView tvVipDeadline;

  @NonNull
  public final AppCompatTextView tvVipIntro;

  /**
   * The four View-typed fields expose only View methods; a caller needing a subclass must cast.
   */
  @NonNull
  public final View vMineMask;

  @NonNull
  public final View vMineTopBg;

  @NonNull
  public final View vNotchScreen;

  @NonNull
  public final View vVipBg;

  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivMineAvatar, @NonNull AppCompatImageView ivMineNoteBg,
      @NonNull AppCompatImageView ivMineVipState, @NonNull AppCompatImageView ivMineVocabularyBg,
      @NonNull AppCompatImageView ivOpenVip, @NonNull AppCompatImageView ivVip,
      @NonNull AppCompatImageView ivVipText, @NonNull FrameLayout llMineSetting,
      @NonNull LinearLayoutCompat llMineUsername, @NonNull RelativeLayout llVipInfo,
      @NonNull RelativeLayout rlMineAvatar, @NonNull ConstraintLayout rlMineNote,
      @NonNull RelativeLayout rlMineUserInfo, @NonNull ConstraintLayout rlMineVocabulary,
      @NonNull RecyclerView rvMineOption, @NonNull AppCompatTextView tvMineId,
      @NonNull AppCompatTextView tvMineIdCopy, @NonNull AppCompatTextView tvMineNoteCount,
      @NonNull AppCompatTextView tvMineUsername, @NonNull AppCompatTextView tvMineVocabularyCount,
      @NonNull AppCompatTextView tvVipDeadline, @NonNull AppCompatTextView tvVipIntro,
      @NonNull View vMineMask, @NonNull View vMineTopBg, @NonNull View vNotchScreen,
      @NonNull View vVipBg) {
    this.rootView = rootView;
    this.ivMineAvatar = ivMineAvatar;
    this.ivMineNoteBg = ivMineNoteBg;
    this.ivMineVipState = ivMineVipState;
    this.ivMineVocabularyBg = ivMineVocabularyBg;
    this.ivOpenVip = ivOpenVip;
    this.ivVip = ivVip;
    this.ivVipText = ivVipText;
    this.llMineSetting = llMineSetting;
    this.llMineUsername = llMineUsername;
    this.llVipInfo = llVipInfo;
    this.rlMineAvatar = rlMineAvatar;
    this.rlMineNote = rlMineNote;
    this.rlMineUserInfo = rlMineUserInfo;
    this.rlMineVocabulary = rlMineVocabulary;
    this.rvMineOption = rvMineOption;
    this.tvMineId = tvMineId;
    this.tvMineIdCopy = tvMineIdCopy;
    this.tvMineNoteCount = tvMineNoteCount;
    this.tvMineUsername = tvMineUsername;
    this.tvMineVocabularyCount = tvMineVocabularyCount;
    this.tvVipDeadline = tvVipDeadline;
    this.tvVipIntro = tvVipIntro;
    this.vMineMask = vMineMask;
    this.vMineTopBg = vMineTopBg;
    this.vNotchScreen = vNotchScreen;
    this.vVipBg = vVipBg;
  }

  /**
   * Returns the same object that was passed to bind, already typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not build LayoutParams for the root, so the layout_
   * attributes on the root tag have no effect until the view is added to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams that fit parent without
    // attaching, and makes inflate return the new root rather than parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attachment is done by hand only after inflation has finished, and addView places the root
    // after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing a required id throws here, even after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from fragment_mine. rootView must be a NestedScrollView, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block while id still names the missing view, and the
    // only normal exit is the return at its end.
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only one id is reported
      // even when several are absent.
      id = R.id.iv_mine_avatar;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when no match is found. Its result is cast unchecked to the declared type.
      AppCompatImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_note_bg;
      AppCompatImageView ivMineNoteBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineNoteBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_state;
      AppCompatImageView ivMineVipState = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipState == null) {
        break missingId;
      }

      id = R.id.iv_mine_vocabulary_bg;
      AppCompatImageView ivMineVocabularyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVocabularyBg == null) {
        break missingId;
      }

      id = R.id.iv_open_vip;
      AppCompatImageView ivOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_text;
      AppCompatImageView ivVipText = ViewBindings.findChildViewById(rootView, id);
      if (ivVipText == null) {
        break missingId;
      }

      id = R.id.ll_mine_setting;
      FrameLayout llMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMineSetting == null) {
        break missingId;
      }

      id = R.id.ll_mine_username;
      LinearLayoutCompat llMineUsername = ViewBindings.findChildViewById(rootView, id);
      if (llMineUsername == null) {
        break missingId;
      }

      id = R.id.ll_vip_info;
      RelativeLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_avatar;
      RelativeLayout rlMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlMineAvatar == null) {
        break missingId;
      }

      id = R.id.rl_mine_note;
      ConstraintLayout rlMineNote = ViewBindings.findChildViewById(rootView, id);
      if (rlMineNote == null) {
        break missingId;
      }

      id = R.id.rl_mine_user_info;
      RelativeLayout rlMineUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMineUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_mine_vocabulary;
      ConstraintLayout rlMineVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (rlMineVocabulary == null) {
        break missingId;
      }

      id = R.id.rv_mine_option;
      RecyclerView rvMineOption = ViewBindings.findChildViewById(rootView, id);
      if (rvMineOption == null) {
        break missingId;
      }

      id = R.id.tv_mine_id;
      AppCompatTextView tvMineId = ViewBindings.findChildViewById(rootView, id);
      if (tvMineId == null) {
        break missingId;
      }

      id = R.id.tv_mine_id_copy;
      AppCompatTextView tvMineIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvMineIdCopy == null) {
        break missingId;
      }

      id = R.id.tv_mine_note_count;
      AppCompatTextView tvMineNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNoteCount == null) {
        break missingId;
      }

      id = R.id.tv_mine_username;
      AppCompatTextView tvMineUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUsername == null) {
        break missingId;
      }

      id = R.id.tv_mine_vocabulary_count;
      AppCompatTextView tvMineVocabularyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineVocabularyCount == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      AppCompatTextView tvVipDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.tv_vip_intro;
      AppCompatTextView tvVipIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIntro == null) {
        break missingId;
      }

      id = R.id.v_mine_mask;
      View vMineMask = ViewBindings.findChildViewById(rootView, id);
      if (vMineMask == null) {
        break missingId;
      }

      id = R.id.v_mine_top_bg;
      View vMineTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vMineTopBg == null) {
        break missingId;
      }

      id = R.id.v_notch_screen;
      View vNotchScreen = ViewBindings.findChildViewById(rootView, id);
      if (vNotchScreen == null) {
        break missingId;
      }

      id = R.id.v_vip_bg;
      View vVipBg = ViewBindings.findChildViewById(rootView, id);
      if (vVipBg == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is cast only here, so a wrong root
      // type is reported only once every id was found.
      return new FragmentMineBinding((NestedScrollView) rootView, ivMineAvatar, ivMineNoteBg,
          ivMineVipState, ivMineVocabularyBg, ivOpenVip, ivVip, ivVipText, llMineSetting,
          llMineUsername, llVipInfo, rlMineAvatar, rlMineNote, rlMineUserInfo, rlMineVocabulary,
          rvMineOption, tvMineId, tvMineIdCopy, tvMineNoteCount, tvMineUsername,
          tvMineVocabularyCount, tvVipDeadline, tvVipIntro, vMineMask, vMineTopBg, vNotchScreen,
          vVipBg);
    }
    // id still holds the value of the failed lookup. For example, if iv_mine_avatar and
    // iv_mine_note_bg resolve but iv_mine_vip_state does not, id is R.id.iv_mine_vip_state, and
    // getResourceName returns its full name in the form package:id/iv_mine_vip_state.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than later, when a
    // field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
