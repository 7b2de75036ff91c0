/*
 * Holds one ad response's identifiers, URLs, sizes, flags and timing values, all set only through
 * the constructor; lastSeen is the one mutable field and starts at zero.
 */
package app.lifecycle;

import org.json.JSONObject;

public final class AdConfig2 {
    public final String adUnit;
    public final String bidToken;
    public final String clickUrl;
    public final long createdAt;
    public final int creativeType;
    public final String dataUrl;
    public final String description;
    public final String format;
    public final int height;
    public final String impressionUrl;
    public long lastSeen;
    public final boolean muted;
    public final JSONObject extras;
    public final String previewUrl;
    public final boolean rewarded;
    public final int retryCount;
    public final long expiresAt;
    public final long timeoutMillis;
    public final String title;
    public final String trackingUrl;
    public final String version;
    public final int width;

    /**
     * Arguments are positional, and their order differs from the field order: width is sixth but
     * height nineteenth. expiresAt, timeoutMillis and createdAt are adjacent longs, so swapping
     * any two of them still compiles.
     */
    public AdConfig2(String version, String adUnit, String bidToken, int creativeType, String dataUrl, int width, boolean muted, JSONObject extras, String clickUrl, String impressionUrl, String title, String description, long expiresAt, long timeoutMillis, long createdAt, String trackingUrl, String previewUrl, int retryCount, int height, String format, boolean rewarded) {
        this.lastSeen = 0L;
        this.version = version;
        this.adUnit = adUnit;
        this.bidToken = bidToken;
        // The JSONObject reference is stored as given, so later changes made by the caller show
        // through extras.
        this.extras = extras;
        this.creativeType = creativeType;
        this.dataUrl = dataUrl;
        this.width = width;
        this.muted = muted;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.title = title;
        this.description = description;
        this.expiresAt = expiresAt;
        this.timeoutMillis = timeoutMillis;
        this.createdAt = createdAt;
        this.retryCount = retryCount;
        this.height = height;
        this.format = format;
        this.previewUrl = previewUrl;
        this.trackingUrl = trackingUrl;
        this.rewarded = rewarded;
    }
}
