/*
 * Binds the views of the fragment_user_label_level layout to typed fields, so callers need no
 * findViewById calls or casts. Both inflate methods end in bind, and callers with an already
 * inflated root call bind directly. bind resolves each required child in a fixed order. It either
 * returns an instance with every field set or throws, so no public field is ever null.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class FragmentUserLabelLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout llUserLabelLevel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvMiddleTitle;

  private FragmentUserLabelLevelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull LinearLayout llUserLabelLevel,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvIgnore,
      @NonNull AppCompatTextView tvMiddleTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.llUserLabelLevel = llUserLabelLevel;
    this.recyclerView = recyclerView;
    this.tvIgnore = tvIgnore;
    this.tvMiddleTitle = tvMiddleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLabelLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLabelLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. The parent is still passed
    // so the root gets layout params that suit that parent's type. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_user_label_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLabelLevelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and the first null result breaks out of the block.
    // For example, if tv_ignore is absent, btn_complete and recycler_view have already been found,
    // id holds R.id.tv_ignore, and the exception names that resource.
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If it is not, this cast throws ClassCastException before
      // the remaining lookups run.
      LinearLayout llUserLabelLevel = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      AppCompatTextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      AppCompatTextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      return new FragmentUserLabelLevelBinding((LinearLayout) rootView, btnComplete,
          llUserLabelLevel, recyclerView, tvIgnore, tvMiddleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
