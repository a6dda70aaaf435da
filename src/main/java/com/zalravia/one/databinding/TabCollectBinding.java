/*
 * Binds a collect tab view made of a LinearLayoutCompat root, a label text and an indicator view.
 * bind finds the label and then the indicator by id, and if either is missing it aborts with a
 * NullPointerException naming that view.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class TabCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvTabCollect;

  /**
   * Typed only as View, so a view of any class under v_indicator satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View vIndicator;

  private TabCollectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvTabCollect, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.tvTabCollect = tvTabCollect;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so bind always receives the
    // inflated tab root.
    View root = inflater.inflate(R.layout.tab_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_tab_collect;
      AppCompatTextView tvTabCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCollect == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      // This is checked after the label, so if both are absent the message names tv_tab_collect
      // instead.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root is cast only here, once both children exist. A root that is not a
      // LinearLayoutCompat throws ClassCastException at this point.
      return new TabCollectBinding((LinearLayoutCompat) rootView, tvTabCollect, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
