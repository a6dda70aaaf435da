// Stand-in for BRVAH 2.x (com.chad.library.adapter.base.BaseItemDraggableAdapter): the draggable-list adapter base;
// the app turns on no drag or swipe, so it adds nothing to BaseQuickAdapter but its constructors.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
