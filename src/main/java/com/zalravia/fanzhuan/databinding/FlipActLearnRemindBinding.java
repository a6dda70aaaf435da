/*
 * Holds typed references to the views of the flip_act_learn_remind layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binding for a reminder settings layout: a date row, two switches, a description, a date label
 * and an included top bar, all under a LinearLayout root.
 */
public final class FlipActLearnRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a text view, so it can hold several children and act as one
   * tappable row around tvRemindDate.
   */
  @NonNull
  public final LinearLayout llRemindDate;

  @NonNull
  public final SwitchCompat switchBtnApp;

  @NonNull
  public final SwitchCompat switchBtnWeixin;

  /**
   * Nested binding for the included top bar, created inside bind from the view found under the
   * topbar id.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRemindDate;

  private FlipActLearnRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRemindDate, @NonNull SwitchCompat switchBtnApp,
      @NonNull SwitchCompat switchBtnWeixin, @NonNull FlipLayoutTopbarBinding topbar,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvRemindDate) {
    this.rootView = rootView;
    this.llRemindDate = llRemindDate;
    this.switchBtnApp = switchBtnApp;
    this.switchBtnWeixin = switchBtnWeixin;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
    this.tvRemindDate = tvRemindDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActLearnRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root has no container LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActLearnRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater apply the parent's LayoutParams while
    // leaving attachment to the branch below.
    View root = inflater.inflate(R.layout.flip_act_learn_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActLearnRemindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks on null, so the exception after the block always
    // names the first missing id in declaration order.
    missingId: {
      id = R.id.ll_remind_date;
      LinearLayout llRemindDate = ViewBindings.findChildViewById(rootView, id);
      if (llRemindDate == null) {
        break missingId;
      }

      id = R.id.switch_btn_app;
      // Both switches are looked up separately; they are distinct ids, and a missing
      // switch_btn_weixin is reported even if switch_btn_app was found.
      SwitchCompat switchBtnApp = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnApp == null) {
        break missingId;
      }

      id = R.id.switch_btn_weixin;
      SwitchCompat switchBtnWeixin = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnWeixin == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar binding is built before tv_desc and tv_remind_date are checked. If either of
      // those is missing, this binding is discarded when the exception is thrown.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_remind_date;
      AppCompatTextView tvRemindDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindDate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException even
      // after every child was found.
      return new FlipActLearnRemindBinding((LinearLayout) rootView, llRemindDate, switchBtnApp,
          switchBtnWeixin, binding_topbar, tvDesc, tvRemindDate);
    }
    // Builds the message from the resource name of the last id tried, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
