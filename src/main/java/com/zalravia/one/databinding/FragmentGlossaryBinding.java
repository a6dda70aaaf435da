/*
 * Binds the glossary layout, a RelativeLayout root holding an empty-state image, a RecyclerView
 * and a SmartRefreshLayout, to one object that exposes those views as public final fields. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child by id
 * in a fixed order and throws on the first one that is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.one.R;

/**
 * 单词本布局绑定
 */
public final class FragmentGlossaryBinding implements ViewBinding {
    /**
     * 根布局
     */
    private final RelativeLayout rootView;

    /**
     * 空数据图片
     */
    public final AppCompatImageView emptyView;
    /**
     * 单词本数据列表
     */
    public final RecyclerView rvGlossary;
    /**
     * 单词本刷新控件
     */
    public final SmartRefreshLayout splGlossary;

    private FragmentGlossaryBinding(RelativeLayout rootView, AppCompatImageView emptyView,
                                    RecyclerView rvGlossary, SmartRefreshLayout splGlossary) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvGlossary = rvGlossary;
        this.splGlossary = splGlossary;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentGlossaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToParent false and adds the view afterwards, so a null parent is
     * allowed only when attachToParent is false.
     */
    public static FragmentGlossaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_glossary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGlossaryBinding bind(View rootView) {
        int id;
        {
            // Lookups run in alphabetical order of id name: empty_view, rv_glossary, spl_glossary.
            // For example, if both the list and the refresh layout are missing, the message names
            // only rv_glossary.
            id = R.id.empty_view;
            AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.rv_glossary;
                RecyclerView rvGlossary = ViewBindings.findChildViewById(rootView, id);
                if (rvGlossary != null) {
                    id = R.id.spl_glossary;
                    SmartRefreshLayout splGlossary = ViewBindings.findChildViewById(rootView, id);
                    if (splGlossary != null) {
                        // The cast comes last, so a root that is not a RelativeLayout fails with
                        // ClassCastException only when every child was found.
                        return new FragmentGlossaryBinding((RelativeLayout) rootView, emptyView, rvGlossary, splGlossary);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
