/*
 * Lists the event kinds, each paired with the string kept in eventName. Several strings differ
 * from their constant names: ImpressionRegistered maps to "impression" and BannerResized to
 * "downscaled_banner". Code that needs the wire text should therefore read eventName rather than
 * name().
 */
package com.velsavio.madsandroidsdk.events.models;

public enum EventName {
    TechInit("tech_init"),
    ConfigRequest("config_request"),
    ConfigResponseSuccess("config_response_success"),
    ConfigResponseTime("config_response_time"),
    ConfigResponseFail("config_response_fail"),
    NoConfig("no_config"),
    ConfigParseLiveOpsFail("config_parse_liveops_fail"),
    ConfigParseCacheSuccess("config_parse_cache_success"),
    ConfigParseCacheFail("config_parse_cache_fail"),
    LoadStart("load_start"),
    LoadSuccess("load_success"),
    LoadFailure("load_failure"),
    ShowSuccess("show_success"),
    ShowFailure("show_failure"),
    ImpressionRegistered("impression"),
    BannerResized("downscaled_banner");

    public final String eventName;

    EventName(String eventName) {
        this.eventName = eventName;
    }
}
