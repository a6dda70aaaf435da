/*
 * Wraps the tag_identity layout in typed fields. Either inflate overload inflates the layout and
 * calls bind, which treats the root itself as rlIdentity, finds the AppCompatTextView tv_identity
 * inside it and builds the instance. The root must be a RelativeLayout or the cast in bind fails,
 * and getRoot returns that same root.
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

public final class TagIdentityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final AppCompatTextView tvIdentity;

  private TagIdentityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlIdentity,
      @NonNull AppCompatTextView tvIdentity) {
    this.rootView = rootView;
    this.rlIdentity = rlIdentity;
    this.tvIdentity = tvIdentity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout rlIdentity = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The id is assigned before the lookup so that, if the lookup fails, the throw below still
      // knows which id to report.
      id = R.id.tv_identity;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      return new TagIdentityBinding((RelativeLayout) rootView, rlIdentity, tvIdentity);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
