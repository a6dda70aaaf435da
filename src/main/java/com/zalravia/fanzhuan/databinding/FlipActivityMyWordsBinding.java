/*
 * Holds typed references to the views of the flip_activity_my_words layout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.widget.verticaltablayout.VerticalTabLayout;
import com.zalravia.fanzhuan.R;

/**
 * Binds twenty children of the word-list layout, one of them a nested binding for an included top
 * bar, under a LinearLayout root; bind is the only path that builds an instance.
 */
public final class FlipActivityMyWordsBinding implements ViewBinding {
  /**
   * The root is cast from the view passed to bind, not found by id, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by cl_bottom_words_player; it is the first lookup, so it is the id named when
   * several views are missing.
   */
  @NonNull
  public final ConstraintLayout clBottomWordsPlayer;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Edit text found by et_search; like every child here it is required, and its absence makes bind
   * throw.
   */
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Field name and id differ in style from the others but follow the same rule: the view at
   * flip_word_duration must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView flipWordDuration;

  @NonNull
  public final AppCompatImageView ivLoopSwitch;

  @NonNull
  public final AppCompatImageView ivPlayAll;

  @NonNull
  public final AppCompatImageView ivPlayerNext;

  @NonNull
  public final AppCompatImageView ivPlayerSwitch;

  @NonNull
  public final AppCompatImageView ivPlayerUp;

  /**
   * The three LinearLayout fields are containers found by id and are checked for null like the
   * leaf views.
   */
  @NonNull
  public final LinearLayout llEditDo;

  @NonNull
  public final LinearLayout llPlayAll;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * RecyclerView found by rcv_list; the shown code only binds it and does not configure it.
   */
  @NonNull
  public final RecyclerView rcvList;

  /**
   * Vertical tab widget from the common module; the layout's view at tab_letter must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalTabLayout tabLetter;

  /**
   * Holds a nested binding object built from the included top bar rather than the View itself.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSuccess;

  @NonNull
  public final AppCompatTextView tvWordsNum;

  /**
   * Private; bind passes the twenty children in this parameter order, with topbar already wrapped
   * as a nested binding.
   */
  private FlipActivityMyWordsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomWordsPlayer, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatTextView flipWordDuration,
      @NonNull AppCompatImageView ivLoopSwitch, @NonNull AppCompatImageView ivPlayAll,
      @NonNull AppCompatImageView ivPlayerNext, @NonNull AppCompatImageView ivPlayerSwitch,
      @NonNull AppCompatImageView ivPlayerUp, @NonNull LinearLayout llEditDo,
      @NonNull LinearLayout llPlayAll, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rcvList, @NonNull VerticalTabLayout tabLetter,
      @NonNull FlipLayoutTopbarBinding topbar, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvSuccess, @NonNull AppCompatTextView tvWordsNum) {
    this.rootView = rootView;
    this.clBottomWordsPlayer = clBottomWordsPlayer;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.flipWordDuration = flipWordDuration;
    this.ivLoopSwitch = ivLoopSwitch;
    this.ivPlayAll = ivPlayAll;
    this.ivPlayerNext = ivPlayerNext;
    this.ivPlayerSwitch = ivPlayerSwitch;
    this.ivPlayerUp = ivPlayerUp;
    this.llEditDo = llEditDo;
    this.llPlayAll = llPlayAll;
    this.llSearch = llSearch;
    this.rcvList = rcvList;
    this.tabLetter = tabLetter;
    this.topbar = topbar;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSpeed = tvSpeed;
    this.tvSuccess = tvSuccess;
    this.tvWordsNum = tvWordsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityMyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityMyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root instead of parent; parent, if given,
    // provides only layout params.
    View root = inflater.inflate(R.layout.flip_activity_my_words, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityMyWordsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; a break leaves it on the first missing view.
    int id;
    // All lookups run in field order, and any null result jumps to the exception after this block.
    missingId: {
      id = R.id.cl_bottom_words_player;
      ConstraintLayout clBottomWordsPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomWordsPlayer == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flip_word_duration;
      AppCompatTextView flipWordDuration = ViewBindings.findChildViewById(rootView, id);
      if (flipWordDuration == null) {
        break missingId;
      }

      id = R.id.iv_loop_switch;
      AppCompatImageView ivLoopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play_all;
      AppCompatImageView ivPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.iv_player_next;
      AppCompatImageView ivPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerNext == null) {
        break missingId;
      }

      id = R.id.iv_player_switch;
      AppCompatImageView ivPlayerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerSwitch == null) {
        break missingId;
      }

      id = R.id.iv_player_up;
      AppCompatImageView ivPlayerUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerUp == null) {
        break missingId;
      }

      id = R.id.ll_edit_do;
      LinearLayout llEditDo = ViewBindings.findChildViewById(rootView, id);
      if (llEditDo == null) {
        break missingId;
      }

      id = R.id.ll_play_all;
      LinearLayout llPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAll == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tab_letter;
      VerticalTabLayout tabLetter = ViewBindings.findChildViewById(rootView, id);
      if (tabLetter == null) {
        break missingId;
      }

      // Example: if topbar and tv_delete are both absent, the break happens here and the message
      // names topbar.
      id = R.id.topbar;
      // Looked up as a plain View and then bound by FlipLayoutTopbarBinding.bind, not cast to a
      // widget type.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if it throws, tv_delete and the views
      // after it are never checked, and that exception, not this method's message, reaches the
      // caller.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // Lookups resume with tv_delete once the nested top bar binding has been built.
      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_success;
      AppCompatTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_words_num;
      AppCompatTextView tvWordsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNum == null) {
        break missingId;
      }

      // Passes binding_topbar, the nested binding, into the topbar parameter; the arguments follow
      // the constructor's order, and swapping views of the same type would compile but bind the
      // wrong views.
      return new FlipActivityMyWordsBinding((LinearLayout) rootView, clBottomWordsPlayer, clTitle,
          etSearch, flipWordDuration, ivLoopSwitch, ivPlayAll, ivPlayerNext, ivPlayerSwitch,
          ivPlayerUp, llEditDo, llPlayAll, llSearch, rcvList, tabLetter, binding_topbar, tvDelete,
          tvEdit, tvSpeed, tvSuccess, tvWordsNum);
    }
    // Reached only via a break; getResourceName reports the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
