// Stand-in for BRVAH 2.x (com.chad.library.adapter.base.entity.IExpandable): an item whose sub items can be expanded in the list.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
