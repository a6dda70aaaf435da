/*
 * Builds typed references to the required views of the activity_listening_study layout, whose root
 * is a CoordinatorLayout. Both inflate overloads funnel into bind, which resolves eleven ids in a
 * fixed order. bind throws on the first id that is absent and otherwise hands every view to the
 * private constructor, so a returned binding never carries a null field. getRoot returns the
 * CoordinatorLayout the lookups ran against; the app bar, tab and pager fields only hold
 * references and set up no wiring between them.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class ActivityListeningStudyBinding implements ViewBinding {
  /**
   * Declared CoordinatorLayout, so the cast in bind throws ClassCastException if the layout's top
   * element is any other type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarListening;

  @NonNull
  public final QMUIEmptyViewCustom emptyListeningStudy;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final LinearLayoutCompat llStartStudy;

  @NonNull
  public final TabLayout tabCategory;

  @NonNull
  public final AppCompatTextView tvListeningCustom;

  @NonNull
  public final AppCompatTextView tvListeningDesc;

  @NonNull
  public final AppCompatTextView tvListeningSecondaryTitle;

  @NonNull
  public final AppCompatTextView tvListeningTitle;

  @NonNull
  public final ViewPager2 vpCategory;

  /**
   * Reached only from bind once all eleven lookups have succeeded. Four parameters share the type
   * AppCompatTextView, so a swapped argument order in bind would still compile but assign the
   * wrong views to the fields.
   */
  private ActivityListeningStudyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarListening, @NonNull QMUIEmptyViewCustom emptyListeningStudy,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivTopBg,
      @NonNull LinearLayoutCompat llStartStudy, @NonNull TabLayout tabCategory,
      @NonNull AppCompatTextView tvListeningCustom, @NonNull AppCompatTextView tvListeningDesc,
      @NonNull AppCompatTextView tvListeningSecondaryTitle,
      @NonNull AppCompatTextView tvListeningTitle, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.appbarListening = appbarListening;
    this.emptyListeningStudy = emptyListeningStudy;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.llStartStudy = llStartStudy;
    this.tabCategory = tabCategory;
    this.tvListeningCustom = tvListeningCustom;
    this.tvListeningDesc = tvListeningDesc;
    this.tvListeningSecondaryTitle = tvListeningSecondaryTitle;
    this.tvListeningTitle = tvListeningTitle;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListeningStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached, so the root's layout_ attributes get
    // no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListeningStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind needs, while a non-null parent
    // still shapes its LayoutParams; attaching happens on the next step. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_listening_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListeningStudyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookups search rootView's whole subtree and are independent, so reordering them only changes
    // which id is blamed. Example: if empty_listening_study is absent, the block is left right
    // after appbar_listening is found, id holds R.id.empty_listening_study, and none of the later
    // nine ids are looked up.
    missingId: {
      id = R.id.appbar_listening;
      AppBarLayout appbarListening = ViewBindings.findChildViewById(rootView, id);
      if (appbarListening == null) {
        break missingId;
      }

      id = R.id.empty_listening_study;
      QMUIEmptyViewCustom emptyListeningStudy = ViewBindings.findChildViewById(rootView, id);
      if (emptyListeningStudy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_start_study;
      LinearLayoutCompat llStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStartStudy == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TabLayout tabCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabCategory == null) {
        break missingId;
      }

      id = R.id.tv_listening_custom;
      AppCompatTextView tvListeningCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningCustom == null) {
        break missingId;
      }

      id = R.id.tv_listening_desc;
      AppCompatTextView tvListeningDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningDesc == null) {
        break missingId;
      }

      id = R.id.tv_listening_secondary_title;
      AppCompatTextView tvListeningSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_listening_title;
      AppCompatTextView tvListeningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningTitle == null) {
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      return new ActivityListeningStudyBinding((CoordinatorLayout) rootView, appbarListening,
          emptyListeningStudy, ivBack, ivTopBg, llStartStudy, tabCategory, tvListeningCustom,
          tvListeningDesc, tvListeningSecondaryTitle, tvListeningTitle, vpCategory);
    }
    // Reached only via break; getResourceName turns the last assigned id into package:type/entry
    // text so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
