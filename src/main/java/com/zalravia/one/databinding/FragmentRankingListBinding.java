/*
 * Binds the fragment_ranking_list layout, rooted at a RelativeLayout, to typed references for a
 * QMUIEmptyViewCustom, a RecyclerView and a SmartRefreshLayout. Callers go through either inflate
 * method or call bind on a view inflated elsewhere. bind resolves the three ids in declaration
 * order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;

public final class FragmentRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyRanking;

  @NonNull
  public final RecyclerView rcvRanking;

  @NonNull
  public final SmartRefreshLayout refreshRanking;

  private FragmentRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyRanking, @NonNull RecyclerView rcvRanking,
      @NonNull SmartRefreshLayout refreshRanking) {
    this.rootView = rootView;
    this.emptyRanking = emptyRanking;
    this.rcvRanking = rcvRanking;
    this.refreshRanking = refreshRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root and not
    // parent. parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    // Manual attach, which needs a non-null parent. A bind failure below leaves the view already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // empty_ranking is checked first, so it is reported even if the other two ids are also
      // absent.
      id = R.id.empty_ranking;
      QMUIEmptyViewCustom emptyRanking = ViewBindings.findChildViewById(rootView, id);
      if (emptyRanking == null) {
        break missingId;
      }

      id = R.id.rcv_ranking;
      RecyclerView rcvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rcvRanking == null) {
        break missingId;
      }

      id = R.id.refresh_ranking;
      SmartRefreshLayout refreshRanking = ViewBindings.findChildViewById(rootView, id);
      if (refreshRanking == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found.
      return new FragmentRankingListBinding((RelativeLayout) rootView, emptyRanking, rcvRanking,
          refreshRanking);
    }
    // id holds the last id tried, which is the one that failed, and getResourceName turns it into
    // the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
