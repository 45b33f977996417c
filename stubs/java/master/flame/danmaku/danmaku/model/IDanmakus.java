// Stand-in for DanmakuFlameMaster (no registry serves it): a collection of bullet comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    void clear();
}
