/*
 * Holds typed references to the views of the word_translate_botom_dialog layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zalravia.common.R;

/**
 * The constructor is private and called only from bind, so every instance comes from a lookup in
 * which each field was null-checked. Callers can use the fields without null checks.
 */
public final class WordTranslateBotomDialogBinding implements ViewBinding {
  /**
   * This is the View given to bind, cast to LinearLayout. A root of another type fails with
   * ClassCastException, and only after all the child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout wordTranslateContent;

  @NonNull
  public final AppCompatImageView wordTranslateDictInfoGuide;

  @NonNull
  public final AppCompatTextView wordTranslateName;

  @NonNull
  public final AppCompatImageView wordTranslateCopy;

  @NonNull
  public final AppCompatImageView wordTranslateCollect;

  @NonNull
  public final QMUILinearLayout wordTranslateUs;

  @NonNull
  public final AppCompatTextView wordTranslateUSPronounce;

  @NonNull
  public final QMUILinearLayout wordTranslateUk;

  @NonNull
  public final AppCompatTextView wordTranslateUkPronounce;

  @NonNull
  public final AppCompatTextView wordTranslateDesc;

  @NonNull
  public final AppCompatImageView wordTranslateVipFlag;

  @NonNull
  public final AppCompatTextView wordTranslateVipCount;

  @NonNull
  public final LinearLayout wordTranslateTry;

  @NonNull
  public final AppCompatTextView wordTranslateTryText;

  @NonNull
  public final LinearLayoutCompat wordTranslateContentView;

  /**
   * The binding only stores the tab strip and the pager side by side. Nothing here connects the
   * tabs to the pages.
   */
  @NonNull
  public final TabLayout wordTranslateTab;

  @NonNull
  public final ViewPager2 wordTranslateViewPager;

  private WordTranslateBotomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout wordTranslateContent,
      @NonNull AppCompatImageView wordTranslateDictInfoGuide,
      @NonNull AppCompatTextView wordTranslateName, @NonNull AppCompatImageView wordTranslateCopy,
      @NonNull AppCompatImageView wordTranslateCollect, @NonNull QMUILinearLayout wordTranslateUs,
      @NonNull AppCompatTextView wordTranslateUSPronounce,
      @NonNull QMUILinearLayout wordTranslateUk,
      @NonNull AppCompatTextView wordTranslateUkPronounce,
      @NonNull AppCompatTextView wordTranslateDesc,
      @NonNull AppCompatImageView wordTranslateVipFlag,
      @NonNull AppCompatTextView wordTranslateVipCount, @NonNull LinearLayout wordTranslateTry,
      @NonNull AppCompatTextView wordTranslateTryText,
      @NonNull LinearLayoutCompat wordTranslateContentView, @NonNull TabLayout wordTranslateTab,
      @NonNull ViewPager2 wordTranslateViewPager) {
    this.rootView = rootView;
    this.wordTranslateContent = wordTranslateContent;
    this.wordTranslateDictInfoGuide = wordTranslateDictInfoGuide;
    this.wordTranslateName = wordTranslateName;
    this.wordTranslateCopy = wordTranslateCopy;
    this.wordTranslateCollect = wordTranslateCollect;
    this.wordTranslateUs = wordTranslateUs;
    this.wordTranslateUSPronounce = wordTranslateUSPronounce;
    this.wordTranslateUk = wordTranslateUk;
    this.wordTranslateUkPronounce = wordTranslateUkPronounce;
    this.wordTranslateDesc = wordTranslateDesc;
    this.wordTranslateVipFlag = wordTranslateVipFlag;
    this.wordTranslateVipCount = wordTranslateVipCount;
    this.wordTranslateTry = wordTranslateTry;
    this.wordTranslateTryText = wordTranslateTryText;
    this.wordTranslateContentView = wordTranslateContentView;
    this.wordTranslateTab = wordTranslateTab;
    this.wordTranslateViewPager = wordTranslateViewPager;
  }

  /**
   * The ViewBinding root, typed as LinearLayout rather than View, so callers get the narrower type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build the root's layout params from. The
   * layout_ attributes of the root element are therefore not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static WordTranslateBotomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordTranslateBotomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent. A
    // non-null parent still supplies the layout params, and attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.word_translate_botom_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException. A
      // null parent works only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordTranslateBotomDialogBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup. After a break, id still holds the id that failed,
    // which the error message then names.
    int id;
    // Labelled block: any failed lookup breaks out past the return to the error path below, and
    // full success returns from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both
      // wordTranslateName and wordTranslateTab are absent, the exception names wordTranslateName,
      // because its lookup comes earlier.
      id = R.id.word_translate_content;
      // The generic result is cast to the declared type when it is assigned. A view with this id
      // but of another class raises ClassCastException rather than reaching the missing-id path.
      FrameLayout wordTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateContent == null) {
        break missingId;
      }

      id = R.id.word_translate_dict_info_guide;
      AppCompatImageView wordTranslateDictInfoGuide = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateDictInfoGuide == null) {
        break missingId;
      }

      id = R.id.wordTranslateName;
      AppCompatTextView wordTranslateName = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateName == null) {
        break missingId;
      }

      id = R.id.wordTranslateCopy;
      AppCompatImageView wordTranslateCopy = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateCopy == null) {
        break missingId;
      }

      id = R.id.wordTranslateCollect;
      AppCompatImageView wordTranslateCollect = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateCollect == null) {
        break missingId;
      }

      id = R.id.wordTranslateUs;
      QMUILinearLayout wordTranslateUs = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateUs == null) {
        break missingId;
      }

      id = R.id.wordTranslateUSPronounce;
      AppCompatTextView wordTranslateUSPronounce = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateUSPronounce == null) {
        break missingId;
      }

      id = R.id.wordTranslateUk;
      QMUILinearLayout wordTranslateUk = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateUk == null) {
        break missingId;
      }

      id = R.id.wordTranslateUkPronounce;
      AppCompatTextView wordTranslateUkPronounce = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateUkPronounce == null) {
        break missingId;
      }

      id = R.id.wordTranslateDesc;
      AppCompatTextView wordTranslateDesc = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateDesc == null) {
        break missingId;
      }

      id = R.id.wordTranslateVipFlag;
      AppCompatImageView wordTranslateVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateVipFlag == null) {
        break missingId;
      }

      id = R.id.wordTranslateVipCount;
      AppCompatTextView wordTranslateVipCount = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateVipCount == null) {
        break missingId;
      }

      id = R.id.wordTranslateTry;
      LinearLayout wordTranslateTry = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateTry == null) {
        break missingId;
      }

      id = R.id.wordTranslateTryText;
      AppCompatTextView wordTranslateTryText = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateTryText == null) {
        break missingId;
      }

      id = R.id.wordTranslateContentView;
      LinearLayoutCompat wordTranslateContentView = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateContentView == null) {
        break missingId;
      }

      id = R.id.wordTranslateTab;
      TabLayout wordTranslateTab = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateTab == null) {
        break missingId;
      }

      id = R.id.wordTranslateViewPager;
      ViewPager2 wordTranslateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wordTranslateViewPager == null) {
        break missingId;
      }

      // The cast of the root happens only here, once every child has been found. A wrong root type
      // is therefore reported only when all ids exist.
      return new WordTranslateBotomDialogBinding((LinearLayout) rootView, wordTranslateContent,
          wordTranslateDictInfoGuide, wordTranslateName, wordTranslateCopy, wordTranslateCollect,
          wordTranslateUs, wordTranslateUSPronounce, wordTranslateUk, wordTranslateUkPronounce,
          wordTranslateDesc, wordTranslateVipFlag, wordTranslateVipCount, wordTranslateTry,
          wordTranslateTryText, wordTranslateContentView, wordTranslateTab, wordTranslateViewPager);
    }
    // getResourceName returns the full resource name, with package, type and entry name, so the
    // message identifies the layout id and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
