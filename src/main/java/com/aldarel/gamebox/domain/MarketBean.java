/*
 * Observable filter state for data-bound views: the setters for sort, selling, gameName and mode
 * notify listeners, sortCode follows from sort, and gid changes without any notice. selectMode
 * sets mode from a View's id.
 */
package com.aldarel.gamebox.domain;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aldarel.gamebox.BR;
import com.aldarel.gamebox.R;

/**
 * 市场拍卖筛选器数据
 */
public class MarketBean extends BaseObservable {
    private String sort = "默认排序";
    private int sortCode = 0;
    private boolean selling = true;//进行中true ，公示期false
    private String gid = "";
    private String gameName = null;
    private int mode = 0;

    @Bindable
    public String getSort() {
        return sort;
    }

    /**
     * Stores the label first, then derives sortCode: the first case gives 2, the second gives 1,
     * and any other label, such as the initial default, gives 0. A null sort makes the switch
     * throw NullPointerException after the field is set but before listeners are notified.
     */
    public void setSort(String sort) {
        this.sort = sort;
        switch (sort) {
            case "价格升序":
                setSortCode(2);
                break;
            case "价格降序":
                setSortCode(1);
                break;
            default:
                setSortCode(0);
                break;
        }
        notifyPropertyChanged(BR.sort);


    }

    @Bindable
    public boolean isSelling() {
        return selling;
    }

    public void setSelling(boolean selling) {
        this.selling = selling;
        notifyPropertyChanged(BR.selling);

    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Bindable
    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
        notifyPropertyChanged(BR.gameName);

    }

    public int getSortCode() {
        return sortCode;
    }


    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    @Bindable
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyPropertyChanged(BR.mode);

    }

    /**
     * Maps iv_1, iv_2 and iv_3 to modes 1, 2 and 3, and any other view id resets mode to 0; every
     * path goes through setMode, so listeners are notified each time.
     */
    public void selectMode(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                setMode(1);
                break;
            case R.id.iv_2:
                setMode(2);
                break;
            case R.id.iv_3:
                setMode(3);
                break;
            default:
                setMode(0);
                break;
        }

    }
}
