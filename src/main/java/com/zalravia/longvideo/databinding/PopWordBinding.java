/*
 * Inflates or wraps the pop_word layout, a LinearLayout root holding the views of a word panel:
 * texts, icons, a Lottie animation, a SpinKit spinner and two containers. The inflate overloads
 * create the tree and defer to bind, which resolves all nine children by id in a fixed order and
 * stops at the first absent one, throwing with that id's resource name. A returned binding
 * therefore holds every view non-null, and callers reach them through its final fields.
 */
package com.zalravia.longvideo.databinding;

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
import com.zalravia.longvideo.R;

public final class PopWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWordCollectState;

  @NonNull
  public final AppCompatImageView ivWordMore;

  /**
   * Typed as LottieAnimationView, so callers can start, stop or swap its animation directly
   * without a cast.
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

  /**
   * Only bind calls this constructor, after every argument has passed its null check, so the
   * fields are never null.
   */
  private PopWordBinding(@NonNull LinearLayout rootView,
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
  public static PopWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; the attach step below needs
    // parent non-null when requested.
    View root = inflater.inflate(R.layout.pop_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order from the collect icon to the phonetic text; if both
      // iv_word_more and tv_word are absent, only iv_word_more appears in the message because the
      // first failure breaks out.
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
      // The lookup accepts any view type, so a lottie_world_media view that is not a
      // LottieAnimationView surfaces as ClassCastException at this assignment rather than the
      // missing-view exception.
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

      // Only the root is cast here; it must be a LinearLayout, or ClassCastException follows after
      // all nine children were found.
      return new PopWordBinding((LinearLayout) rootView, ivWordCollectState, ivWordMore,
          lottieWorldMedia, rlWord, rlWordInfo, skvQueryLoading, tvWord, tvWordExplain,
          tvWordPhoneticSymbol);
    }
    // Reached solely through a break, with id still holding the failing lookup, for example the
    // package-qualified name of skv_query_loading if that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
