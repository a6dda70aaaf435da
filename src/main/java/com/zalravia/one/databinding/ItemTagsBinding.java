/*
 * Binds the item_tags layout: a LinearLayoutCompat root holding the RecyclerView rv_tags and the
 * text view tv_tags. inflate builds the tree and passes it to bind, which finds both children and
 * stores them. Only references are kept. No adapter or layout manager is set here, so the caller
 * must configure rvTags before it shows any items.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final AppCompatTextView tvTags;

  private ItemTagsBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvTags,
      @NonNull AppCompatTextView tvTags) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout_ attributes unresolved until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the addView below
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagsBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      id = R.id.rv_tags;
      // rv_tags is checked before tv_tags. If both are missing, only rv_tags is named in the
      // exception.
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemTagsBinding((LinearLayoutCompat) rootView, rvTags, tvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing ID appears as its package:type/entry resource name, for example ending in
    // id/tv_tags.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
