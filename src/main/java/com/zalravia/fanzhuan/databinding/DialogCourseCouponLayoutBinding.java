/*
 * Holds typed references to the views of the dialog_course_coupon_layout layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binding for a coupon dialog layout with a LinearLayout root, an image, two text views and three
 * tappable views. It is built only through bind, which either fills every field or throws.
 */
public final class DialogCourseCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buy, close and done are kept as plain View, so any widget class with the right id satisfies
   * bind, and callers get only the View API for them.
   */
  @NonNull
  public final View dialogCourseCouponBuy;

  @NonNull
  public final View dialogCourseCouponClose;

  /**
   * Typed as AppCompatTextView, so a view with this id of another class fails in bind with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final AppCompatTextView dialogCourseCouponDesc;

  @NonNull
  public final View dialogCourseCouponDone;

  @NonNull
  public final AppCompatImageView dialogCourseCouponImage;

  @NonNull
  public final AppCompatTextView dialogCourseCouponMoney;

  private DialogCourseCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dialogCourseCouponBuy, @NonNull View dialogCourseCouponClose,
      @NonNull AppCompatTextView dialogCourseCouponDesc, @NonNull View dialogCourseCouponDone,
      @NonNull AppCompatImageView dialogCourseCouponImage, @NonNull AppCompatTextView dialogCourseCouponMoney) {
    this.rootView = rootView;
    this.dialogCourseCouponBuy = dialogCourseCouponBuy;
    this.dialogCourseCouponClose = dialogCourseCouponClose;
    this.dialogCourseCouponDesc = dialogCourseCouponDesc;
    this.dialogCourseCouponDone = dialogCourseCouponDone;
    this.dialogCourseCouponImage = dialogCourseCouponImage;
    this.dialogCourseCouponMoney = dialogCourseCouponMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller, for example a dialog, decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the inflater never attaches the
    // root. The root is added to parent here only on request, and bind then runs on the same root
    // in both cases.
    View root = inflater.inflate(R.layout.dialog_course_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: buy, close, desc, done, image, money. When several ids are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.dialog_course_coupon_buy;
      View dialogCourseCouponBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponBuy == null) {
        break missingId;
      }

      id = R.id.dialog_course_coupon_close;
      View dialogCourseCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponClose == null) {
        break missingId;
      }

      id = R.id.dialog_course_coupon_desc;
      // The generic result type is inferred from the assignment, so this line is also where a
      // wrongly typed view with this id would throw.
      AppCompatTextView dialogCourseCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponDesc == null) {
        break missingId;
      }

      id = R.id.dialog_course_coupon_done;
      View dialogCourseCouponDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponDone == null) {
        break missingId;
      }

      id = R.id.dialog_course_coupon_image;
      AppCompatImageView dialogCourseCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponImage == null) {
        break missingId;
      }

      id = R.id.dialog_course_coupon_money;
      AppCompatTextView dialogCourseCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogCourseCouponMoney == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogCourseCouponLayoutBinding((LinearLayout) rootView, dialogCourseCouponBuy,
          dialogCourseCouponClose, dialogCourseCouponDesc, dialogCourseCouponDone,
          dialogCourseCouponImage, dialogCourseCouponMoney);
    }
    // id still holds the failing lookup's value, because break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
