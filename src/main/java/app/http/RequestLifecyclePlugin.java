/*
 * Holds the logger and the registered plugin value for request lifecycle handling. Both are
 * created once, when the class is loaded.
 */
package app.http;

import app.auth.spi.Provider2;
import app.auth.spi.ProviderFactory;
import app.lambda.PluginInstallLambda;
import app.multi.VariantHolder;

public abstract class RequestLifecyclePlugin {
    public static final Provider2 logger = ProviderFactory.create("io.ktor.client.plugins.HttpRequestLifecycle");
    public static final VariantHolder requestLifecyclePlugin;

    static {
        PluginInstallLambda installLambda = new PluginInstallLambda(27);
        com.moloco.sdk.service_locator.f fVar = new com.moloco.sdk.service_locator.f(20);
        // The plugin is registered under the name "RequestLifecycle", built from an f(20) value
        // and install lambda kind 27.
        requestLifecyclePlugin = new VariantHolder("RequestLifecycle", fVar, installLambda);
    }

}
