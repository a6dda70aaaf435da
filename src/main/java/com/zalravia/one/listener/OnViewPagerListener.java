package com.zalravia.one.listener;

/**
 * Describe:ViewPager效果时的监听
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /*
     * 释放
     * @param isNext 是不是下一个
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     */
    void onPageSelected(int position, boolean isBottom);
}
