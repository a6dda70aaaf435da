/*
 * Turns the dialog_analysis layout into a typed holder whose fields reach its empty view, VIP tip
 * image, VIP row and web view. Both inflate overloads inflate the layout and pass the result to
 * bind, which looks up each child by id in a fixed order. The holder is built only when all four
 * views are found. Callers then read the views straight from its final fields.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.LectureWebView;
import com.zalravia.longvideo.R;

public final class DialogAnalysisBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyAnalysis;

  @NonNull
  public final AppCompatImageView ivAnalysisTipsVip;

  @NonNull
  public final LinearLayoutCompat llAnalysisVip;

  @NonNull
  public final LectureWebView webAnalysis;

  private DialogAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyAnalysis, @NonNull AppCompatImageView ivAnalysisTipsVip,
      @NonNull LinearLayoutCompat llAnalysisVip, @NonNull LectureWebView webAnalysis) {
    this.rootView = rootView;
    this.emptyAnalysis = emptyAnalysis;
    this.ivAnalysisTipsVip = ivAnalysisTipsVip;
    this.llAnalysisVip = llAnalysisVip;
    this.webAnalysis = webAnalysis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent's layout parameters apply, and the
    // view is added below only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that was being searched, so only the
    // first missing view is named.
    missingId: {
      id = R.id.empty_analysis;
      QMUIEmptyViewCustom emptyAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_analysis_tips_vip;
      AppCompatImageView ivAnalysisTipsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysisTipsVip == null) {
        break missingId;
      }

      id = R.id.ll_analysis_vip;
      LinearLayoutCompat llAnalysisVip = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysisVip == null) {
        break missingId;
      }

      id = R.id.web_analysis;
      LectureWebView webAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (webAnalysis == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, otherwise a ClassCastException is
      // thrown here.
      return new DialogAnalysisBinding((RelativeLayout) rootView, emptyAnalysis, ivAnalysisTipsVip,
          llAnalysisVip, webAnalysis);
    }
    // getResourceName gives the package:type/entry form, so a missing web_analysis yields a
    // message ending in id/web_analysis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
