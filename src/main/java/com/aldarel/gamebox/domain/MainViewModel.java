package com.aldarel.gamebox.domain;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    MutableLiveData<String> typeName;

    /**
     * Creates typeName on the first call and returns that same MutableLiveData on every call.
     */
    public MutableLiveData<String> getTypeName() {
        if (typeName == null) {
            typeName = new MutableLiveData<>();
        }
        return typeName;
    }
}
