/*
 * Binds the course home layout, whose root must be a RelativeLayout, to one object that exposes
 * its empty view, tab strip, notch spacer and ViewPager2 as public final fields. Both inflate
 * overloads inflate the layout and end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks up every required child and throws on the first one it cannot
 * find. A returned instance therefore always has all four fields non-null.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;

/**
 * 课程首页布局绑定
 */
public final class FragmentCourseHomeBinding implements ViewBinding {
    /**
     * 根布局
     */
    private final RelativeLayout rootView;
    /**
     * QMUIEmpty控件
     */
    public final QMUIEmptyViewCustom emptyCourseHome;
    /**
     * 课程Tab
     */
    public final TabLayout tabCourse;
    /**
     * 刘海屏占位View
     */
    public final View vNotchScreen;
    /**
     * 课程ViewPage
     */
    public final ViewPager2 vpCourse;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentCourseHomeBinding(RelativeLayout rootView, QMUIEmptyViewCustom emptyCourseHome,
                                      TabLayout tabCourse, View vNotchScreen, ViewPager2 vpCourse) {
        this.rootView = rootView;
        this.emptyCourseHome = emptyCourseHome;
        this.tabCourse = tabCourse;
        this.vNotchScreen = vNotchScreen;
        this.vpCourse = vpCourse;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and false, so the root gets no container layout params and stays
     * detached.
     */
    public static FragmentCourseHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params during inflation, and attaching is done
     * separately afterwards. parent must be non-null whenever attachToParent is true.
     */
    public static FragmentCourseHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_course_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCourseHomeBinding bind(View rootView) {
        // Keeps the id of the latest lookup, so after a failed check it still names the missing
        // view for the message.
        int id;
        {
            id = R.id.empty_course_home;
            QMUIEmptyViewCustom emptyCourseHome = ViewBindings.findChildViewById(rootView, id);
            if (emptyCourseHome != null) {
                id = R.id.tab_course;
                TabLayout tabCourse = ViewBindings.findChildViewById(rootView, id);
                if (tabCourse != null) {
                    id = R.id.v_notch_screen;
                    View vNotchScreen = ViewBindings.findChildViewById(rootView, id);
                    if (vNotchScreen != null) {
                        id = R.id.vp_course;
                        ViewPager2 vpCourse = ViewBindings.findChildViewById(rootView, id);
                        if (vpCourse != null) {
                            // The root cast runs only after all four lookups succeed, so a root of
                            // another type throws ClassCastException here and not earlier.
                            return new FragmentCourseHomeBinding((RelativeLayout) rootView, emptyCourseHome, tabCourse, vNotchScreen, vpCourse);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
