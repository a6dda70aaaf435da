/*
 * Wraps the dialog_collection_quit layout, a RelativeLayout holding an inner row and continue and
 * quit text views, in a typed holder. inflate only creates the view tree and optionally attaches
 * it; bind resolves the three children by id and returns the holder, or throws naming the first id
 * it could not find.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogCollectionQuitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCollectionQuit;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvQuit;

  private DialogCollectionQuitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llCollectionQuit, @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvQuit) {
    this.rootView = rootView;
    this.llCollectionQuit = llCollectionQuit;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sizes the root's layout parameters, but the view is added only on request; that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_collection_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionQuitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, so with both text views missing only tv_continue is
    // reported.
    missingId: {
      id = R.id.ll_collection_quit;
      LinearLayoutCompat llCollectionQuit = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionQuit == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new DialogCollectionQuitBinding((RelativeLayout) rootView, llCollectionQuit,
          tvContinue, tvQuit);
    }
    // getResourceName renders the failing id as package:id/name, for example ending in id/tv_quit
    // when only the quit view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
