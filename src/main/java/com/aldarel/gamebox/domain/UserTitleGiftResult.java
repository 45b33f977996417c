/*
 * Has the same shape as UserTitleCouponResult, but each row carries cards of
 * WelfareResult.CBean.CardBean, so gift rows reuse the card type of the game welfare answer.
 * Selection works the same way: setSelected stores the flag and then notifies through BR.selected.
 */
package com.aldarel.gamebox.domain;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aldarel.gamebox.BR;

import java.util.List;

/**
 * Paged games with title gifts.
 */
public class UserTitleGiftResult {
    /**
     * The field is named lists while the row type is ListBean, in the singular.
     */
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

    public static class ListBean extends BaseObservable {
        private int id;
        private String gamename;
        private String pic1;
        private String others;
        private List<String> fuli;
        /**
         * cards reuses WelfareResult.CBean.CardBean, so a change to that class changes what each
         * gift row holds.
         */
        private List<WelfareResult.CBean.CardBean> cards;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getOthers() {
            return others;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public List<WelfareResult.CBean.CardBean> getCards() {
            return cards;
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(BR.selected);
        }
    }
}
