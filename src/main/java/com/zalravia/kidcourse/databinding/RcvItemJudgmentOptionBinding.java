/*
 * Holds typed references to the views of the rcv_item_judgment_option layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.kidcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

public final class RcvItemJudgmentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvJudgmentOption;

  private RcvItemJudgmentOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvJudgmentOption) {
    this.rootView = rootView;
    this.tvJudgmentOption = tvJudgmentOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemJudgmentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemJudgmentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_judgment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemJudgmentOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_judgment_option;
      AppCompatTextView tvJudgmentOption = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgmentOption == null) {
        break missingId;
      }

      return new RcvItemJudgmentOptionBinding((LinearLayout) rootView, tvJudgmentOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
