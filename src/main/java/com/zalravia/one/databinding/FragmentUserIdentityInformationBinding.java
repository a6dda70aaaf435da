/*
 * Binds the fragment_user_identity_information layout, whose root is a LinearLayoutCompat, to
 * typed references for a button, a RecyclerView and a text view, and exposes the root a second
 * time as its own field. Either inflate method ends in bind, which checks the three child ids in
 * order and throws a NullPointerException naming the first one missing. A returned binding
 * therefore holds no null views.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class FragmentUserIdentityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  /**
   * Refers to the same object that getRoot returns; both names point at the layout's root.
   */
  @NonNull
  public final LinearLayoutCompat llUserIdentityInformation;

  @NonNull
  public final RecyclerView rvUserIdentityInformation;

  @NonNull
  public final AppCompatTextView tvIgnore;

  private FragmentUserIdentityInformationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnComplete, @NonNull LinearLayoutCompat llUserIdentityInformation,
      @NonNull RecyclerView rvUserIdentityInformation, @NonNull AppCompatTextView tvIgnore) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.llUserIdentityInformation = llUserIdentityInformation;
    this.rvUserIdentityInformation = rvUserIdentityInformation;
    this.tvIgnore = tvIgnore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserIdentityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserIdentityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's root. Any attachment is
    // done afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_identity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat, and it is cast twice below, so a wrong root type throws
   * ClassCastException before the later lookups run.
   */
  @NonNull
  public static FragmentUserIdentityInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id still naming the view that was not found.
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      // The root is this field's view, and findChildViewById searches only below the root, so the
      // reference is taken by cast rather than by lookup, and no null check is needed.
      LinearLayoutCompat llUserIdentityInformation = (LinearLayoutCompat) rootView;

      id = R.id.rv_user_identity_information;
      RecyclerView rvUserIdentityInformation = ViewBindings.findChildViewById(rootView, id);
      if (rvUserIdentityInformation == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      AppCompatTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as llUserIdentityInformation,
      // so the two fields always refer to the same view.
      return new FragmentUserIdentityInformationBinding((LinearLayoutCompat) rootView, btnComplete,
          llUserIdentityInformation, rvUserIdentityInformation, tvIgnore);
    }
    // For example, a layout without tv_ignore leaves id at R.id.tv_ignore, and its full name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
