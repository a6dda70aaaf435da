/*
 * Inflates the dialog_spoken_quit layout, whose root is a LinearLayoutCompat, and binds its three
 * required children. inflate creates the tree without attaching it, then bind resolves the
 * children and wraps them together with the root. Instances come only from bind, so every field is
 * non-null once an instance exists. A missing child stops binding with a NullPointerException
 * naming its ID.
 */
package com.zalravia.longvideo.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogSpokenQuitBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayoutCompat llCollectionQuit;
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView tvQuit;

    /**
     * Private so that only bind, after its null checks, can build an instance.
     */
    private DialogSpokenQuitBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull LinearLayoutCompat llCollectionQuit,
                                   @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvQuit) {
        this.rootView = rootView;
        this.llCollectionQuit = llCollectionQuit;
        this.tvContinue = tvContinue;
        this.tvQuit = tvQuit;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpokenQuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpokenQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind always receives
        // the new layout's root and not parent. If attachToParent is true and parent is null, that
        // addView call fails.
        View root = inflater.inflate(R.layout.dialog_spoken_quit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Silences the lint check on the R.id references used below and has no effect at run time.
     */
    @SuppressLint("NonConstantResRef")
    @NonNull
    public static DialogSpokenQuitBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds exactly the ID that came
        // back null. The checks run llCollectionQuit, then tvContinue, then tvQuit.
        missingId:
        {
            id = R.id.ll_collection_quit;
            LinearLayoutCompat llCollectionQuit = ViewBindings.findChildViewById(rootView, id);
            if (llCollectionQuit == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

            // The cast runs only after all three children are found, and throws ClassCastException
            // if the root is not a LinearLayoutCompat.
            return new DialogSpokenQuitBinding((LinearLayoutCompat) rootView, llCollectionQuit, tvContinue, tvQuit);
        }
        // Turns the failing numeric ID into its resource name, so the message names the layout
        // entry and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
