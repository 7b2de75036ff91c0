/*
 * Immutable holder for one bid request's ad unit, bid token, creative, currency and priority.
 */
package ads.model;

public final class BidRequestData {
    public final String adUnitId;
    public final String bidToken;
    public final String creativeId;
    public final String currency;
    public final Integer priority;

    /**
     * Currency comes before creativeId here, unlike the field order, so positional callers must
     * follow this signature.
     */
    public BidRequestData(String adUnitId, String bidToken, String currency, String creativeId, Integer priority) {
        this.adUnitId = adUnitId;
        this.bidToken = bidToken;
        this.currency = currency;
        this.creativeId = creativeId;
        this.priority = priority;
    }
}
