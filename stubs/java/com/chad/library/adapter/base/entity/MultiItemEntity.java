// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library: an item that tells a
// BaseMultiItemQuickAdapter which of its registered layouts it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
