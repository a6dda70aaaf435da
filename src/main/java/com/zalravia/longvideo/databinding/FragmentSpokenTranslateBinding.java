/*
 * Wraps the view tree of the fragment_spoken_translate layout as typed, non-null fields: a
 * ScrollView root holding an edit field, two horn images, a horn container and three text views.
 * Callers either inflate the layout through one of the inflate overloads, which always end in
 * bind, or pass an already inflated tree straight to bind. bind resolves every child before the
 * private constructor runs, so a returned instance never has a missing field. If any child is
 * absent, bind throws instead of returning.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class FragmentSpokenTranslateBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, typed as the ScrollView that bind casts the
   * layout root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etTranslate;

  @NonNull
  public final AppCompatImageView gifHorn;

  @NonNull
  public final AppCompatImageView ivHorn;

  @NonNull
  public final RelativeLayout rlHorn;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvTranslateQuestion;

  @NonNull
  public final AppCompatTextView tvTranslateTitle;

  /**
   * Private so that instances come only from bind, after every lookup has already succeeded.
   */
  private FragmentSpokenTranslateBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etTranslate, @NonNull AppCompatImageView gifHorn,
      @NonNull AppCompatImageView ivHorn, @NonNull RelativeLayout rlHorn,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvTranslateQuestion,
      @NonNull AppCompatTextView tvTranslateTitle) {
    this.rootView = rootView;
    this.etTranslate = etTranslate;
    this.gifHorn = gifHorn;
    this.ivHorn = ivHorn;
    this.rlHorn = rlHorn;
    this.tvContinue = tvContinue;
    this.tvTranslateQuestion = tvTranslateQuestion;
    this.tvTranslateTitle = tvTranslateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a given parent supplies layout
    // params and the inflater returns the layout root itself, which bind needs to cast. addView
    // then attaches it explicitly, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spoken_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenTranslateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported.
    int id;
    // id is written before each lookup, so on a break it still names the view that failed. For
    // example, if et_translate and gif_horn resolve but iv_horn does not, the block exits with id
    // equal to R.id.iv_horn and the message reports that name.
    missingId: {
      id = R.id.et_translate;
      AppCompatEditText etTranslate = ViewBindings.findChildViewById(rootView, id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.gif_horn;
      AppCompatImageView gifHorn = ViewBindings.findChildViewById(rootView, id);
      if (gifHorn == null) {
        break missingId;
      }

      id = R.id.iv_horn;
      AppCompatImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivHorn == null) {
        break missingId;
      }

      id = R.id.rl_horn;
      RelativeLayout rlHorn = ViewBindings.findChildViewById(rootView, id);
      if (rlHorn == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_translate_question;
      AppCompatTextView tvTranslateQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateQuestion == null) {
        break missingId;
      }

      id = R.id.tv_translate_title;
      AppCompatTextView tvTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of any other type throws
      // ClassCastException here.
      return new FragmentSpokenTranslateBinding((ScrollView) rootView, etTranslate, gifHorn,
          ivHorn, rlHorn, tvContinue, tvTranslateQuestion, tvTranslateTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
