/*
 * Groups claimed gift codes by game for an expandable list. CBean pages the ListBean rows, and
 * each row holds the game name, image, its cards as MyGift row objects and an observable selected
 * flag. ListBean extends BaseObservable so data binding can watch that flag.
 */
package com.aldarel.gamebox.domain;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aldarel.gamebox.BR;

import java.util.List;

/**
 * Paged gift groups of the user; a row's selected flag expands it.
 */
public class MyGiftResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListBean> lists;
        private int now_page;
        private int total_page;

        public List<ListBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }
    }

    public static class ListBean extends BaseObservable {
        private String gamename;
        private String pic1;
        private List<MyGift.CBean.ListsBean> cards;
        private boolean selected;

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        /**
         * The gift codes of this game that the user claimed.
         */
        public List<MyGift.CBean.ListsBean> getCards() {
            return cards;
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Tells data binding that the property with id BR.selected changed, so views bound to
            // isSelected() redraw; without it the row would keep its old expanded state on screen.
            notifyPropertyChanged(BR.selected);
        }
    }
}
