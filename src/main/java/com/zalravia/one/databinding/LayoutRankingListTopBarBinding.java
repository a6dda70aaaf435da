/*
 * Wraps the layout_ranking_list_top_bar layout and exposes only its LinearLayoutCompat root. No
 * child views are looked up, so binding never fails because of an absent ID.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalravia.one.R;

public final class LayoutRankingListTopBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private LayoutRankingListTopBarBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRankingListTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRankingListTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated unattached so the layout root is returned; a null parent with attachToParent
        // true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_ranking_list_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRankingListTopBarBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null rootView is rejected here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayoutCompat; this is the
        // only check made on the view.
        return new LayoutRankingListTopBarBinding((LinearLayoutCompat) rootView);
    }
}
