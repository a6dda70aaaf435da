/*
 * Wraps a list row whose root is a LinearLayoutCompat holding a TagFlowLayout and a text view, and
 * exposes them as final fields. The inflate overloads build the row from rcv_item_spoken_subtitle
 * and always hand the new root to bind. bind also serves views inflated elsewhere: it resolves
 * both children by id, and if either is absent it throws a NullPointerException naming that id,
 * building nothing.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.longvideo.R;

public final class RcvItemSpokenSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is rootView itself cast to LinearLayoutCompat, not a separate child view.
   */
  @NonNull
  public final LinearLayoutCompat llItemCollection;

  @NonNull
  public final TagFlowLayout tbSubtitleEnglish;

  @NonNull
  public final AppCompatTextView tvSubtitleChinese;

  private RcvItemSpokenSubtitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemCollection, @NonNull TagFlowLayout tbSubtitleEnglish,
      @NonNull AppCompatTextView tvSubtitleChinese) {
    this.rootView = rootView;
    this.llItemCollection = llItemCollection;
    this.tbSubtitleEnglish = tbSubtitleEnglish;
    this.tvSubtitleChinese = tvSubtitleChinese;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemSpokenSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemSpokenSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take layout params from it, while the attach is left
    // to the branch below. A null parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.rcv_item_spoken_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenSubtitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root cast happens first. A root of another type throws ClassCastException before
      // tb_subtitle_english is even looked up.
      LinearLayoutCompat llItemCollection = (LinearLayoutCompat) rootView;

      id = R.id.tb_subtitle_english;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. A view with this id but another class fails the cast with ClassCastException.
      TagFlowLayout tbSubtitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tbSubtitleEnglish == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_chinese;
      AppCompatTextView tvSubtitleChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleChinese == null) {
        break missingId;
      }

      return new RcvItemSpokenSubtitleBinding((LinearLayoutCompat) rootView, llItemCollection,
          tbSubtitleEnglish, tvSubtitleChinese);
    }
    // id names the lookup that failed, so a missing tv_subtitle_chinese is reported only once
    // tb_subtitle_english has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
