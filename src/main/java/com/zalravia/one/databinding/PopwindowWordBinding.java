/*
 * Binds a word popup layout whose root is a LinearLayout. It holds views for the word, its
 * phonetic symbol and its explanation, a collect-state icon, a more icon, a Lottie animation and a
 * SpinKit loading indicator. Either inflate overload passes the inflated root to bind, which
 * resolves the nine child views one id at a time and wraps them in a holder of final fields. Any
 * missing id aborts the whole bind with a NullPointerException, so a partly built binding is never
 * returned.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.one.R;

public final class PopwindowWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWordCollectState;

  @NonNull
  public final AppCompatImageView ivWordMore;

  /**
   * The lookup's result is assigned to this type, so a view with this id that is of another class
   * would throw ClassCastException during bind.
   */
  @NonNull
  public final LottieAnimationView lottieWorldMedia;

  @NonNull
  public final RelativeLayout rlWord;

  @NonNull
  public final RelativeLayout rlWordInfo;

  @NonNull
  public final SpinKitView skvQueryLoading;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordExplain;

  @NonNull
  public final TextView tvWordPhoneticSymbol;

  private PopwindowWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWordCollectState, @NonNull AppCompatImageView ivWordMore,
      @NonNull LottieAnimationView lottieWorldMedia, @NonNull RelativeLayout rlWord,
      @NonNull RelativeLayout rlWordInfo, @NonNull SpinKitView skvQueryLoading,
      @NonNull TextView tvWord, @NonNull TextView tvWordExplain,
      @NonNull TextView tvWordPhoneticSymbol) {
    this.rootView = rootView;
    this.ivWordCollectState = ivWordCollectState;
    this.ivWordMore = ivWordMore;
    this.lottieWorldMedia = lottieWorldMedia;
    this.rlWord = rlWord;
    this.rlWordInfo = rlWordInfo;
    this.skvQueryLoading = skvQueryLoading;
    this.tvWord = tvWord;
    this.tvWordExplain = tvWordExplain;
    this.tvWordPhoneticSymbol = tvWordPhoneticSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but it returns the
    // popup root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.popwindow_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowWordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported. If both
      // iv_word_more and tv_word were absent, the message would name iv_word_more.
      id = R.id.iv_word_collect_state;
      AppCompatImageView ivWordCollectState = ViewBindings.findChildViewById(rootView, id);
      if (ivWordCollectState == null) {
        break missingId;
      }

      id = R.id.iv_word_more;
      AppCompatImageView ivWordMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWordMore == null) {
        break missingId;
      }

      id = R.id.lottie_world_media;
      LottieAnimationView lottieWorldMedia = ViewBindings.findChildViewById(rootView, id);
      if (lottieWorldMedia == null) {
        break missingId;
      }

      id = R.id.rl_word;
      RelativeLayout rlWord = ViewBindings.findChildViewById(rootView, id);
      if (rlWord == null) {
        break missingId;
      }

      id = R.id.rl_word_info;
      RelativeLayout rlWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlWordInfo == null) {
        break missingId;
      }

      id = R.id.skv_query_loading;
      SpinKitView skvQueryLoading = ViewBindings.findChildViewById(rootView, id);
      if (skvQueryLoading == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_explain;
      TextView tvWordExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvWordExplain == null) {
        break missingId;
      }

      id = R.id.tv_word_phonetic_symbol;
      TextView tvWordPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPhoneticSymbol == null) {
        break missingId;
      }

      // The root is cast here, after all the lookups, so a root that is not a LinearLayout fails
      // only once every child has been found.
      return new PopwindowWordBinding((LinearLayout) rootView, ivWordCollectState, ivWordMore,
          lottieWorldMedia, rlWord, rlWordInfo, skvQueryLoading, tvWord, tvWordExplain,
          tvWordPhoneticSymbol);
    }
    // getResourceName turns the int id back into its resource name for the message. This line is
    // reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
