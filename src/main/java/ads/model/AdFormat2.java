/*
 * Lists four ad formats, with UNSPECIFIED for when no format is given.
 */
package ads.model;

public enum AdFormat2 {
    UNSPECIFIED,
    INTERSTITIAL,
    REWARDED,
    BANNER
}
