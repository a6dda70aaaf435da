/*
 * Wraps the fragment_spoken_blank layout, whose root must be a RelativeLayout, and exposes its two
 * TagFlowLayout lists and two text views as final fields. Callers either call inflate, which
 * builds the view tree and hands the root to bind, or call bind on a tree they already have. bind
 * looks up all four child views once and fails with a NullPointerException naming the first id it
 * cannot find, so a returned binding always holds every view.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.longvideo.R;

public final class FragmentSpokenBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagFlowLayout tflOption;

  @NonNull
  public final TagFlowLayout tflText;

  @NonNull
  public final AppCompatTextView tvBlankTitle;

  @NonNull
  public final AppCompatTextView tvContinue;

  private FragmentSpokenBlankBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout tflOption, @NonNull TagFlowLayout tflText,
      @NonNull AppCompatTextView tvBlankTitle, @NonNull AppCompatTextView tvContinue) {
    this.rootView = rootView;
    this.tflOption = tflOption;
    this.tflText = tflText;
    this.tvBlankTitle = tvBlankTitle;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still not attaching lets the parent set the root's layout params, and
    // keeps the return value the layout's own root rather than the parent. An attachToParent of
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_spoken_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenBlankBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.tfl_option;
      TagFlowLayout tflOption = ViewBindings.findChildViewById(rootView, id);
      if (tflOption == null) {
        break missingId;
      }

      id = R.id.tfl_text;
      TagFlowLayout tflText = ViewBindings.findChildViewById(rootView, id);
      if (tflText == null) {
        break missingId;
      }

      id = R.id.tv_blank_title;
      AppCompatTextView tvBlankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankTitle == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the tree passed to bind does not have a
      // RelativeLayout at its root.
      return new FragmentSpokenBlankBinding((RelativeLayout) rootView, tflOption, tflText,
          tvBlankTitle, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
