package com.adsurge.adn.managers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test double of the AdSurge SDK entry point that the AMS reports reach by reflection: it keeps
 * each uploaded report.
 */
public final class AdSurgeAdSdk {
    private static final AdSurgeAdSdk instance = new AdSurgeAdSdk();
    public final List<Map<?, ?>> uploads = new CopyOnWriteArrayList<>();

    public static AdSurgeAdSdk getInstance() {
        return instance;
    }

    public void uploadInformation(Map<?, ?> information) {
        uploads.add(information);
    }
}
