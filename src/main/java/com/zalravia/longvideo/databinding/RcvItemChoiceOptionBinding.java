/*
 * Holds typed references to the views of the rcv_item_choice_option layout.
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

public final class RcvItemChoiceOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvChoiceOption;

  private RcvItemChoiceOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvChoiceOption) {
    this.rootView = rootView;
    this.tvChoiceOption = tvChoiceOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemChoiceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemChoiceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_choice_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemChoiceOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_choice_option;
      AppCompatTextView tvChoiceOption = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceOption == null) {
        break missingId;
      }

      return new RcvItemChoiceOptionBinding((LinearLayout) rootView, tvChoiceOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
