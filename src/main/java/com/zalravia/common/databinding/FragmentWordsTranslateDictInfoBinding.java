/*
 * Holds typed references to the views of the fragment_words_translate_dict_info layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so a returned binding always has all eight fields filled.
 */
public final class FragmentWordsTranslateDictInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout wordsTranslateDictRoot;

  @NonNull
  public final AppCompatTextView wordsTranslateDictDesc;

  @NonNull
  public final AppCompatImageView wordsTranslateDictGuidImage;

  @NonNull
  public final RecyclerView wordsTranslateDictRcv;

  @NonNull
  public final AppCompatTextView wordsTranslateDictReMethod;

  /**
   * Typed as plain View, so whatever view class the layout puts under this id binds without a
   * cast.
   */
  @NonNull
  public final View wordsTranslateDictReMethodView;

  @NonNull
  public final AppCompatRatingBar wordsTranslateDictStar;

  private FragmentWordsTranslateDictInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wordsTranslateDictRoot,
      @NonNull AppCompatTextView wordsTranslateDictDesc,
      @NonNull AppCompatImageView wordsTranslateDictGuidImage,
      @NonNull RecyclerView wordsTranslateDictRcv,
      @NonNull AppCompatTextView wordsTranslateDictReMethod,
      @NonNull View wordsTranslateDictReMethodView,
      @NonNull AppCompatRatingBar wordsTranslateDictStar) {
    this.rootView = rootView;
    this.wordsTranslateDictRoot = wordsTranslateDictRoot;
    this.wordsTranslateDictDesc = wordsTranslateDictDesc;
    this.wordsTranslateDictGuidImage = wordsTranslateDictGuidImage;
    this.wordsTranslateDictRcv = wordsTranslateDictRcv;
    this.wordsTranslateDictReMethod = wordsTranslateDictReMethod;
    this.wordsTranslateDictReMethodView = wordsTranslateDictReMethodView;
    this.wordsTranslateDictStar = wordsTranslateDictStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsTranslateDictInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsTranslateDictInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params, and the explicit addView
    // does the attaching. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_words_translate_dict_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsTranslateDictInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id it looked
    // for, so the throw below names the first absent view in lookup order.
    missingId: {
      id = R.id.words_translate_dict_desc;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup.
      AppCompatTextView wordsTranslateDictDesc = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictDesc == null) {
        break missingId;
      }

      id = R.id.words_translate_dict_guid_image;
      AppCompatImageView wordsTranslateDictGuidImage = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictGuidImage == null) {
        break missingId;
      }

      id = R.id.words_translate_dict_rcv;
      RecyclerView wordsTranslateDictRcv = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictRcv == null) {
        break missingId;
      }

      id = R.id.words_translate_dict_re_method;
      AppCompatTextView wordsTranslateDictReMethod = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictReMethod == null) {
        break missingId;
      }

      id = R.id.words_translate_dict_re_method_view;
      View wordsTranslateDictReMethodView = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictReMethodView == null) {
        break missingId;
      }

      // Last lookup: a missing star view is reported only if the five views before it were all
      // found.
      id = R.id.words_translate_dict_star;
      AppCompatRatingBar wordsTranslateDictStar = ViewBindings.findChildViewById(rootView, id);
      if (wordsTranslateDictStar == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if rootView is not a LinearLayout.
      return new FragmentWordsTranslateDictInfoBinding((LinearLayout) rootView,
          (LinearLayout) rootView, wordsTranslateDictDesc, wordsTranslateDictGuidImage,
          wordsTranslateDictRcv, wordsTranslateDictReMethod, wordsTranslateDictReMethodView,
          wordsTranslateDictStar);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing rating bar
    // yields a message ending in id/words_translate_dict_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
