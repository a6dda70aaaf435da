/*
 * Holds typed references into the tag_level layout: a RelativeLayout root, also exposed as
 * rlLevel, and its AppCompatTextView child tv_level. inflate creates the tree, optionally adds it
 * to a parent, and defers to bind. bind performs the single child lookup and either returns a new
 * binding or throws, naming the absent id.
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

public final class TagLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final AppCompatTextView tvLevel;

  private TagLevelBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlLevel,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.rlLevel = rlLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_level, parent, false);
    // Attachment is done here instead of by the inflater, so the root is added exactly once and
    // bind always receives the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout rlLevel = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_level;
      // findChildViewById searches beneath the root; a null result means the inflated layout has
      // no view with this id.
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new TagLevelBinding((RelativeLayout) rootView, rlLevel, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
