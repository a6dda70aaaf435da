/*
 * Gives typed access to the dialog_create_group layout: a LinearLayoutCompat root holding an edit
 * field, an image, a RelativeLayout and two text views. Either inflate overload produces the root
 * view and hands it to bind. bind finds all five children by id before calling the private
 * constructor, so a returned instance never has a null field. When a child id is absent, bind
 * throws a NullPointerException carrying that id's resource name instead of returning a partial
 * binding.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogCreateGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The AppCompatEditText for the view with id et_group_name; reads and writes through this
     * field reach that view with no further lookup.
     */
    @NonNull
    public final AppCompatEditText etGroupName;

    @NonNull
    public final AppCompatImageView ivGroupDefault;

    @NonNull
    public final RelativeLayout rlGroupDefault;

    @NonNull
    public final AppCompatTextView tvEditGroupTitle;

    @NonNull
    public final AppCompatTextView tvSaveGroup;

    /**
     * Assigns only; every field's non-null guarantee comes from the checks in bind.
     */
    private DialogCreateGroupBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatEditText etGroupName,
            @NonNull AppCompatImageView ivGroupDefault, @NonNull RelativeLayout rlGroupDefault,
            @NonNull AppCompatTextView tvEditGroupTitle, @NonNull AppCompatTextView tvSaveGroup) {
        this.rootView = rootView;
        this.etGroupName = etGroupName;
        this.ivGroupDefault = ivGroupDefault;
        this.rlGroupDefault = rlGroupDefault;
        this.tvEditGroupTitle = tvEditGroupTitle;
        this.tvSaveGroup = tvSaveGroup;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root's layout parameters are built for parent when one is given, yet it is attached
        // only through addView below, so attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.dialog_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened when bind runs, so a missing child throws after the root
        // sits inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogCreateGroupBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        // Reaching the code after this block means some lookup failed, because a full pass returns
        // inside it.
        missingId: {
            // Order matters for the error: an absent et_group_name is reported even if later ids
            // are absent too.
            id = R.id.et_group_name;
            AppCompatEditText etGroupName = ViewBindings.findChildViewById(rootView, id);
            if (etGroupName == null) {
                break missingId;
            }

            id = R.id.iv_group_default;
            AppCompatImageView ivGroupDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupDefault == null) {
                break missingId;
            }

            id = R.id.rl_group_default;
            RelativeLayout rlGroupDefault = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupDefault == null) {
                break missingId;
            }

            id = R.id.tv_edit_group_title;
            AppCompatTextView tvEditGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_save_group;
            AppCompatTextView tvSaveGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveGroup == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat, so the layout's
            // outer element must stay that class.
            return new DialogCreateGroupBinding((LinearLayoutCompat) rootView, etGroupName, ivGroupDefault,
                    rlGroupDefault, tvEditGroupTitle, tvSaveGroup);
        }
        // id is the value of the failed lookup; getResourceName gives its readable form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
