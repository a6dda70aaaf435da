/*
 * Binds item_blank_anim, a layout whose root is itself an AppCompatTextView, so there are no
 * children to look up. The single field tvAnim is the root, the same object that getRoot returns.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalravia.longvideo.R;

public final class ItemBlankAnimBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvAnim;

  private ItemBlankAnimBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvAnim) {
    this.rootView = rootView;
    this.tvAnim = tvAnim;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlankAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlankAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the text view root is returned; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_blank_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlankAnimBinding bind(@NonNull View rootView) {
    // This bind has no missing-id path; it rejects a null root explicitly, and a root of another
    // view type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An alias of the root, not a separate view.
    AppCompatTextView tvAnim = (AppCompatTextView) rootView;

    return new ItemBlankAnimBinding((AppCompatTextView) rootView, tvAnim);
  }
}
