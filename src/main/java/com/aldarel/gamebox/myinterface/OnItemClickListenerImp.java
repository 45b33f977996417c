/*
 * Any callback a subclass leaves alone does nothing, so clicks and long presses it doesn't handle
 * are dropped.
 */
package com.aldarel.gamebox.myinterface;

/**提供空实现，使用时只需覆写需要的回调*/
public abstract class OnItemClickListenerImp implements OnItemClickListener{
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(String gameId) {

    }

    @Override
    public void onItemLongClick() {

    }
}
