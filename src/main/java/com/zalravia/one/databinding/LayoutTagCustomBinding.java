/*
 * Binds the R.layout.layout_tag_custom tree: a RelativeLayout root, exposed both as getRoot() and
 * as rlTagCustom, plus one text view found by id. inflate builds the tree and passes its root to
 * bind, which throws if the text view is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class LayoutTagCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTagCustom;

  @NonNull
  public final AppCompatTextView tvTagCustom;

  private LayoutTagCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTagCustom, @NonNull AppCompatTextView tvTagCustom) {
    this.rootView = rootView;
    this.rlTagCustom = rlTagCustom;
    this.tvTagCustom = tvTagCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false so bind receives the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tag_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagCustomBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root of another class fails with a ClassCastException
    // before any lookup.
    RelativeLayout rlTagCustom = (RelativeLayout) rootView;

    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_tag_custom;
      AppCompatTextView tvTagCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCustom == null) {
        break missingId;
      }

      return new LayoutTagCustomBinding((RelativeLayout) rootView, rlTagCustom, tvTagCustom);
    }
    // Reached only when tv_tag_custom was not found; the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
