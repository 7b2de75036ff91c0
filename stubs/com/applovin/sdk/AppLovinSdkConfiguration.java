// Stand-in for the AppLovin MAX SDK: the configuration handed to the initialization listener.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
