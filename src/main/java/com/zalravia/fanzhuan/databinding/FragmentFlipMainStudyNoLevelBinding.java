/*
 * Holds typed references to the views of the fragment_flip_main_study_no_level layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;
import com.zalravia.fanzhuan.widget.CustomWebView;

public final class FragmentFlipMainStudyNoLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWebView customWebview;

  private FragmentFlipMainStudyNoLevelBinding(@NonNull LinearLayout rootView,
      @NonNull CustomWebView customWebview) {
    this.rootView = rootView;
    this.customWebview = customWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlipMainStudyNoLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlipMainStudyNoLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flip_main_study_no_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlipMainStudyNoLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_webview;
      CustomWebView customWebview = ViewBindings.findChildViewById(rootView, id);
      if (customWebview == null) {
        break missingId;
      }

      return new FragmentFlipMainStudyNoLevelBinding((LinearLayout) rootView, customWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
