package com.zalravia.kidcourse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalravia.common.util.eventbus.XEventBus;
import com.zalravia.library_model.bean.CourseTopicData;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit video player of the kids course: a cover image before playback, a seek bar of the unit
 * duration with its node points, and the topics of an exercise unit. When playback reaches the node
 * of the current topic (nodes in seconds, one a topic in order), it pauses and posts
 * "show_topic_info" for the page to open the topic.
 */
public class CourseVideoPlayer extends StandardGSYVideoPlayer {

    private final List<CourseTopicData> topics = new ArrayList<>();
    private final List<Integer> nodes = new ArrayList<>();
    private int currentTopicPosition;
    private ImageView coverImage;
    private SeekBar seekBar;

    public CourseVideoPlayer(Context context) {
        super(context);
    }

    public CourseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            seekBar.setProgress((int) (currentPosition / 1000));
            if (currentTopicPosition < topics.size() && currentTopicPosition < nodes.size()
                    && currentPosition / 1000 >= nodes.get(currentTopicPosition)) {
                onVideoPause();
                XEventBus.INSTANCE.post("show_topic_info", "show_topic_info");
            }
        });
    }

    public void initTopicInfo(List<CourseTopicData> topicList) {
        topics.clear();
        topics.addAll(topicList);
        currentTopicPosition = 0;
    }

    public void setCurrentTopicPosition(int position) {
        currentTopicPosition = position;
    }

    /** The seek bar over the unit's duration (seconds) with its node points. */
    public void initSeekBar(int duration, List<Integer> nodeList) {
        nodes.clear();
        if (nodeList != null) nodes.addAll(nodeList);
        seekBar.setMax(duration);
    }

    public void loadCoverImage(String url, int placeholder) {
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholder).into(coverImage);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (coverImage != null) {
            coverImage.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        }
    }
}
