/*
 * Binds an identity-information list item whose LinearLayoutCompat root holds a title text and a
 * nested RecyclerView of identity types. inflate delegates to bind, which takes the root as
 * llItemCourse and then finds the RecyclerView and the title by id, throwing if either is absent.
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

public final class RcvItemIdentityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llItemCourse;

  @NonNull
  public final RecyclerView rvIdentityType;

  @NonNull
  public final AppCompatTextView tvIdentityTitle;

  private RcvItemIdentityInformationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemCourse, @NonNull RecyclerView rvIdentityType,
      @NonNull AppCompatTextView tvIdentityTitle) {
    this.rootView = rootView;
    this.llItemCourse = llItemCourse;
    this.rvIdentityType = rvIdentityType;
    this.tvIdentityTitle = tvIdentityTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemIdentityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemIdentityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rcv_item_identity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemIdentityInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before any
      // child lookup runs. llItemCourse and getRoot are the same object.
      LinearLayoutCompat llItemCourse = (LinearLayoutCompat) rootView;

      // id is assigned before every break, which is what lets the code after the block read it.
      id = R.id.rv_identity_type;
      RecyclerView rvIdentityType = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentityType == null) {
        break missingId;
      }

      id = R.id.tv_identity_title;
      AppCompatTextView tvIdentityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts act on the same object.
      return new RcvItemIdentityInformationBinding((LinearLayoutCompat) rootView, llItemCourse,
          rvIdentityType, tvIdentityTitle);
    }
    // Only the RecyclerView or the title can be named here, because the root field step never
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
