// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library: a base for expandable items that
// keeps the expanded flag and the sub-item list.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    /**
     * A negative position gives null in this stub, while the library checks only the upper bound
     * and so throws IndexOutOfBoundsException from the list.
     */
    public T getSubItem(int position) {
        if (mSubItems == null || position < 0 || position >= mSubItems.size()) {
            return null;
        }
        return mSubItems.get(position);
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
