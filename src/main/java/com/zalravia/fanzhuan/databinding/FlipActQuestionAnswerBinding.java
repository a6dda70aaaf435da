/*
 * Holds typed references to the views of the flip_act_question_answer layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binding for a question list layout holding only a list and an included top bar under a
 * LinearLayout root.
 */
public final class FlipActQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included bar, produced in bind from the view with the topbar id.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  private FlipActQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's LayoutParams while attachment
    // stays under this method's control.
    View root = inflater.inflate(R.layout.flip_act_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, recycler_view is checked first. If both are missing, the exception names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Wraps the top bar view so callers reach its children through typed fields rather than
      // findViewById.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new FlipActQuestionAnswerBinding((LinearLayout) rootView, recyclerView,
          binding_topbar);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
