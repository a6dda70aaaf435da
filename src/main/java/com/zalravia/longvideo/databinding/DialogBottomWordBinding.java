/*
 * Binds the dialog_bottom_word layout, rooted in a ShadowLayout, to a holder with eleven typed
 * child views: an empty view, close, collect and horn images, collect, copy and details rows, and
 * four text views. The inflate overloads only create the view tree; bind does all the lookups and
 * either returns a complete holder or throws. No view is ever stored as null, so code using the
 * holder never needs null checks on these fields.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class DialogBottomWordBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns the ShadowLayout type instead of a plain
   * View.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyBottomWord;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivWordCollect;

  @NonNull
  public final AppCompatImageView ivWordHorn;

  @NonNull
  public final LinearLayoutCompat llWordCollect;

  @NonNull
  public final LinearLayoutCompat llWordCopy;

  @NonNull
  public final LinearLayoutCompat llWordDetails;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordCollect;

  @NonNull
  public final AppCompatTextView tvWordDetails;

  @NonNull
  public final AppCompatTextView tvWordPhoneticSymbols;

  private DialogBottomWordBinding(@NonNull ShadowLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyBottomWord, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivWordCollect, @NonNull AppCompatImageView ivWordHorn,
      @NonNull LinearLayoutCompat llWordCollect, @NonNull LinearLayoutCompat llWordCopy,
      @NonNull LinearLayoutCompat llWordDetails, @NonNull AppCompatTextView tvWord,
      @NonNull AppCompatTextView tvWordCollect, @NonNull AppCompatTextView tvWordDetails,
      @NonNull AppCompatTextView tvWordPhoneticSymbols) {
    this.rootView = rootView;
    this.emptyBottomWord = emptyBottomWord;
    this.ivClose = ivClose;
    this.ivWordCollect = ivWordCollect;
    this.ivWordHorn = ivWordHorn;
    this.llWordCollect = llWordCollect;
    this.llWordCopy = llWordCopy;
    this.llWordDetails = llWordDetails;
    this.tvWord = tvWord;
    this.tvWordCollect = tvWordCollect;
    this.tvWordDetails = tvWordDetails;
    this.tvWordPhoneticSymbols = tvWordPhoneticSymbols;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout parameters; the view is added
    // afterwards, and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWordBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the views below the root and gives null when none
    // has the id, which is the case each check below catches.
    missingId: {
      // Lookups run in this order and stop at the first gap: if tv_word were missing, the eight
      // earlier views would be found, the exception would name id/tv_word, and the three later ids
      // would never be searched.
      id = R.id.empty_bottom_word;
      QMUIEmptyViewCustom emptyBottomWord = ViewBindings.findChildViewById(rootView, id);
      if (emptyBottomWord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_word_collect;
      AppCompatImageView ivWordCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivWordCollect == null) {
        break missingId;
      }

      id = R.id.iv_word_horn;
      AppCompatImageView ivWordHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivWordHorn == null) {
        break missingId;
      }

      id = R.id.ll_word_collect;
      LinearLayoutCompat llWordCollect = ViewBindings.findChildViewById(rootView, id);
      if (llWordCollect == null) {
        break missingId;
      }

      id = R.id.ll_word_copy;
      LinearLayoutCompat llWordCopy = ViewBindings.findChildViewById(rootView, id);
      if (llWordCopy == null) {
        break missingId;
      }

      id = R.id.ll_word_details;
      LinearLayoutCompat llWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (llWordDetails == null) {
        break missingId;
      }

      id = R.id.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_collect;
      AppCompatTextView tvWordCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCollect == null) {
        break missingId;
      }

      id = R.id.tv_word_details;
      AppCompatTextView tvWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDetails == null) {
        break missingId;
      }

      id = R.id.tv_word_phonetic_symbols;
      AppCompatTextView tvWordPhoneticSymbols = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPhoneticSymbols == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ShadowLayout.
      return new DialogBottomWordBinding((ShadowLayout) rootView, emptyBottomWord, ivClose,
          ivWordCollect, ivWordHorn, llWordCollect, llWordCopy, llWordDetails, tvWord,
          tvWordCollect, tvWordDetails, tvWordPhoneticSymbols);
    }
    // id is the last value assigned before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
