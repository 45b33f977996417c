package com.aldarel.gamebox.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Named event channels between screens, e.g. "event_search" from the news screen to its list
 * pages. An observer tied to a lifecycle gets only the values posted after it subscribed, and only
 * while that lifecycle is active.
 */
public class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, BusLiveData<Object>> mChannels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    /**
     * This is synchronized so two threads asking for a new key at once share one channel. A key
     * always maps to the same channel.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        BusLiveData<Object> channel = mChannels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            mChannels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The channel holds Object, so a value of another type under the key fails with
        // ClassCastException where the observer uses it.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }

    /**
     * Counts the values set, so an observer can skip the one that was there before it came.
     */
    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int mVersion;

        @Override
        public void setValue(T value) {
            // The count goes up before super.setValue, because setValue delivers synchronously and
            // the wrapped observers compare against it.
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Only this method filters. LiveData replays the current value when the owner becomes
            // active; that value carries the version seen here and is dropped.
            final int startVersion = mVersion;
            super.observe(owner, new Observer<T>() {
                private int mSeen = startVersion;

                @Override
                public void onChanged(T value) {
                    // This also drops the redelivery of an already-seen value each time the
                    // lifecycle becomes active again.
                    if (mVersion > mSeen) {
                        mSeen = mVersion;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
