package com.aldarel.gamebox.domain;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The user's title with the amount paid towards the next one.
 */
public class TitleBean extends BaseObservable {
    private String name;
    private String pic;
    private int amount;
    private int next_pay;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Bound views read amount and next_pay, but this class sends no change notice for them.
     */
    @Bindable
    public int getAmount() {
        return amount;
    }

    @Bindable
    public int getNext_pay() {
        return next_pay;
    }
}
