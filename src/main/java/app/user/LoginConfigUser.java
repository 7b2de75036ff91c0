/*
 * An identity user that compares a user id map, using AppUtils.matches, with the login config
 * parsed from the "user_login_config" value.
 */
package app.user;

import json.JsonUtils;
import app.util.AppUtils;

import java.util.HashMap;

public final class LoginConfigUser extends IdentityUser {
    public LoginConfigUser(Object dataStore) {
        super(dataStore);
    }

    @Override
    public final boolean matchesLoginConfig(HashMap userIdMap) {
        return AppUtils.matches(userIdMap, JsonUtils.parseMap((String) readValue("", "user_login_config")));
    }
}
