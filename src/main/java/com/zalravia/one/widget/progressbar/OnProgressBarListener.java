/*
 * Callback receiving a progress bar's current value and its maximum.
 */
package com.zalravia.one.widget.progressbar;

public interface OnProgressBarListener {

    /**
     * 进度改变
     */
    void onProgressChange(long current, long max);
}
