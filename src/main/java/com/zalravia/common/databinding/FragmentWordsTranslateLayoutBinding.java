/*
 * Holds typed references to the views of the fragment_words_translate_layout layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.R;

/**
 * Built only by bind because the constructor is private, so every instance holds four non-null
 * references.
 */
public final class FragmentWordsTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout wordsTranslateFragmentRoot;

  @NonNull
  public final AppCompatImageView wordsTranslateFragmentGuideImg;

  @NonNull
  public final RecyclerView wordsTranslateFragmentRcv;

  private FragmentWordsTranslateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wordsTranslateFragmentRoot,
      @NonNull AppCompatImageView wordsTranslateFragmentGuideImg,
      @NonNull RecyclerView wordsTranslateFragmentRcv) {
    this.rootView = rootView;
    this.wordsTranslateFragmentRoot = wordsTranslateFragmentRoot;
    this.wordsTranslateFragmentGuideImg = wordsTranslateFragmentGuideImg;
    this.wordsTranslateFragmentRcv = wordsTranslateFragmentRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null here, so the root's XML layout params are dropped until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens at addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_words_translate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsTranslateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guide image first, then the RecyclerView. If both are missing, the message names
    // words_translate_fragment_guide_img, because the first break leaves id there.
    missingId: {
      id = R.id.words_translate_fragment_guide_img;
      AppCompatImageView wordsTranslateFragmentGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateFragmentGuideImg == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so these ids must sit on descendants of the
      // layout root.
      id = R.id.words_translate_fragment_rcv;
      RecyclerView wordsTranslateFragmentRcv = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateFragmentRcv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both children
      // were found.
      return new FragmentWordsTranslateLayoutBinding((LinearLayout) rootView,
          (LinearLayout) rootView, wordsTranslateFragmentGuideImg, wordsTranslateFragmentRcv);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
