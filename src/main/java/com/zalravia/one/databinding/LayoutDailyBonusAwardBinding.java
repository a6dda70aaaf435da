/*
 * Binds twenty-five views laid out as five numbered groups, each with a background view, a success
 * image, a label image, a LinearLayoutCompat and a text view. The layout is inflated straight into
 * a caller-supplied parent, and that parent becomes the root, so the only entry points are the
 * two-argument inflate and bind. bind checks IDs in a fixed order: all backgrounds first, then
 * success images, labels, containers and texts. It throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class LayoutDailyBonusAwardBinding implements ViewBinding {
    /**
     * Holds whatever view was handed to bind. After inflate this is the caller's parent rather
     * than a view created from the layout, which is why it is a plain View.
     */
    @NonNull
    private final View rootView;
    /**
     * The five backgrounds are plain View, so any view class with these IDs passes.
     */
    @NonNull
    public final View awardBg1;
    @NonNull
    public final View awardBg2;
    @NonNull
    public final View awardBg3;
    @NonNull
    public final View awardBg4;
    @NonNull
    public final View awardBg5;
    @NonNull
    public final AppCompatImageView ivAwardSuccess1;
    @NonNull
    public final AppCompatImageView ivAwardSuccess2;
    @NonNull
    public final AppCompatImageView ivAwardSuccess3;
    @NonNull
    public final AppCompatImageView ivAwardSuccess4;
    @NonNull
    public final AppCompatImageView ivAwardSuccess5;
    @NonNull
    public final AppCompatImageView ivLabelAward1;
    @NonNull
    public final AppCompatImageView ivLabelAward2;
    @NonNull
    public final AppCompatImageView ivLabelAward3;
    @NonNull
    public final AppCompatImageView ivLabelAward4;
    @NonNull
    public final AppCompatImageView ivLabelAward5;
    @NonNull
    public final LinearLayoutCompat llAsward1;
    @NonNull
    public final LinearLayoutCompat llAsward2;
    @NonNull
    public final LinearLayoutCompat llAsward3;
    @NonNull
    public final LinearLayoutCompat llAsward4;
    @NonNull
    public final LinearLayoutCompat llAsward5;
    @NonNull
    public final AppCompatTextView tvAward1;
    @NonNull
    public final AppCompatTextView tvAward2;
    @NonNull
    public final AppCompatTextView tvAward3;
    @NonNull
    public final AppCompatTextView tvAward4;
    @NonNull
    public final AppCompatTextView tvAward5;

    /**
     * Private, and called only from bind once all twenty-five views are found, so every field is
     * non-null. Many arguments share a type, so the argument order must match the field order
     * exactly; swapping two of the same type would still compile but store views in the wrong
     * fields.
     */
    private LayoutDailyBonusAwardBinding(@NonNull View rootView, @NonNull View awardBg1, @NonNull View awardBg2,
                                         @NonNull View awardBg3, @NonNull View awardBg4, @NonNull View awardBg5,
                                         @NonNull AppCompatImageView ivAwardSuccess1,
                                         @NonNull AppCompatImageView ivAwardSuccess2,
                                         @NonNull AppCompatImageView ivAwardSuccess3,
                                         @NonNull AppCompatImageView ivAwardSuccess4,
                                         @NonNull AppCompatImageView ivAwardSuccess5,
                                         @NonNull AppCompatImageView ivLabelAward1,
                                         @NonNull AppCompatImageView ivLabelAward2,
                                         @NonNull AppCompatImageView ivLabelAward3,
                                         @NonNull AppCompatImageView ivLabelAward4,
                                         @NonNull AppCompatImageView ivLabelAward5,
                                         @NonNull LinearLayoutCompat llAsward1,
                                         @NonNull LinearLayoutCompat llAsward2,
                                         @NonNull LinearLayoutCompat llAsward3,
                                         @NonNull LinearLayoutCompat llAsward4,
                                         @NonNull LinearLayoutCompat llAsward5, @NonNull AppCompatTextView tvAward1,
                                         @NonNull AppCompatTextView tvAward2, @NonNull AppCompatTextView tvAward3,
                                         @NonNull AppCompatTextView tvAward4, @NonNull AppCompatTextView tvAward5) {
        this.rootView = rootView;
        this.awardBg1 = awardBg1;
        this.awardBg2 = awardBg2;
        this.awardBg3 = awardBg3;
        this.awardBg4 = awardBg4;
        this.awardBg5 = awardBg5;
        this.ivAwardSuccess1 = ivAwardSuccess1;
        this.ivAwardSuccess2 = ivAwardSuccess2;
        this.ivAwardSuccess3 = ivAwardSuccess3;
        this.ivAwardSuccess4 = ivAwardSuccess4;
        this.ivAwardSuccess5 = ivAwardSuccess5;
        this.ivLabelAward1 = ivLabelAward1;
        this.ivLabelAward2 = ivLabelAward2;
        this.ivLabelAward3 = ivLabelAward3;
        this.ivLabelAward4 = ivLabelAward4;
        this.ivLabelAward5 = ivLabelAward5;
        this.llAsward1 = llAsward1;
        this.llAsward2 = llAsward2;
        this.llAsward3 = llAsward3;
        this.llAsward4 = llAsward4;
        this.llAsward5 = llAsward5;
        this.tvAward1 = tvAward1;
        this.tvAward2 = tvAward2;
        this.tvAward3 = tvAward3;
        this.tvAward4 = tvAward4;
        this.tvAward5 = tvAward5;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is always added to parent, and parent is what gets bound, so there is no overload
     * without a parent.
     */
    @NonNull
    public static LayoutDailyBonusAwardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent fails here, with the message
        // parent, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this LayoutInflater.inflate overload attaches the new views to
        // parent. The returned view is not kept because the binding is built from parent.
        inflater.inflate(R.layout.layout_daily_bonus_award, parent);
        // bind searches everything inside parent, so views already there with the same IDs can be
        // matched. Calling inflate twice on one parent adds a second copy, and each lookup then
        // returns whichever match it finds first.
        return bind(parent);
    }

    @NonNull
    public static LayoutDailyBonusAwardBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twenty-five steps writes id before searching. A break therefore leaves id on
        // the first view not found, and every later ID goes unchecked.
        missingId:
        {
            id = R.id.award_bg1;
            View awardBg1 = ViewBindings.findChildViewById(rootView, id);
            if (awardBg1 == null) {
                break missingId;
            }

            id = R.id.award_bg2;
            View awardBg2 = ViewBindings.findChildViewById(rootView, id);
            if (awardBg2 == null) {
                break missingId;
            }

            id = R.id.award_bg3;
            View awardBg3 = ViewBindings.findChildViewById(rootView, id);
            if (awardBg3 == null) {
                break missingId;
            }

            id = R.id.award_bg4;
            View awardBg4 = ViewBindings.findChildViewById(rootView, id);
            if (awardBg4 == null) {
                break missingId;
            }

            id = R.id.award_bg5;
            View awardBg5 = ViewBindings.findChildViewById(rootView, id);
            if (awardBg5 == null) {
                break missingId;
            }

            id = R.id.iv_award_success1;
            AppCompatImageView ivAwardSuccess1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardSuccess1 == null) {
                break missingId;
            }

            id = R.id.iv_award_success2;
            AppCompatImageView ivAwardSuccess2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardSuccess2 == null) {
                break missingId;
            }

            id = R.id.iv_award_success3;
            AppCompatImageView ivAwardSuccess3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardSuccess3 == null) {
                break missingId;
            }

            id = R.id.iv_award_success4;
            AppCompatImageView ivAwardSuccess4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardSuccess4 == null) {
                break missingId;
            }

            id = R.id.iv_award_success5;
            AppCompatImageView ivAwardSuccess5 = ViewBindings.findChildViewById(rootView, id);
            if (ivAwardSuccess5 == null) {
                break missingId;
            }

            id = R.id.iv_label_award1;
            AppCompatImageView ivLabelAward1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAward1 == null) {
                break missingId;
            }

            id = R.id.iv_label_award2;
            AppCompatImageView ivLabelAward2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAward2 == null) {
                break missingId;
            }

            // Example: if iv_label_award3 is absent, the five backgrounds, the five success images
            // and the first two labels pass. This is the thirteenth lookup; the break leaves id
            // here, and the last twelve IDs are never checked.
            id = R.id.iv_label_award3;
            AppCompatImageView ivLabelAward3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAward3 == null) {
                break missingId;
            }

            id = R.id.iv_label_award4;
            AppCompatImageView ivLabelAward4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAward4 == null) {
                break missingId;
            }

            id = R.id.iv_label_award5;
            AppCompatImageView ivLabelAward5 = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAward5 == null) {
                break missingId;
            }

            // Containers are looked up separately from the images and texts, so bind does not
            // verify that any view sits inside a particular llAsward container.
            id = R.id.ll_asward1;
            LinearLayoutCompat llAsward1 = ViewBindings.findChildViewById(rootView, id);
            if (llAsward1 == null) {
                break missingId;
            }

            id = R.id.ll_asward2;
            LinearLayoutCompat llAsward2 = ViewBindings.findChildViewById(rootView, id);
            if (llAsward2 == null) {
                break missingId;
            }

            id = R.id.ll_asward3;
            LinearLayoutCompat llAsward3 = ViewBindings.findChildViewById(rootView, id);
            if (llAsward3 == null) {
                break missingId;
            }

            id = R.id.ll_asward4;
            LinearLayoutCompat llAsward4 = ViewBindings.findChildViewById(rootView, id);
            if (llAsward4 == null) {
                break missingId;
            }

            id = R.id.ll_asward5;
            LinearLayoutCompat llAsward5 = ViewBindings.findChildViewById(rootView, id);
            if (llAsward5 == null) {
                break missingId;
            }

            // Texts come last, so an absent tvAward ID is reported only when every other ID in
            // this layout was found.
            id = R.id.tv_award1;
            AppCompatTextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAward1 == null) {
                break missingId;
            }

            id = R.id.tv_award2;
            AppCompatTextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAward2 == null) {
                break missingId;
            }

            id = R.id.tv_award3;
            AppCompatTextView tvAward3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAward3 == null) {
                break missingId;
            }

            id = R.id.tv_award4;
            AppCompatTextView tvAward4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAward4 == null) {
                break missingId;
            }

            id = R.id.tv_award5;
            AppCompatTextView tvAward5 = ViewBindings.findChildViewById(rootView, id);
            if (tvAward5 == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so any View can be the root, unlike the
            // bindings that require a specific layout class.
            return new LayoutDailyBonusAwardBinding(rootView, awardBg1, awardBg2, awardBg3, awardBg4, awardBg5,
                    ivAwardSuccess1, ivAwardSuccess2, ivAwardSuccess3, ivAwardSuccess4, ivAwardSuccess5,
                    ivLabelAward1, ivLabelAward2, ivLabelAward3, ivLabelAward4, ivLabelAward5, llAsward1, llAsward2,
                    llAsward3, llAsward4, llAsward5, tvAward1, tvAward2, tvAward3, tvAward4, tvAward5);
        }
        // Reached only by a break; the failing ID is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
