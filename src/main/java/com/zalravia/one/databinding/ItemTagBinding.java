/*
 * Binds the item_tag layout, whose FrameLayout root is also the fl_stage_tag view, together with
 * the text view tv_identity_type below it. inflate builds the tree and passes it to bind. bind can
 * also wrap an existing tree and keeps only final references to it.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView. Through bind, getRoot() and flStageTag always return the
   * same view.
   */
  @NonNull
  public final FrameLayout flStageTag;

  @NonNull
  public final AppCompatTextView tvIdentityType;

  private ItemTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flStageTag,
      @NonNull AppCompatTextView tvIdentityType) {
    this.rootView = rootView;
    this.flStageTag = flStageTag;
    this.tvIdentityType = tvIdentityType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent serves only to build layout params. When attachToParent is true, the addView
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      // The root itself is the fl_stage_tag view, so no search is needed. A root that is not a
      // FrameLayout throws ClassCastException here, before tv_identity_type is looked up.
      FrameLayout flStageTag = (FrameLayout) rootView;

      id = R.id.tv_identity_type;
      AppCompatTextView tvIdentityType = ViewBindings.findChildViewById(rootView, id);
      // Only tv_identity_type can be reported as missing, because it is the sole child that is
      // searched for.
      if (tvIdentityType == null) {
        break missingId;
      }

      return new ItemTagBinding((FrameLayout) rootView, flStageTag, tvIdentityType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names that ID in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
