/*
 * Ties the arena pay dialog layout to a close image, four RelativeLayout rows and three
 * AppCompatTextViews. inflate builds the tree from R.layout.dialog_arena_pay and hands its root to
 * bind, which must find all eight children before the private constructor stores them. Unlike the
 * RelativeLayout-rooted dialogs, the root here is a LinearLayoutCompat, and getRoot returns it
 * with that type. The public fields are final, so a binding always refers to the views found at
 * bind time.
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

import com.zalravia.one.R;

public final class DialogArenaPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivArenaPayClose;

    @NonNull
    public final RelativeLayout rlArenaGetCoin;

    @NonNull
    public final RelativeLayout rlArenaUpgradeVip;

    @NonNull
    public final RelativeLayout rlCoinExchangeArenaTimes;

    @NonNull
    public final RelativeLayout rlLearningCoinExchange;

    @NonNull
    public final AppCompatTextView tvArenaExchangeCoin;

    @NonNull
    public final AppCompatTextView tvArenaExchangeTimes;

    @NonNull
    public final AppCompatTextView tvArenaGetCoin;

    private DialogArenaPayBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivArenaPayClose, @NonNull RelativeLayout rlArenaGetCoin,
            @NonNull RelativeLayout rlArenaUpgradeVip, @NonNull RelativeLayout rlCoinExchangeArenaTimes,
            @NonNull RelativeLayout rlLearningCoinExchange, @NonNull AppCompatTextView tvArenaExchangeCoin,
            @NonNull AppCompatTextView tvArenaExchangeTimes, @NonNull AppCompatTextView tvArenaGetCoin) {
        this.rootView = rootView;
        this.ivArenaPayClose = ivArenaPayClose;
        this.rlArenaGetCoin = rlArenaGetCoin;
        this.rlArenaUpgradeVip = rlArenaUpgradeVip;
        this.rlCoinExchangeArenaTimes = rlCoinExchangeArenaTimes;
        this.rlLearningCoinExchange = rlLearningCoinExchange;
        this.tvArenaExchangeCoin = tvArenaExchangeCoin;
        this.tvArenaExchangeTimes = tvArenaExchangeTimes;
        this.tvArenaGetCoin = tvArenaGetCoin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArenaPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no container layout params until
        // the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArenaPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only for layout params. With attachToRoot false it returns
        // the layout root, which addView attaches when asked, so bind always receives the layout
        // root.
        View root = inflater.inflate(R.layout.dialog_arena_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArenaPayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Eight lookups run in declaration order, each breaking here on a null result, and the
        // throw then reads id, which holds the failed view's id. For example, if the first four
        // are present and rl_learning_coin_exchange is missing, the error names
        // rl_learning_coin_exchange. The three text views are then never searched.
        missingId: {
            id = R.id.iv_arena_pay_close;
            AppCompatImageView ivArenaPayClose = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaPayClose == null) {
                break missingId;
            }
            id = R.id.rl_arena_get_coin;
            RelativeLayout rlArenaGetCoin = ViewBindings.findChildViewById(rootView, id);
            if (rlArenaGetCoin == null) {
                break missingId;
            }
            id = R.id.rl_arena_upgrade_vip;
            RelativeLayout rlArenaUpgradeVip = ViewBindings.findChildViewById(rootView, id);
            if (rlArenaUpgradeVip == null) {
                break missingId;
            }
            id = R.id.rl_coin_exchange_arena_times;
            RelativeLayout rlCoinExchangeArenaTimes = ViewBindings.findChildViewById(rootView, id);
            if (rlCoinExchangeArenaTimes == null) {
                break missingId;
            }
            id = R.id.rl_learning_coin_exchange;
            RelativeLayout rlLearningCoinExchange = ViewBindings.findChildViewById(rootView, id);
            if (rlLearningCoinExchange == null) {
                break missingId;
            }
            id = R.id.tv_arena_exchange_coin;
            AppCompatTextView tvArenaExchangeCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaExchangeCoin == null) {
                break missingId;
            }
            id = R.id.tv_arena_exchange_times;
            AppCompatTextView tvArenaExchangeTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaExchangeTimes == null) {
                break missingId;
            }
            id = R.id.tv_arena_get_coin;
            AppCompatTextView tvArenaGetCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaGetCoin == null) {
                break missingId;
            }
            // Reached only with all eight views non-null. The cast requires the inflated root to
            // be a LinearLayoutCompat, and any other root type throws ClassCastException.
            return new DialogArenaPayBinding((LinearLayoutCompat) rootView, ivArenaPayClose, rlArenaGetCoin,
                    rlArenaUpgradeVip, rlCoinExchangeArenaTimes, rlLearningCoinExchange, tvArenaExchangeCoin,
                    tvArenaExchangeTimes, tvArenaGetCoin);
        }
        // getResourceName converts the saved integer id into its resource name, so the
        // NullPointerException says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
