// Stand-in for the ad SDK's ad worker.
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.ad.listener.SimpleAdListenerProxy;
import com.polestar.core.adcore.ad.loader.AdLoader;

import unnamed.AttachAdPositionManager;

public class AdWorker {
    public final AttachAdPositionManager mTrackManager = new AttachAdPositionManager();
    public final String tag = "xmscenesdk_AD_WORKER";
    public String productPositionId, physicalPositionId;
    public SimpleAdListenerProxy listenerProxy;
    public final StringBuilder debugMessage = new StringBuilder();
    private AdLoader succeedLoader;

    public AdLoader getSucceedLoader() { return succeedLoader; }

    public SimpleAdListenerProxy getListener() { return listenerProxy; }

    public boolean isFillHighEcpmMode() { return false; }

    public void uploadAdUnitRequestEvent(Object adUnit) { appendDebugMessage("adUnit " + adUnit); }

    public void appendDebugMessage(String msg) { debugMessage.append(msg).append('\n'); }

    public void show(Object host) { appendDebugMessage("show " + productPositionId); }

    public static class AdLoadFailTask {
        public AdWorker worker;
        public Object adUnit;
    }
}
