/*
 * Holds typed references to the views of the item_words_translate_dict_sentence layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.R;

/**
 * Holds the root and two child views, created only by bind since the constructor is private.
 */
public final class ItemWordsTranslateDictSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemWordsTranslateDictSentenceName;

  @NonNull
  public final AppCompatImageView itemWordsTranslateDictSentenceSpeak;

  /**
   * Unlike the two fragment bindings, the root gets no second field, so callers reach it only via
   * getRoot.
   */
  private ItemWordsTranslateDictSentenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemWordsTranslateDictSentenceName,
      @NonNull AppCompatImageView itemWordsTranslateDictSentenceSpeak) {
    this.rootView = rootView;
    this.itemWordsTranslateDictSentenceName = itemWordsTranslateDictSentenceName;
    this.itemWordsTranslateDictSentenceSpeak = itemWordsTranslateDictSentenceSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsTranslateDictSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root keeps no layout params from its XML attributes until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsTranslateDictSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the eventual container as parent with attachToParent false gives the root matching
    // layout params without adding it. With true, addView adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_words_translate_dict_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsTranslateDictSentenceBinding bind(@NonNull View rootView) {
    int id;
    // The name view is looked up before the speak image, so when both are missing the exception
    // names item_words_translate_dict_sentence_name.
    missingId: {
      id = R.id.item_words_translate_dict_sentence_name;
      AppCompatTextView itemWordsTranslateDictSentenceName = ViewBindings.findChildViewById(rootView, id);
      if (itemWordsTranslateDictSentenceName == null) {
        break missingId;
      }

      id = R.id.item_words_translate_dict_sentence_speak;
      AppCompatImageView itemWordsTranslateDictSentenceSpeak = ViewBindings.findChildViewById(rootView, id);
      if (itemWordsTranslateDictSentenceSpeak == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemWordsTranslateDictSentenceBinding((LinearLayout) rootView,
          itemWordsTranslateDictSentenceName, itemWordsTranslateDictSentenceSpeak);
    }
    // Turns the failing id into its resource name for the message, such as one ending in
    // id/item_words_translate_dict_sentence_speak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
