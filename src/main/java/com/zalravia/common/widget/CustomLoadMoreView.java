/*
 * Builds the load-more row in code rather than from a layout. createView stacks three full-size
 * children in one frame: the loading spinner with its label, the failure hint and the end hint.
 * Each child gets the id that its matching getter returns, so the LoadMoreView base can find each
 * state's view by id.
 */
package com.zalravia.common.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more row of the flip question lists: a spinner with "加载中...", a retry hint after a
 * failure and an end hint, built in code.
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * Ids come from View.generateViewId once per instance, so the three differ, and every row this
     * instance builds reuses them.
     */
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        // Sizes are given in dp and turned into pixels; at density 3 the row is 132 px tall and
        // the spinner 54 px square.
        float density = parent.getResources().getDisplayMetrics().density;
        int height = (int) (44 * density);
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(parent.getContext());
        loading.setId(loadingId);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(parent.getContext());
        int size = (int) (18 * density);
        loading.addView(bar, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = label(parent, "加载中...");
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loading.addView(loadingText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // All three children fill the same frame and overlap, so the row reads right only while
        // one of them is visible.
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = label(parent, "加载失败，请点我重试");
        fail.setId(failId);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = label(parent, "没有更多数据了");
        end.setId(endId);
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Gives the three texts the same look: 13sp, grey #999999, centred in the full row.
     */
    private static TextView label(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Returns no layout resource id; the row's views come from createView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
