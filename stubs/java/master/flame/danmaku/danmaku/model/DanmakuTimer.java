// Stand-in for DanmakuFlameMaster (no registry serves it): the danmaku clock reported to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
