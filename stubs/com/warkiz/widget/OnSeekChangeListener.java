// Stand-in for IndicatorSeekBar (com.warkiz.widget.OnSeekChangeListener): told when the thumb starts, moves and stops.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
