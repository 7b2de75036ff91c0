// Compile-only stand-in for SuperAwesome SDK internals: the remote flags.
package ed;

public final class b_2 {
    public static a_2 f;
    public static a_2 g;
    public static a_2 h;
    public static a_2 i;

    public b_2(a_2 isAdResponseVastEnabled, a_2 isExoPlayerEnabled, a_2 videoStabilityFailsafeTimeout,
            a_2 rewardGivenAfterErrorDelay, c source) {}
}
