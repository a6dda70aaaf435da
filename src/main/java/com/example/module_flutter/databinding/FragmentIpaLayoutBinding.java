/*
 * Holds typed references to the views of the fragment_ipa_layout layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.example.module_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.module_flutter.R;

public final class FragmentIpaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ipaContainer;

  private FragmentIpaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ipaContainer) {
    this.rootView = rootView;
    this.ipaContainer = ipaContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ipa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ipaContainer;
      FrameLayout ipaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipaContainer == null) {
        break missingId;
      }

      return new FragmentIpaLayoutBinding((LinearLayout) rootView, ipaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
