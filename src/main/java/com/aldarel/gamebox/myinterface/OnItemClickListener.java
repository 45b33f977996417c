package com.aldarel.gamebox.myinterface;

/**
 * RecyclerView 点击事件
 */

public interface OnItemClickListener {

    // Item 点击回调
    void onItemClick(int position);
    /**
     * Overload that carries a string instead of a position; implementers must handle both.
     */
    void onItemClick(String gameString);
    //Item 长按回调
    void onItemLongClick();

}
