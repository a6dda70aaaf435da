/*
 * Binds a single identity-type item: a FrameLayout root, exposed both by getRoot and as
 * llItemCourse, that contains one text view. inflate loads the layout and passes its root to bind,
 * which requires that one text view to be present.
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

public final class RcvItemIdentityInformationTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llItemCourse;

  @NonNull
  public final AppCompatTextView tvIdentityType;

  private RcvItemIdentityInformationTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llItemCourse, @NonNull AppCompatTextView tvIdentityType) {
    this.rootView = rootView;
    this.llItemCourse = llItemCourse;
    this.tvIdentityType = tvIdentityType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemIdentityInformationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemIdentityInformationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so the returned root is the layout's own
    // FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.rcv_item_identity_information_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemIdentityInformationTypeBinding bind(@NonNull View rootView) {
    // This cast sits outside the labelled block, so a root that is not a FrameLayout fails with
    // ClassCastException before the lookup runs and before id is ever set.
    FrameLayout llItemCourse = (FrameLayout) rootView;

    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // With a single lookup, the error path below can only ever report tv_identity_type.
      id = R.id.tv_identity_type;
      AppCompatTextView tvIdentityType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityType == null) {
        break missingId;
      }

      return new RcvItemIdentityInformationTypeBinding((FrameLayout) rootView, llItemCourse,
          tvIdentityType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
