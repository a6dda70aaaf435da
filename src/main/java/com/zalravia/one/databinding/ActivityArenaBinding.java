/*
 * Gives typed, non-null access to the child views of the activity_arena layout and to its
 * RelativeLayout root. inflate builds the tree and defers to bind. bind looks each view up once
 * and builds the holder only if none is missing; otherwise it throws an exception naming the
 * absent id.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalravia.one.R;

public final class ActivityArenaBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's outermost element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArenaBack;

  @NonNull
  public final AppCompatImageView ivArenaHonor;

  @NonNull
  public final AppCompatImageView ivArenaRanking;

  @NonNull
  public final ViewPager2 vpArena;

  /**
   * Reached only from bind after all four lookups succeeded.
   */
  private ActivityArenaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArenaBack, @NonNull AppCompatImageView ivArenaHonor,
      @NonNull AppCompatImageView ivArenaRanking, @NonNull ViewPager2 vpArena) {
    this.rootView = rootView;
    this.ivArenaBack = ivArenaBack;
    this.ivArenaHonor = ivArenaHonor;
    this.ivArenaRanking = ivArenaRanking;
    this.vpArena = vpArena;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so the inflater returns the layout root and not the
    // parent; the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_arena, parent, false);
    // A true flag with a null parent would fail on addView, so callers pair true with a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block by break is the only route to the error path, and id then names the
    // lookup that failed.
    missingId: {
      id = R.id.iv_arena_back;
      AppCompatImageView ivArenaBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaBack == null) {
        break missingId;
      }

      id = R.id.iv_arena_honor;
      AppCompatImageView ivArenaHonor = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaHonor == null) {
        break missingId;
      }

      id = R.id.iv_arena_ranking;
      AppCompatImageView ivArenaRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRanking == null) {
        break missingId;
      }

      id = R.id.vp_arena;
      ViewPager2 vpArena = ViewBindings.findChildViewById(rootView, id);
      if (vpArena == null) {
        break missingId;
      }

      return new ActivityArenaBinding((RelativeLayout) rootView, ivArenaBack, ivArenaHonor,
          ivArenaRanking, vpArena);
    }
    // For example, if vp_arena is absent, id still holds its value and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
