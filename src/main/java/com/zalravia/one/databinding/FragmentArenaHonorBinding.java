/*
 * Binds the fragment_arena_honor layout: a LinearLayoutCompat root holding nine child views, among
 * them a ViewPager2 and four RelativeLayout containers. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds each child in turn, returns a complete binding
 * once all nine are present, and otherwise throws NullPointerException naming the first id it
 * missed. The binding keeps only these final references, so a fragment that recreates its view
 * must call inflate or bind again to get references to the new tree.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalravia.one.R;

/**
 * All public fields are final and set once by the private constructor, so they keep pointing at
 * the views of the tree they were bound from.
 */
public final class FragmentArenaHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivArenaVipWarn;

  @NonNull
  public final RelativeLayout rlArenaHonorNext;

  @NonNull
  public final RelativeLayout rlArenaHonorPrevious;

  @NonNull
  public final RelativeLayout rlArenaMatch;

  @NonNull
  public final RelativeLayout rlGetArenaTimes;

  @NonNull
  public final AppCompatTextView tvArenaMatch;

  @NonNull
  public final AppCompatTextView tvArenaRule;

  @NonNull
  public final AppCompatTextView tvLaveChance;

  @NonNull
  public final ViewPager2 vpArenaHonor;

  /**
   * Called only by bind after every lookup has returned non-null, which keeps all nine fields
   * non-null.
   */
  private FragmentArenaHonorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivArenaVipWarn, @NonNull RelativeLayout rlArenaHonorNext,
      @NonNull RelativeLayout rlArenaHonorPrevious, @NonNull RelativeLayout rlArenaMatch,
      @NonNull RelativeLayout rlGetArenaTimes, @NonNull AppCompatTextView tvArenaMatch,
      @NonNull AppCompatTextView tvArenaRule, @NonNull AppCompatTextView tvLaveChance,
      @NonNull ViewPager2 vpArenaHonor) {
    this.rootView = rootView;
    this.ivArenaVipWarn = ivArenaVipWarn;
    this.rlArenaHonorNext = rlArenaHonorNext;
    this.rlArenaHonorPrevious = rlArenaHonorPrevious;
    this.rlArenaMatch = rlArenaMatch;
    this.rlGetArenaTimes = rlGetArenaTimes;
    this.tvArenaMatch = tvArenaMatch;
    this.tvArenaRule = tvArenaRule;
    this.tvLaveChance = tvLaveChance;
    this.vpArenaHonor = vpArenaHonor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, which is the view bind must
    // cast to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.fragment_arena_honor, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaHonorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arena_vip_warn;
      // Each lookup searches every descendant of rootView, excluding rootView itself, and the
      // result is cast to the declared type; a type mismatch throws ClassCastException instead of
      // breaking out.
      AppCompatImageView ivArenaVipWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaVipWarn == null) {
        break missingId;
      }

      id = R.id.rl_arena_honor_next;
      RelativeLayout rlArenaHonorNext = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaHonorNext == null) {
        break missingId;
      }

      id = R.id.rl_arena_honor_previous;
      RelativeLayout rlArenaHonorPrevious = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaHonorPrevious == null) {
        break missingId;
      }

      id = R.id.rl_arena_match;
      RelativeLayout rlArenaMatch = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaMatch == null) {
        break missingId;
      }

      id = R.id.rl_get_arena_times;
      RelativeLayout rlGetArenaTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlGetArenaTimes == null) {
        break missingId;
      }

      id = R.id.tv_arena_match;
      AppCompatTextView tvArenaMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaMatch == null) {
        break missingId;
      }

      id = R.id.tv_arena_rule;
      AppCompatTextView tvArenaRule = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRule == null) {
        break missingId;
      }

      id = R.id.tv_lave_chance;
      AppCompatTextView tvLaveChance = ViewBindings.findChildViewById(rootView, id);
      if (tvLaveChance == null) {
        break missingId;
      }

      id = R.id.vp_arena_honor;
      // Last lookup: the ViewPager2 is only searched once all eight earlier views have been found.
      ViewPager2 vpArenaHonor = ViewBindings.findChildViewById(rootView, id);
      if (vpArenaHonor == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; any other root class throws ClassCastException
      // even after every child was found.
      return new FragmentArenaHonorBinding((LinearLayoutCompat) rootView, ivArenaVipWarn,
          rlArenaHonorNext, rlArenaHonorPrevious, rlArenaMatch, rlGetArenaTimes, tvArenaMatch,
          tvArenaRule, tvLaveChance, vpArenaHonor);
    }
    // id still holds the id from the failed step. For example, if tv_arena_rule is missing, the
    // message names tv_arena_rule, while tv_lave_chance and vp_arena_honor are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
