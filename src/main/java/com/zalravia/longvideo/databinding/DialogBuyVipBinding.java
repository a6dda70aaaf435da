/*
 * Gives typed access to the dialog_buy_vip layout: a LinearLayoutCompat root holding an inner row
 * and three text views for buy, cancel and content. Inflation and lookup are split so the same
 * bind can also wrap a view that is already inflated. bind checks the four ids in order and builds
 * the holder only if every one resolves.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogBuyVipBinding implements ViewBinding {
  /**
   * The root and llCollectionQuit are both LinearLayoutCompat but never the same view, because the
   * child lookup never matches the root itself.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llCollectionQuit;

  @NonNull
  public final AppCompatTextView tvBuyVip;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogBuyVipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llCollectionQuit, @NonNull AppCompatTextView tvBuyVip,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.llCollectionQuit = llCollectionQuit;
    this.tvBuyVip = tvBuyVip;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added afterwards, when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails the message names ll_collection_quit and no text view is looked
      // up.
      id = R.id.ll_collection_quit;
      LinearLayoutCompat llCollectionQuit = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionQuit == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      AppCompatTextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new DialogBuyVipBinding((LinearLayoutCompat) rootView, llCollectionQuit, tvBuyVip,
          tvCancel, tvContent);
    }
    // getResourceName turns the failing id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
