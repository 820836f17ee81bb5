package com.dormenia.conference.android.recycleview.adapter.base;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it takes, and how it binds
 * them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    /**
     * Called once for each holder made from this delegate's layout, before any binding. Most
     * delegates need nothing here.
     */
    default void onCreateViewHolder(ViewHolder holder) {
    }

    void convert(ViewHolder holder, T t, int position);
}
