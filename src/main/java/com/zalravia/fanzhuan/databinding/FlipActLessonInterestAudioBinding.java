/*
 * Holds typed references to the views of the flip_act_lesson_interest_audio layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.widget.PlayerControllerView;
import com.zalravia.fanzhuan.R;

/**
 * Binding for an audio lesson layout: a playback controller, a list, a loading label and an
 * included lesson top bar, all under a LinearLayout root.
 */
public final class FlipActLessonInterestAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerControllerView controller;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the plain top bar used in other layouts, this include is wrapped in
   * FlipLayoutLessonTopbarBinding, so its id must point at that included layout.
   */
  @NonNull
  public final FlipLayoutLessonTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvLoading;

  private FlipActLessonInterestAudioBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerControllerView controller, @NonNull RecyclerView recyclerView,
      @NonNull FlipLayoutLessonTopbarBinding topbar, @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.controller = controller;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActLessonInterestAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActLessonInterestAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps one path for both cases: bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.flip_act_lesson_interest_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActLessonInterestAudioBinding bind(@NonNull View rootView) {
    int id;
    // The order here is controller, recycler_view, topbar, tv_loading. The first id not found
    // stops the block, and later ids are not checked.
    missingId: {
      id = R.id.controller;
      // The result must be a PlayerControllerView; a view of another class under this id throws
      // ClassCastException on assignment.
      PlayerControllerView controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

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
      // The top bar view is wrapped before tv_loading is looked up, so a missing tv_loading
      // discards this nested binding when bind throws.
      FlipLayoutLessonTopbarBinding binding_topbar = FlipLayoutLessonTopbarBinding.bind(topbar);

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root of the layout to be
      // a LinearLayout.
      return new FlipActLessonInterestAudioBinding((LinearLayout) rootView, controller,
          recyclerView, binding_topbar, tvLoading);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
