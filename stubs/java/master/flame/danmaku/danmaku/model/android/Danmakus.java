// Stand-in for DanmakuFlameMaster (no registry serves it): a plain list of bullet comments, ordered by time.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Keeps comments in a synchronized list that is re-sorted by time after each add; a null is
 * refused.
 */
public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        mItems.add(item);
        mItems.sort(Comparator.comparingLong(BaseDanmaku::getTime));
        return true;
    }

    @Override
    public synchronized int size() {
        return mItems.size();
    }

    @Override
    public synchronized void clear() {
        mItems.clear();
    }
}
