/*
 * Holds the logger and the registered plugin value for the User-Agent header. Both are built once
 * at class load from a config factory and an installer of kind 0.
 */
package app.http;

import app.auth.spi.Provider2;
import app.auth.spi.ProviderFactory;
import app.multi.VariantHolder;

public abstract class UserAgentPlugin {
    public static final Provider2 logger = ProviderFactory.create("io.ktor.client.plugins.UserAgent");
    public static final VariantHolder userAgentPlugin;

    static {
        UserAgentConfigFactory plugin = UserAgentConfigFactory.INSTANCE;
        UserAgentInstaller config = new UserAgentInstaller(0);
        userAgentPlugin = new VariantHolder("UserAgent", plugin, config);
    }

}
