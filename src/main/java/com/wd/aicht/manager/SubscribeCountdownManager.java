package com.wd.aicht.manager;

import com.garsafen.base.utils.MMKVUtil;

import org.jetbrains.annotations.NotNull;

public final class SubscribeCountdownManager {

    @NotNull
    public static final SubscribeCountdownManager INSTANCE = new SubscribeCountdownManager();

    /**
     * Returns the stored length in seconds while it has not yet elapsed. If none is stored (0) or
     * it has run out, it stores maxTime and restarts from now.
     */
    public final int getCountdownTimeMaxTime(int maxTime) {
        int storedMax = MMKVUtil.INSTANCE.getInformation("key_subscribe_countdown_max", 0);
        if (storedMax == 0) {
            MMKVUtil.INSTANCE.setInformation("key_subscribe_countdown_max", maxTime);
            MMKVUtil.INSTANCE.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis());
            return maxTime;
        }

        long startTime = MMKVUtil.INSTANCE.getLongInformation("key_subscribe_countdown_start_time", 0L);
        // Example: max 300 started 200 s ago gives 200 <= 300, so 300 is kept. At 301 s the
        // countdown resets to maxTime.
        if (((System.currentTimeMillis() - startTime) / 1000) <= storedMax) {
            return storedMax;
        }
        MMKVUtil.INSTANCE.setInformation("key_subscribe_countdown_max", maxTime);
        MMKVUtil.INSTANCE.setInformation("key_subscribe_countdown_start_time", System.currentTimeMillis());
        return maxTime;
    }

    /**
     * Elapsed seconds since the start, not the seconds remaining.
     */
    public final int getCurrentCountdownTimeSecond() {
        long startTime = MMKVUtil.INSTANCE.getLongInformation("key_subscribe_countdown_start_time", 0L);
        // 0 means no countdown was ever started.
        if (startTime == 0L) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

}
