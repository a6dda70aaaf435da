/*
 * Binds the item_recently_played layout. It holds a LinearLayoutCompat root and the single text
 * view tv_recently_date found below it. inflate builds the tree and passes it to bind, which can
 * also wrap a tree inflated elsewhere.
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

public final class ItemRecentlyPlayedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvRecentlyDate;

  private ItemRecentlyPlayedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvRecentlyDate) {
    this.rootView = rootView;
    this.tvRecentlyDate = tvRecentlyDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved to layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyPlayedBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      id = R.id.tv_recently_date;
      // Being the only required child, this is the only ID that can appear in the exception.
      AppCompatTextView tvRecentlyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemRecentlyPlayedBinding((LinearLayoutCompat) rootView, tvRecentlyDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name read here is in package:type/entry form, ending in id/tv_recently_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
