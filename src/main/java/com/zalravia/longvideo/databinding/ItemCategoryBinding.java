/*
 * Binds item_category: a LinearLayoutCompat root with a CardView, a QMUIRadiusImageView cover and
 * a title text. inflate creates the tree and passes it to bind, which searches for the card, cover
 * and title in that order. It builds the binding only when all three exist. The fields only
 * reference the views; loading the cover or setting the title is left to the code holding the
 * binding.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.longvideo.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvCategory;

  /**
   * The binding only stores this reference and sets nothing on it.
   */
  @NonNull
  public final QMUIRadiusImageView ivCategoryCover;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  private ItemCategoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cvCategory,
      @NonNull QMUIRadiusImageView ivCategoryCover, @NonNull AppCompatTextView tvCategoryTitle) {
    this.rootView = rootView;
    this.cvCategory = cvCategory;
    this.ivCategoryCover = ivCategoryCover;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned for bind; attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported.
    int id;
    // For example, with the card present and the cover absent, the block breaks with id equal to
    // R.id.iv_category_cover, and the title is never searched.
    missingId: {
      id = R.id.cv_category;
      CardView cvCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvCategory == null) {
        break missingId;
      }

      id = R.id.iv_category_cover;
      QMUIRadiusImageView ivCategoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryCover == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root; any other root type throws ClassCastException
      // after all three lookups succeeded.
      return new ItemCategoryBinding((LinearLayoutCompat) rootView, cvCategory, ivCategoryCover,
          tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
