/*
 * Holds typed references to the views of the flip_layout_test_top layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Besides standalone use, FlipFragmentTestSelectBinding.bind calls bind here on the view included
 * under top_view. A missing child in this layout therefore surfaces as an exception from that
 * outer bind.
 */
public final class FlipLayoutTestTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  @NonNull
  public final AppCompatTextView tvTopTime;

  @NonNull
  public final AppCompatTextView tvTopSkip;

  private FlipLayoutTestTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTopDesc, @NonNull AppCompatTextView tvTopTime,
      @NonNull AppCompatTextView tvTopSkip) {
    this.rootView = rootView;
    this.tvTopDesc = tvTopDesc;
    this.tvTopTime = tvTopTime;
    this.tvTopSkip = tvTopSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipLayoutTestTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipLayoutTestTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.flip_layout_test_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipLayoutTestTopBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the handler after the labeled block can name the id that was
    // not found.
    int id;
    missingId: {
      // The checks run desc, time, skip and stop at the first miss. If tv_top_time and tv_top_skip
      // were both absent, only tv_top_time would be reported.
      id = R.id.tv_top_desc;
      AppCompatTextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      AppCompatTextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.tv_top_skip;
      AppCompatTextView tvTopSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSkip == null) {
        break missingId;
      }

      // When called from the test-select binding, this cast requires the included layout's root to
      // be a LinearLayout as well.
      return new FlipLayoutTestTopBinding((LinearLayout) rootView, tvTopDesc, tvTopTime, tvTopSkip);
    }
    // This produces a message like Missing required view with ID:
    // com.zalravia.fanzhuan:id/tv_top_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
