/*
 * Holds typed references to the views of the flip_test_read_blank_fragment layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * toolBar is a nested binding, not a view, so callers reach the included bar's children through
 * it.
 */
public final class FlipTestReadBlankFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDubGif;

  @NonNull
  public final AppCompatImageView ivPlayYuanyin;

  @NonNull
  public final LinearLayout llRecord;

  /**
   * This comes from passing the view with id tool_bar to FlipLayoutTestTopBinding.bind, so the
   * included layout's own children are bound together with this one.
   */
  @NonNull
  public final FlipLayoutTestTopBinding toolBar;

  @NonNull
  public final AppCompatTextView tvDubStart;

  private FlipTestReadBlankFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDubGif, @NonNull AppCompatImageView ivPlayYuanyin,
      @NonNull LinearLayout llRecord, @NonNull FlipLayoutTestTopBinding toolBar,
      @NonNull AppCompatTextView tvDubStart) {
    this.rootView = rootView;
    this.ivDubGif = ivDubGif;
    this.ivPlayYuanyin = ivPlayYuanyin;
    this.llRecord = llRecord;
    this.toolBar = toolBar;
    this.tvDubStart = tvDubStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipTestReadBlankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipTestReadBlankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated layout, not the parent.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.flip_test_read_blank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipTestReadBlankFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id sits outside the labeled block so the failing id survives the break and names the missing
    // view in the message.
    missingId: {
      id = R.id.iv_dub_gif;
      AppCompatImageView ivDubGif = ViewBindings.findChildViewById(rootView, id);
      if (ivDubGif == null) {
        break missingId;
      }

      id = R.id.iv_play_yuanyin;
      AppCompatImageView ivPlayYuanyin = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayYuanyin == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The tool_bar root is looked up as a plain View because only the nested binding below needs
      // its type.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Nothing here catches a failure inside this nested bind, so it propagates as thrown,
      // without this method's message. When that happens, tv_dub_start is never looked up.
      FlipLayoutTestTopBinding binding_toolBar = FlipLayoutTestTopBinding.bind(toolBar);

      id = R.id.tv_dub_start;
      AppCompatTextView tvDubStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDubStart == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five lookups succeed.
      return new FlipTestReadBlankFragmentBinding((LinearLayout) rootView, ivDubGif, ivPlayYuanyin,
          llRecord, binding_toolBar, tvDubStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
