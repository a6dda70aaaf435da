/*
 * Holds typed references to the views of the rcv_item_spoken_report_sentence layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.longvideo.R;

/**
 * Uses the same three text-view ids and field names as the preview sentence binding, over
 * rcv_item_spoken_report_sentence; getRoot returns the LinearLayout root.
 */
public final class RcvItemSpokenReportSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view with id tv_sentence_chinese; final and set once by the constructor.
   */
  @NonNull
  public final AppCompatTextView tvSentenceChinese;

  @NonNull
  public final AppCompatTextView tvSentenceEnglish;

  @NonNull
  public final AppCompatTextView tvSentenceSort;

  /**
   * Reachable only through bind, so every field holds a view that was found.
   */
  private RcvItemSpokenReportSentenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSentenceChinese, @NonNull AppCompatTextView tvSentenceEnglish,
      @NonNull AppCompatTextView tvSentenceSort) {
    this.rootView = rootView;
    this.tvSentenceChinese = tvSentenceChinese;
    this.tvSentenceEnglish = tvSentenceEnglish;
    this.tvSentenceSort = tvSentenceSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemSpokenReportSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: this works where no container exists yet, but the root's layout_
    // attributes are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemSpokenReportSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; LayoutInflater with
    // attach true would return the parent instead, so addView is done by hand.
    View root = inflater.inflate(R.layout.rcv_item_spoken_report_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenReportSentenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures; id is reassigned before each lookup, so the
    // error reports the right view.
    missingId: {
      id = R.id.tv_sentence_chinese;
      AppCompatTextView tvSentenceChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceChinese == null) {
        break missingId;
      }

      id = R.id.tv_sentence_english;
      AppCompatTextView tvSentenceEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceEnglish == null) {
        break missingId;
      }

      id = R.id.tv_sentence_sort;
      AppCompatTextView tvSentenceSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceSort == null) {
        break missingId;
      }

      // Constructed only when no lookup broke out; a root that is not a LinearLayout throws
      // ClassCastException.
      return new RcvItemSpokenReportSentenceBinding((LinearLayout) rootView, tvSentenceChinese,
          tvSentenceEnglish, tvSentenceSort);
    }
    // For example, a layout without tv_sentence_sort reaches here with id equal to
    // R.id.tv_sentence_sort, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
