/*
 * Gives typed access to the views of the item_vocabulary layout. The inflate overloads create the
 * layout and pass its root to bind, which checks six child IDs in a fixed order. bind throws a
 * NullPointerException naming the first ID it cannot find, and otherwise builds the binding. The
 * root RelativeLayout is stored twice, as rootView and as rlItemVocabulary, and both fields refer
 * to the same object.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * 词汇学习
 */
public final class ItemVocabularyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView ivHorn;
    @NonNull
    public final AppCompatImageView ivVocabularyEdit;
    /**
     * The same object as rootView: bind takes it from the root by a cast rather than by searching
     * for an ID.
     */
    @NonNull
    public final RelativeLayout rlItemVocabulary;
    @NonNull
    public final RelativeLayout rlVocabularyCollect;
    @NonNull
    public final RelativeLayout rlVocabularyEdit;
    @NonNull
    public final TextView tvDefinition;
    @NonNull
    public final TextView tvPronunciation;
    @NonNull
    public final TextView tvWord;

    /**
     * Private, and bind is the only caller. bind passes the root, cast to RelativeLayout, both as
     * rootView and as rlItemVocabulary.
     */
    private ItemVocabularyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivHorn,
                                  @NonNull AppCompatImageView ivVocabularyEdit,
                                  @NonNull RelativeLayout rlItemVocabulary,
                                  @NonNull RelativeLayout rlVocabularyCollect,
                                  @NonNull RelativeLayout rlVocabularyEdit, @NonNull TextView tvDefinition,
                                  @NonNull TextView tvPronunciation, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.ivHorn = ivHorn;
        this.ivVocabularyEdit = ivVocabularyEdit;
        this.rlItemVocabulary = rlItemVocabulary;
        this.rlVocabularyCollect = rlVocabularyCollect;
        this.rlVocabularyEdit = rlVocabularyEdit;
        this.tvDefinition = tvDefinition;
        this.tvPronunciation = tvPronunciation;
        this.tvWord = tvWord;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container resolves the root's layout attributes and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVocabularyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is always false here, so inflate returns the layout root; the parent, if
        // given, is used only to build the root's layout params.
        View root = inflater.inflate(R.layout.item_vocabulary, parent, false);
        // Attaching afterwards still leaves bind working on the layout root. A null parent
        // combined with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVocabularyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it on the first absent view.
        // Everything after that point is skipped, and the exception below reports only that one
        // ID.
        missingId:
        {
            id = R.id.iv_horn;
            AppCompatImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
            if (ivHorn == null) {
                break missingId;
            }

            id = R.id.iv_vocabulary_edit;
            AppCompatImageView ivVocabularyEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivVocabularyEdit == null) {
                break missingId;
            }

            // No lookup or null check: the root itself is used, so this step can never trigger the
            // missing-ID exception. A root that is not a RelativeLayout throws ClassCastException
            // here.
            RelativeLayout rlItemVocabulary = (RelativeLayout) rootView;

            id = R.id.rl_vocabulary_collect;
            RelativeLayout rlVocabularyCollect = ViewBindings.findChildViewById(rootView, id);
            if (rlVocabularyCollect == null) {
                break missingId;
            }

            id = R.id.rl_vocabulary_edit;
            RelativeLayout rlVocabularyEdit = ViewBindings.findChildViewById(rootView, id);
            if (rlVocabularyEdit == null) {
                break missingId;
            }

            id = R.id.tv_definition;
            TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinition == null) {
                break missingId;
            }

            id = R.id.tv_pronunciation;
            TextView tvPronunciation = ViewBindings.findChildViewById(rootView, id);
            if (tvPronunciation == null) {
                break missingId;
            }

            // Example: with tv_pronunciation present and tv_word absent, all earlier steps pass,
            // the break happens here with id equal to R.id.tv_word, and the message names that
            // resource.
            id = R.id.tv_word;
            TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            // The cast on rootView repeats the earlier cast, so both fields hold one instance.
            return new ItemVocabularyBinding((RelativeLayout) rootView, ivHorn, ivVocabularyEdit, rlItemVocabulary,
                    rlVocabularyCollect, rlVocabularyEdit, tvDefinition, tvPronunciation, tvWord);
        }
        // Only reachable by a break. The stored ID is turned into its resource name so the failure
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
