/*
 * Wraps the fragment_spoken_match layout under a RelativeLayout root and exposes two RecyclerView
 * option lists, a continue text view and a title text view. inflate builds the tree and passes its
 * root to bind; bind can also be applied to a tree built elsewhere. A binding is only ever
 * returned with all four views found; otherwise bind throws a NullPointerException that names the
 * first missing id.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class FragmentSpokenMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two option lists are separate RecyclerViews found by distinct ids, so swapping
   * rv_chinese_option and rv_english_option in the layout would silently swap these fields.
   */
  @NonNull
  public final RecyclerView rvChineseOption;

  @NonNull
  public final RecyclerView rvEnglishOption;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvMatchTitle;

  private FragmentSpokenMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvChineseOption, @NonNull RecyclerView rvEnglishOption,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvMatchTitle) {
    this.rootView = rootView;
    this.rvChineseOption = rvChineseOption;
    this.rvEnglishOption = rvEnglishOption;
    this.tvContinue = tvContinue;
    this.tvMatchTitle = tvMatchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent yet returns the
    // layout root. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spoken_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenMatchBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.rv_chinese_option;
      RecyclerView rvChineseOption = ViewBindings.findChildViewById(rootView, id);
      if (rvChineseOption == null) {
        break missingId;
      }

      id = R.id.rv_english_option;
      RecyclerView rvEnglishOption = ViewBindings.findChildViewById(rootView, id);
      if (rvEnglishOption == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      AppCompatTextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      return new FragmentSpokenMatchBinding((RelativeLayout) rootView, rvChineseOption,
          rvEnglishOption, tvContinue, tvMatchTitle);
    }
    // Example: if rv_english_option is absent, id still holds that constant from its last
    // assignment, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
