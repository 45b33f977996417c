/*
 * Holds four fields fixed at construction plus titleName and titlePic, which are the only mutable
 * ones. Each setter stores the value and then calls notifyPropertyChanged with its generated BR
 * id, so bound views read the property again.
 */
package com.aldarel.gamebox.domain;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aldarel.gamebox.BR;

/**
 * The signed-in user with the picture of the title held.
 */
public class User extends BaseObservable {
    private String id;
    private String username;
    private String nickname;
    private String avatar;
    private String titleName;
    private String titlePic;

    /**
     * There are no null checks: any of the four arguments may be null and is stored as given.
     */
    public User(String id, String username, String nickname, String avatar) {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    @Bindable
    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
        // The notify call must follow the assignment, because calling it first would let a bound
        // view read the old value.
        notifyPropertyChanged(BR.titleName);
    }

    @Bindable
    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
        notifyPropertyChanged(BR.titlePic);
    }
}
