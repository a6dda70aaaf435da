/*
 * Wraps the rcv_item_spoken_word layout, whose root is a CardView holding two text views. inflate
 * leads to bind, and bind to the private constructor. The root itself serves as llItemCollection,
 * so only tv_word and tv_word_info are looked up, and either one missing raises a
 * NullPointerException naming it.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class RcvItemSpokenWordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CardView llItemCollection;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordInfo;

  private RcvItemSpokenWordBinding(@NonNull CardView rootView, @NonNull CardView llItemCollection,
      @NonNull AppCompatTextView tvWord, @NonNull AppCompatTextView tvWordInfo) {
    this.rootView = rootView;
    this.llItemCollection = llItemCollection;
    this.tvWord = tvWord;
    this.tvWordInfo = tvWordInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemSpokenWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root suitable layout params. Attachment happens only through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RcvItemSpokenWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_spoken_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast directly rather than searched for, so this field can never take the
      // missing-id path. A root that is not a CardView throws ClassCastException here, before any
      // lookup runs.
      CardView llItemCollection = (CardView) rootView;

      id = R.id.tv_word;
      // Searches the descendants of rootView; a null result breaks out with id set to tv_word.
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_info;
      AppCompatTextView tvWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWordInfo == null) {
        break missingId;
      }

      return new RcvItemSpokenWordBinding((CardView) rootView, llItemCollection, tvWord, tvWordInfo);
    }
    // id names whichever of the two lookups returned null, in the order tv_word then tv_word_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
