/*
 * Holds the identity fields for a login request. A userId or email that StringUtils finds empty
 * becomes "", and an empty input map is replaced with a new HashMap.
 */
package app.user;

import app.tasks.StringUtils;

import java.util.HashMap;

public final class IdentityLoginData {
    public final String email;
    public final HashMap inputMap;
    public final String userId;

    public IdentityLoginData(String userId, String email, HashMap inputMap) {
        boolean isUserIdEmpty = StringUtils.isEmpty(userId);
        String empty = "";
        this.userId = isUserIdEmpty ? empty : userId;
        this.email = StringUtils.isEmpty(email) ? empty : email;
        this.inputMap = StringUtils.isNullOrEmpty(inputMap) ? new HashMap() : inputMap;
    }
}
