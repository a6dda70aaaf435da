/*
 * Binds the home screen layout, whose root is a LinearLayoutCompat, to one object that exposes
 * thirty-three of its views as public final fields for the fragment code to fill in and wire up.
 * The inflate overloads inflate the layout and hand its root to bind, and bind can also be called
 * on a root that was inflated elsewhere. bind takes the root itself as clHome, then resolves the
 * other thirty-two views one at a time in alphabetical order of id name. It throws on the first
 * view it cannot find, so a returned instance never holds a null field.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;
import com.zalravia.one.widget.progressbar.NumberProgressBar;

/**
 * 主页布局绑定
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * 根布局
     */
    private final LinearLayoutCompat rootView;
    /**
     * 主页线性布局
     */
    public final LinearLayoutCompat clHome;
    /**
     * 竞技场
     */
    public final CardView cvHomeArena;
    /**
     * 我的收藏
     */
    public final ImageView cvHomeFavorites;
    /**
     * PK答题
     */
    public final CardView cvHomePk;
    /**
     * 近期学习
     */
    public final ImageView cvHomeRecently;
    /**
     * 口语答题
     */
    public final CardView cvHomeSpoker;
    /**
     * 视频答题
     */
    public final CardView cvHomeVideo;
    /**
     * 听力学习
     */
    public final CardView cvListeningLearning;
    /**
     * 口语学习
     */
    public final CardView cvSpokenLearning;
    /**
     * 视频学习
     */
    public final CardView cvVideoLearning;
    /**
     * 空白页
     */
    public final QMUIEmptyViewCustom emptyHomeList;
    /**
     * 首页排名变化图标
     */
    public final AppCompatImageView ivHomeRankChange;
    /**
     * 学习状态图片
     */
    public final AppCompatImageView ivStudyState;
    /**
     * 首页选项布局
     */
    public final LinearLayoutCompat llHomeOption;
    /**
     * 学习进度条显示
     */
    public final NumberProgressBar progressStudy;
    /**
     * 主页刷新控件
     */
    public final SmartRefreshLayout refreshHome;
    /**
     * 主页显示学习的数据-布局
     */
    public final RelativeLayout rlHomeStudyInfo;
    /**
     * 主页显示学习的数据-- 开始学习按钮
     */
    public final Button rlHomeStudyStart;
    /**
     * 主页显示学习的数据-列表
     */
    public final RecyclerView rvHome;
    /**
     * 正确率
     */
    public final AppCompatTextView tvCorrectRate;
    /**
     * 正确率文字
     */
    public final AppCompatTextView tvCorrectRateText;
    /**
     * 视频正确率
     */
    public final AppCompatTextView tvCorrectVideo;
    /**
     * 视频正确率文字
     */
    public final AppCompatTextView tvCorrectVideoText;
    /**
     * 日历按钮
     */
    public final AppCompatTextView tvHomeCalendar;
    /**
     * 首页排名变化值
     */
    public final AppCompatTextView tvHomeRankChange;
    /**
     * 首页排名
     */
    public final AppCompatTextView tvHomeRanking;
    /**
     * 学习数据标题
     */
    public final AppCompatTextView tvHomeStudyInfoTitle;
    /**
     * 首页的标题
     */
    public final AppCompatTextView tvHomeTitle;
    /**
     * 首页今天排名
     */
    public final AppCompatTextView tvHomeTodayRank;
    /**
     * 学习文字
     */
    public final AppCompatTextView tvStudyText;
    /**
     * 学习时长
     */
    public final AppCompatTextView tvStudyTime;
    /**
     * 学习视频数
     */
    public final AppCompatTextView tvStudyVideo;
    /**
     * 刘海屏占位View
     */
    public final View vNotchScreen;

    /**
     * Private, so an instance can only come from bind, which passes the same root object twice,
     * once as rootView and once as clHome.
     */
    private FragmentHomeBinding(LinearLayoutCompat rootView, LinearLayoutCompat clHome,
                                CardView cvHomeArena, ImageView cvHomeFavorites, CardView cvHomePk,
                                ImageView cvHomeRecently, CardView cvHomeSpoker,
                                CardView cvHomeVideo, CardView cvListeningLearning,
                                CardView cvSpokenLearning, CardView cvVideoLearning,
                                QMUIEmptyViewCustom emptyHomeList, AppCompatImageView ivHomeRankChange,
                                AppCompatImageView ivStudyState, LinearLayoutCompat llHomeOption,
                                NumberProgressBar progressStudy, SmartRefreshLayout refreshHome,
                                RelativeLayout rlHomeStudyInfo, Button rlHomeStudyStart, RecyclerView rvHome,
                                AppCompatTextView tvCorrectRate, AppCompatTextView tvCorrectRateText,
                                AppCompatTextView tvCorrectVideo, AppCompatTextView tvCorrectVideoText,
                                AppCompatTextView tvHomeCalendar, AppCompatTextView tvHomeRankChange,
                                AppCompatTextView tvHomeRanking, AppCompatTextView tvHomeStudyInfoTitle,
                                AppCompatTextView tvHomeTitle, AppCompatTextView tvHomeTodayRank,
                                AppCompatTextView tvStudyText, AppCompatTextView tvStudyTime,
                                AppCompatTextView tvStudyVideo, View vNotchScreen) {
        // Backs getRoot(). It is the same object stored in clHome just below, so changes made
        // through either reference act on one view.
        this.rootView = rootView;
        // Not looked up by id: bind supplies the cast root here, so clHome is the whole layout
        // rather than a child inside it.
        this.clHome = clHome;
        this.cvHomeArena = cvHomeArena;
        // Typed ImageView, unlike the CardView fields around it; bind assigns its lookup to
        // ImageView, so any ImageView or subclass under that id satisfies it.
        this.cvHomeFavorites = cvHomeFavorites;
        this.cvHomePk = cvHomePk;
        this.cvHomeRecently = cvHomeRecently;
        this.cvHomeSpoker = cvHomeSpoker;
        this.cvHomeVideo = cvHomeVideo;
        this.cvListeningLearning = cvListeningLearning;
        this.cvSpokenLearning = cvSpokenLearning;
        this.cvVideoLearning = cvVideoLearning;
        this.emptyHomeList = emptyHomeList;
        this.ivHomeRankChange = ivHomeRankChange;
        this.ivStudyState = ivStudyState;
        this.llHomeOption = llHomeOption;
        this.progressStudy = progressStudy;
        this.refreshHome = refreshHome;
        this.rlHomeStudyInfo = rlHomeStudyInfo;
        this.rlHomeStudyStart = rlHomeStudyStart;
        this.rvHome = rvHome;
        this.tvCorrectRate = tvCorrectRate;
        this.tvCorrectRateText = tvCorrectRateText;
        this.tvCorrectVideo = tvCorrectVideo;
        this.tvCorrectVideoText = tvCorrectVideoText;
        this.tvHomeCalendar = tvHomeCalendar;
        this.tvHomeRankChange = tvHomeRankChange;
        this.tvHomeRanking = tvHomeRanking;
        this.tvHomeStudyInfoTitle = tvHomeStudyInfoTitle;
        this.tvHomeTitle = tvHomeTitle;
        this.tvHomeTodayRank = tvHomeTodayRank;
        this.tvStudyText = tvStudyText;
        this.tvStudyTime = tvStudyTime;
        this.tvStudyVideo = tvStudyVideo;
        this.vNotchScreen = vNotchScreen;
    }

    /**
     * Returns the root held since construction; the return type is narrowed to LinearLayoutCompat,
     * so callers need no cast.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no container layout params and stays
     * detached until the caller adds it.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false so that inflate returns the new root rather than
     * the parent; a non-null parent still supplies layout params.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching happens only after inflation; passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view may already have been added to the parent, so a layout lacking
        // a required id throws while the root stays attached.
        return bind(root);
    }

    /**
     * Accepts any view, but it must be a LinearLayoutCompat with all thirty-two required ids among
     * its descendants; otherwise it throws ClassCastException, or NullPointerException naming the
     * missing id.
     */
    public static FragmentHomeBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of the wrong type fails here with
        // ClassCastException before a missing child could be reported.
        LinearLayoutCompat cl_home = (LinearLayoutCompat) rootView;

        // Always holds the id of the most recent lookup; when a check fails, control drops out of
        // the nesting with this still set, and it becomes the id named in the exception.
        int id;
        {
            // Each lookup searches only the root's descendants, not the root itself, and the
            // result is cast to the declared type on assignment. A view of another type under this
            // id therefore throws ClassCastException instead of being reported as missing.
            id = R.id.cv_home_arena;
            // First of thirty-two checks; each later lookup runs only if every earlier one
            // returned non-null.
            CardView cv_home_arena = ViewBindings.findChildViewById(rootView, id);
            if (cv_home_arena != null) {
                id = R.id.cv_home_favorites;
                // The result type is ImageView even though the name starts like the CardView
                // lookups; the view under this id must be an ImageView or a subclass.
                ImageView cv_home_favorites = ViewBindings.findChildViewById(rootView, id);
                if (cv_home_favorites != null) {
                    id = R.id.cv_home_pk;
                    CardView cv_home_pk = ViewBindings.findChildViewById(rootView, id);
                    if (cv_home_pk != null) {
                        id = R.id.cv_home_recently;
                        // Typed ImageView like favorites; these two sit among the CardView lookups
                        // only because of alphabetical id order.
                        ImageView cv_home_recently = ViewBindings.findChildViewById(rootView, id);
                        if (cv_home_recently != null) {
                            id = R.id.cv_home_spoker;
                            // Lookup order follows the id names alphabetically, not the layout's
                            // visual order, so the error always names the alphabetically first
                            // missing id.
                            CardView cv_home_spoker = ViewBindings.findChildViewById(rootView, id);
                            if (cv_home_spoker != null) {
                                id = R.id.cv_home_video;
                                CardView cv_home_video = ViewBindings.findChildViewById(rootView, id);
                                if (cv_home_video != null) {
                                    id = R.id.cv_listening_learning;
                                    // Example: if cv_listening_learning and rv_home are both
                                    // absent, checks one to six pass and this seventh returns
                                    // null. The message then names only cv_listening_learning, and
                                    // rv_home is never looked up.
                                    CardView cv_listening_learning = ViewBindings.findChildViewById(rootView, id);
                                    if (cv_listening_learning != null) {
                                        id = R.id.cv_spoken_learning;
                                        CardView cv_spoken_learning = ViewBindings.findChildViewById(rootView, id);
                                        if (cv_spoken_learning != null) {
                                            id = R.id.cv_video_learning;
                                            CardView cv_video_learning = ViewBindings.findChildViewById(rootView, id);
                                            if (cv_video_learning != null) {
                                                id = R.id.empty_home_list;
                                                // Any view under this id that is not a
                                                // QMUIEmptyViewCustom or subclass fails with
                                                // ClassCastException rather than the missing-view
                                                // message.
                                                QMUIEmptyViewCustom empty_home_list = ViewBindings.findChildViewById(rootView, id);
                                                if (empty_home_list != null) {
                                                    id = R.id.iv_home_rank_change;
                                                    AppCompatImageView iv_home_rank_change = ViewBindings.findChildViewById(rootView, id);
                                                    if (iv_home_rank_change != null) {
                                                        id = R.id.iv_study_state;
                                                        // Both image lookups here are AppCompatImageView, so
                                                        // a plain ImageView under either id fails the
                                                        // assignment with ClassCastException.
                                                        AppCompatImageView iv_study_state = ViewBindings.findChildViewById(rootView, id);
                                                        if (iv_study_state != null) {
                                                            id = R.id.ll_home_option;
                                                            // Typed LinearLayoutCompat like the root, but found
                                                            // among the root's descendants, so it is a separate
                                                            // container from clHome.
                                                            LinearLayoutCompat ll_home_option = ViewBindings.findChildViewById(rootView, id);
                                                            if (ll_home_option != null) {
                                                                id = R.id.progress_study;
                                                                // Only NumberProgressBar or a subclass under this id
                                                                // passes the assignment.
                                                                NumberProgressBar progress_study = ViewBindings.findChildViewById(rootView, id);
                                                                if (progress_study != null) {
                                                                    id = R.id.refresh_home;
                                                                    // Lookups after this one can still find views nested
                                                                    // inside the SmartRefreshLayout, because the search
                                                                    // covers every descendant of the root.
                                                                    SmartRefreshLayout refresh_home = ViewBindings.findChildViewById(rootView, id);
                                                                    if (refresh_home != null) {
                                                                        id = R.id.rl_home_study_info;
                                                                        RelativeLayout rl_home_study_info = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rl_home_study_info != null) {
                                                                            id = R.id.rl_home_study_start;
                                                                            // Typed Button despite the rl prefix it shares with
                                                                            // the RelativeLayout above, so the view under
                                                                            // rl_home_study_start must be a Button.
                                                                            Button rl_home_study_start = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rl_home_study_start != null) {
                                                                                id = R.id.rv_home;
                                                                                // The RecyclerView is checked only for presence;
                                                                                // nothing here sets an adapter or layout manager.
                                                                                RecyclerView rv_home = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rv_home != null) {
                                                                                    id = R.id.tv_correct_rate;
                                                                                    // First of thirteen AppCompatTextView lookups; a
                                                                                    // view under any of these ids that is not an
                                                                                    // AppCompatTextView or subclass fails with
                                                                                    // ClassCastException.
                                                                                    AppCompatTextView tv_correct_rate = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tv_correct_rate != null) {
                                                                                        id = R.id.tv_correct_rate_text;
                                                                                        AppCompatTextView tv_correct_rate_text = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tv_correct_rate_text != null) {
                                                                                            id = R.id.tv_correct_video;
                                                                                            AppCompatTextView tv_correct_video = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tv_correct_video != null) {
                                                                                                id = R.id.tv_correct_video_text;
                                                                                                AppCompatTextView tv_correct_video_text = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tv_correct_video_text != null) {
                                                                                                    // The id has a capital C, and uppercase letters sort
                                                                                                    // before lowercase in character order, which is why
                                                                                                    // this check precedes tv_home_rank_change.
                                                                                                    id = R.id.tv_home_Calendar;
                                                                                                    AppCompatTextView tv_home_Calendar = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tv_home_Calendar != null) {
                                                                                                        id = R.id.tv_home_rank_change;
                                                                                                        AppCompatTextView tv_home_rank_change = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tv_home_rank_change != null) {
                                                                                                            id = R.id.tv_home_ranking;
                                                                                                            // Example: if only tv_home_ranking is missing,
                                                                                                            // twenty-four checks pass and this twenty-fifth
                                                                                                            // fails, so the message ends with the full resource
                                                                                                            // name of tv_home_ranking.
                                                                                                            AppCompatTextView tv_home_ranking = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tv_home_ranking != null) {
                                                                                                                id = R.id.tv_home_study_info_title;
                                                                                                                AppCompatTextView tv_home_study_info_title = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tv_home_study_info_title != null) {
                                                                                                                    id = R.id.tv_home_title;
                                                                                                                    AppCompatTextView tv_home_title = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tv_home_title != null) {
                                                                                                                        id = R.id.tv_home_today_rank;
                                                                                                                        AppCompatTextView tv_home_today_rank = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tv_home_today_rank != null) {
                                                                                                                            id = R.id.tv_study_text;
                                                                                                                            AppCompatTextView tv_study_text = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tv_study_text != null) {
                                                                                                                                id = R.id.tv_study_time;
                                                                                                                                AppCompatTextView tv_study_time = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tv_study_time != null) {
                                                                                                                                    id = R.id.tv_study_video;
                                                                                                                                    AppCompatTextView tv_study_video = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tv_study_video != null) {
                                                                                                                                        id = R.id.v_notch_screen;
                                                                                                                                        // Last check; v_notch_screen is a plain View, so any
                                                                                                                                        // view type under this id passes. Only when this
                                                                                                                                        // succeeds are all thirty-two children known to be
                                                                                                                                        // non-null.
                                                                                                                                        View v_notch_screen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (v_notch_screen != null) {
                                                                                                                                            // Passes rootView twice, as the private root and as
                                                                                                                                            // clHome, after the cast at the top has already
                                                                                                                                            // proven its type. The argument order must match the
                                                                                                                                            // constructor exactly: many neighbouring parameters
                                                                                                                                            // share the AppCompatTextView type, so a swap would
                                                                                                                                            // compile without error.
                                                                                                                                            return new FragmentHomeBinding((LinearLayoutCompat) rootView, cl_home, cv_home_arena, cv_home_favorites, cv_home_pk, cv_home_recently, cv_home_spoker, cv_home_video, cv_listening_learning, cv_spoken_learning, cv_video_learning, empty_home_list, iv_home_rank_change, iv_study_state, ll_home_option, progress_study, refresh_home, rl_home_study_info, rl_home_study_start, rv_home, tv_correct_rate, tv_correct_rate_text, tv_correct_video, tv_correct_video_text, tv_home_Calendar, tv_home_rank_change, tv_home_ranking, tv_home_study_info_title, tv_home_title, tv_home_today_rank, tv_study_text, tv_study_time, tv_study_video, v_notch_screen);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check returned null. getResourceName converts the last tried id
        // into its package:type/entry name, and instead throws Resources.NotFoundException if the
        // root's resources have no entry for it.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of either inflate overload see this exception too, since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
