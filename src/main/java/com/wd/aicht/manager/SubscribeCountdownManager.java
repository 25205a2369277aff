package com.wd.aicht.manager;

import com.garsafen.base.utils.MMKVUtil;

import org.jetbrains.annotations.NotNull;

public final class SubscribeCountdownManager {

    @NotNull
    public static final SubscribeCountdownManager INSTANCE = new SubscribeCountdownManager();

    /**
     * Returns the stored length in seconds while it has not yet elapsed. If none is stored (0) or
     * it has run out, it stores i and restarts from now.
     */
    public final int getCountdownTimeMaxTime(int i) {
        int information = MMKVUtil.INSTANCE.getInformation("key_subscribe_countdown_max", 0);
        MMKVUtil mMKVUtil = MMKVUtil.INSTANCE;
        if (information == 0) {
            mMKVUtil.setInformation("key_subscribe_countdown_max", i);
            mMKVUtil.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis());
            return i;
        }

        long longInformation = mMKVUtil.getLongInformation("key_subscribe_countdown_start_time", 0L);
        // Example: max 300 started 200 s ago gives 200 <= 300, so 300 is kept. At 301 s the
        // countdown resets to i.
        if (((System.currentTimeMillis() - longInformation) / 1000) <= information) {
            return information;
        }
        mMKVUtil.setInformation("key_subscribe_countdown_max", i);
        mMKVUtil.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis());
        return i;
    }

    /**
     * Elapsed seconds since the start, not the seconds remaining.
     */
    public final int getCurrentCountdownTimeSecond() {
        MMKVUtil mMKVUtil = MMKVUtil.INSTANCE;
        long longInformation = mMKVUtil.getLongInformation("key_subscribe_countdown_start_time", 0L);
        // 0 means no countdown was ever started.
        if (longInformation == 0L) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - longInformation) / 1000);
    }

}
