/*
 * Wraps the view tree inflated from R.layout.activity_collect, whose root is a RelativeLayout, and
 * exposes nineteen of its descendant views as typed final fields. Both inflate overloads lead into
 * bind. bind looks up each view by its R.id constant in a fixed order and only then calls the
 * private constructor, so every instance holds a full set of non-null references. If a single view
 * is absent, the whole bind fails with a NullPointerException naming that ID. The object holds
 * only these references and adds no behaviour of its own.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as the concrete RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor and points into the rootView tree, so it
   * refers to the same view for the life of this object.
   */
  @NonNull
  public final QMUIEmptyViewCustom emptyCollect;

  @NonNull
  public final AppCompatImageView emptyContent;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivInputClear;

  @NonNull
  public final LinearLayoutCompat llControl;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final RecyclerView rcvCollect;

  @NonNull
  public final SmartRefreshLayout refreshCollect;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final LinearLayoutCompat rlSearch;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvGroup;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final View vTopBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself only stores them.
   */
  private ActivityCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyCollect, @NonNull AppCompatImageView emptyContent,
      @NonNull AppCompatEditText etSearch, @NonNull FrameLayout flFilter,
      @NonNull FrameLayout flSetting, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivInputClear, @NonNull LinearLayoutCompat llControl,
      @NonNull LinearLayoutCompat llEdit, @NonNull RecyclerView rcvCollect,
      @NonNull SmartRefreshLayout refreshCollect, @NonNull RelativeLayout rlGroup,
      @NonNull LinearLayoutCompat rlSearch, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvGroup,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvSelectAll,
      @NonNull View vTopBar) {
    this.rootView = rootView;
    this.emptyCollect = emptyCollect;
    this.emptyContent = emptyContent;
    this.etSearch = etSearch;
    this.flFilter = flFilter;
    this.flSetting = flSetting;
    this.ivBack = ivBack;
    this.ivInputClear = ivInputClear;
    this.llControl = llControl;
    this.llEdit = llEdit;
    this.rcvCollect = rcvCollect;
    this.refreshCollect = refreshCollect;
    this.rlGroup = rlGroup;
    this.rlSearch = rlSearch;
    this.rlTitle = rlTitle;
    this.tvDelete = tvDelete;
    this.tvGroup = tvGroup;
    this.tvMove = tvMove;
    this.tvSelectAll = tvSelectAll;
    this.vTopBar = vTopBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. It is always the view that bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The returned root is therefore detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is
    // always left to the next lines, so the view returned is the layout's own RelativeLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end throws ClassCastException if the given root is not a RelativeLayout.
   */
  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a failed lookup can still name the view that was
    // not found.
    int id;
    // Any break in this labelled block jumps past the return to the error path. Reaching the code
    // after the block therefore means exactly one lookup returned null.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both empty_collect and v_top_bar
      // were absent, the error would name empty_collect only.
      id = R.id.empty_collect;
      QMUIEmptyViewCustom emptyCollect = ViewBindings.findChildViewById(rootView, id);
      if (emptyCollect == null) {
        break missingId;
      }

      id = R.id.empty_content;
      AppCompatImageView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_input_clear;
      AppCompatImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClear == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayoutCompat llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.rcv_collect;
      RecyclerView rcvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rcvCollect == null) {
        break missingId;
      }

      id = R.id.refresh_collect;
      SmartRefreshLayout refreshCollect = ViewBindings.findChildViewById(rootView, id);
      if (refreshCollect == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.rl_search;
      LinearLayoutCompat rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_group;
      AppCompatTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_move;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityCollectBinding((RelativeLayout) rootView, emptyCollect, emptyContent,
          etSearch, flFilter, flSetting, ivBack, ivInputClear, llControl, llEdit, rcvCollect,
          refreshCollect, rlGroup, rlSearch, rlTitle, tvDelete, tvGroup, tvMove, tvSelectAll,
          vTopBar);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
