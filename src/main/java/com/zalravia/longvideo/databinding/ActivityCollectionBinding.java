/*
 * Binds the views of the collection screen layout to typed fields so callers need no repeated
 * findViewById calls. Either inflate overload inflates R.layout.activity_collection and passes the
 * new root to bind. bind can also be called directly on a view that was already inflated. It looks
 * up each of the twelve required children by ID and throws a NullPointerException naming the first
 * one that is absent. Only when all are found does it call the private constructor, so every
 * instance holds a ConstraintLayout root and twelve non-null child views that never change.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.expand.ExpandTextView;
import com.zalravia.longvideo.R;

/**
 * Holds one final reference per ID'd view, assigned once, so a binding stays tied to the tree it
 * was built from and must be rebuilt if that tree is inflated again.
 */
public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyCollection;

  @NonNull
  public final AppCompatImageView ivCollectionBack;

  @NonNull
  public final AppCompatImageView ivCollectionLandBack;

  @NonNull
  public final AppCompatImageView ivCollectionTopBg;

  @NonNull
  public final AppCompatImageView ivCollectionTopMask;

  @NonNull
  public final AppCompatImageView ivEmptyCollection;

  @NonNull
  public final SmartRefreshLayout refreshCollection;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final ExpandTextView tvCollectionIntro;

  @NonNull
  public final AppCompatTextView tvCollectionTitle;

  @NonNull
  public final AppCompatTextView tvCollectionUpdated;

  @NonNull
  public final AppCompatTextView tvEmptyCollection;

  /**
   * Private, so bind is the only way to create an instance; it checks nothing itself and relies on
   * bind having rejected every null. The five AppCompatImageView and three AppCompatTextView
   * parameters share types, so arguments swapped by mistake would still compile.
   */
  private ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyCollection, @NonNull AppCompatImageView ivCollectionBack,
      @NonNull AppCompatImageView ivCollectionLandBack,
      @NonNull AppCompatImageView ivCollectionTopBg,
      @NonNull AppCompatImageView ivCollectionTopMask,
      @NonNull AppCompatImageView ivEmptyCollection,
      @NonNull SmartRefreshLayout refreshCollection, @NonNull RecyclerView rvCollection,
      @NonNull ExpandTextView tvCollectionIntro, @NonNull AppCompatTextView tvCollectionTitle,
      @NonNull AppCompatTextView tvCollectionUpdated,
      @NonNull AppCompatTextView tvEmptyCollection) {
    this.rootView = rootView;
    this.emptyCollection = emptyCollection;
    this.ivCollectionBack = ivCollectionBack;
    this.ivCollectionLandBack = ivCollectionLandBack;
    this.ivCollectionTopBg = ivCollectionTopBg;
    this.ivCollectionTopMask = ivCollectionTopMask;
    this.ivEmptyCollection = ivEmptyCollection;
    this.refreshCollection = refreshCollection;
    this.rvCollection = rvCollection;
    this.tvCollectionIntro = tvCollectionIntro;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvCollectionUpdated = tvCollectionUpdated;
    this.tvEmptyCollection = tvEmptyCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, and its layout params
    // are left to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params. With
    // attachToRoot true, LayoutInflater would return the parent rather than the layout's own root,
    // and bind would then be searching the wrong view.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a null result breaks out with id naming
    // exactly that view. Lookups run in alphabetical order of ID name, so if several views are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.empty_collection;
      QMUIEmptyViewCustom emptyCollection = ViewBindings.findChildViewById(rootView, id);
      if (emptyCollection == null) {
        break missingId;
      }

      id = R.id.iv_collection_back;
      AppCompatImageView ivCollectionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionBack == null) {
        break missingId;
      }

      id = R.id.iv_collection_land_back;
      AppCompatImageView ivCollectionLandBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionLandBack == null) {
        break missingId;
      }

      id = R.id.iv_collection_top_bg;
      AppCompatImageView ivCollectionTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionTopBg == null) {
        break missingId;
      }

      id = R.id.iv_collection_top_mask;
      AppCompatImageView ivCollectionTopMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionTopMask == null) {
        break missingId;
      }

      id = R.id.iv_empty_collection;
      AppCompatImageView ivEmptyCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCollection == null) {
        break missingId;
      }

      id = R.id.refresh_collection;
      SmartRefreshLayout refreshCollection = ViewBindings.findChildViewById(rootView, id);
      if (refreshCollection == null) {
        break missingId;
      }

      id = R.id.rv_collection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.tv_collection_intro;
      ExpandTextView tvCollectionIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionIntro == null) {
        break missingId;
      }

      id = R.id.tv_collection_title;
      AppCompatTextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_collection_updated;
      AppCompatTextView tvCollectionUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionUpdated == null) {
        break missingId;
      }

      id = R.id.tv_empty_collection;
      AppCompatTextView tvEmptyCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCollection == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityCollectionBinding((ConstraintLayout) rootView, emptyCollection,
          ivCollectionBack, ivCollectionLandBack, ivCollectionTopBg, ivCollectionTopMask,
          ivEmptyCollection, refreshCollection, rvCollection, tvCollectionIntro, tvCollectionTitle,
          tvCollectionUpdated, tvEmptyCollection);
    }
    // getResourceName returns the qualified name, so a missing rv_collection produces a message
    // ending in the form package:id/rv_collection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
