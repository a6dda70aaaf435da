/*
 * Wraps the item_video layout so callers reach its views through typed final fields instead of
 * repeated lookups. Both inflate overloads end in bind. bind finds six required child views by ID,
 * throws a NullPointerException naming the first one it cannot find, and otherwise passes all of
 * them to the private constructor. The root must be a ShadowLayout because bind casts it, and
 * getRoot returns that same instance.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.one.R;

/**
 * 视频
 */
public final class ItemVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as ShadowLayout so callers get the
     * concrete class without casting.
     */
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final AppCompatImageView ivVideoAnswerTag;
    @NonNull
    public final AppCompatImageView ivVideoCollectState;
    @NonNull
    public final QMUIRadiusImageView ivVideoThumb;
    @NonNull
    public final LinearLayoutCompat llItemVideo;
    @NonNull
    public final RelativeLayout rlVideoCollectState;
    @NonNull
    public final AppCompatTextView tvVideoIntroduce;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
     */
    private ItemVideoBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatImageView ivVideoAnswerTag,
                             @NonNull AppCompatImageView ivVideoCollectState, @NonNull QMUIRadiusImageView ivVideoThumb,
                             @NonNull LinearLayoutCompat llItemVideo, @NonNull RelativeLayout rlVideoCollectState,
                             @NonNull AppCompatTextView tvVideoIntroduce) {
        this.rootView = rootView;
        this.ivVideoAnswerTag = ivVideoAnswerTag;
        this.ivVideoCollectState = ivVideoCollectState;
        this.ivVideoThumb = ivVideoThumb;
        this.llItemVideo = llItemVideo;
        this.rlVideoCollectState = rlVideoCollectState;
        this.tvVideoIntroduce = tvVideoIntroduce;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Always inflated with attachToParent false, so the returned view is the layout root
        // itself; passing parent still lets the container's type resolve the root's layout params.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        // Attaching by hand keeps bind working on the layout root. parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // view not found; the views after it are not checked.
        missingId:
        {
            id = R.id.iv_video_answer_tag;
            AppCompatImageView ivVideoAnswerTag = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoAnswerTag == null) {
                break missingId;
            }

            id = R.id.iv_video_collect_state;
            AppCompatImageView ivVideoCollectState = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCollectState == null) {
                break missingId;
            }

            id = R.id.iv_video_thumb;
            QMUIRadiusImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoThumb == null) {
                break missingId;
            }

            id = R.id.ll_item_video;
            LinearLayoutCompat llItemVideo = ViewBindings.findChildViewById(rootView, id);
            if (llItemVideo == null) {
                break missingId;
            }

            id = R.id.rl_video_collect_state;
            RelativeLayout rlVideoCollectState = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoCollectState == null) {
                break missingId;
            }

            // Example: if only tv_video_introduce is absent, the five earlier lookups pass, this
            // one breaks with id still set here, and the exception names that resource.
            id = R.id.tv_video_introduce;
            AppCompatTextView tvVideoIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoIntroduce == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ShadowLayout.
            return new ItemVideoBinding((ShadowLayout) rootView, ivVideoAnswerTag, ivVideoCollectState, ivVideoThumb,
                    llItemVideo, rlVideoCollectState, tvVideoIntroduce);
        }
        // Reached only through a break; getResourceName turns the stored ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
