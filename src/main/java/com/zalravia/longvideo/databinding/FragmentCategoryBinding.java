/*
 * Inflates the fragment_category layout and binds four required children under a RelativeLayout
 * root: an empty-state view, a RecyclerView, a NestedScrollView and a SmartRefreshLayout. inflate
 * builds the tree unattached and passes it to bind. bind checks each child through nested ifs and
 * returns only when all four are present; otherwise it falls through to a NullPointerException
 * naming the last ID tried.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class FragmentCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final QMUIEmptyViewCustom emptyAlbum;
    @NonNull
    public final RecyclerView rcvAlbum;
    /**
     * scrollEmpty and emptyAlbum are found independently, and bind does not check how they are
     * nested in the layout.
     */
    @NonNull
    public final NestedScrollView scrollEmpty;
    @NonNull
    public final SmartRefreshLayout splAlbum;

    private FragmentCategoryBinding(@NonNull RelativeLayout rootView, @NonNull QMUIEmptyViewCustom emptyAlbum,
                                    @NonNull RecyclerView rcvAlbum, @NonNull NestedScrollView scrollEmpty,
                                    @NonNull SmartRefreshLayout splAlbum) {
        this.rootView = rootView;
        this.emptyAlbum = emptyAlbum;
        this.rcvAlbum = rcvAlbum;
        this.scrollEmpty = scrollEmpty;
        this.splAlbum = splAlbum;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast only gives the null a type, so this behaves exactly like passing a plain null
        // parent.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the new root and not parent. When
        // attachToParent is true, the code adds the root manually, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        // Nested ifs replace the labeled block used in the dialog bindings but behave the same: id
        // is updated before each lookup, so when any check fails the throw below names the most
        // recent ID. The order is empty_album, rcv_album, scroll_empty, spl_album.
        int id = R.id.empty_album;
        QMUIEmptyViewCustom emptyAlbum = ViewBindings.findChildViewById(rootView, id);
        if (emptyAlbum != null) {
            id = R.id.rcv_album;
            RecyclerView rcvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rcvAlbum != null) {
                id = R.id.scroll_empty;
                NestedScrollView scrollEmpty = ViewBindings.findChildViewById(rootView, id);
                if (scrollEmpty != null) {
                    id = R.id.spl_album;
                    SmartRefreshLayout splAlbum = ViewBindings.findChildViewById(rootView, id);
                    if (splAlbum != null) {
                        // Reached only when all four lookups succeed. The cast throws
                        // ClassCastException if the root is not a RelativeLayout.
                        return new FragmentCategoryBinding((RelativeLayout)rootView, emptyAlbum, rcvAlbum, scrollEmpty, splAlbum);
                    }
                }
            }
        }

        // Reached from any failed nested check. The resource name of the last ID assigned goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
