package com.aldarel.gamebox.domain;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    MutableLiveData<String> typeName;

    /**
     * Returns the stored typeName when it is set, and otherwise a new MutableLiveData.
     */
    public MutableLiveData<String> getTypeName() {
        if (typeName == null) {
            return new MutableLiveData<>();
        }
        return typeName;
    }
}
