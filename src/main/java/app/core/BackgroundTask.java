/*
 * Runs one of two background jobs, chosen by kind. Kind 0 writes a session's user id, custom
 * attributes and rollout assignments through a RolloutStateStore; a failed rollout write deletes
 * the rollouts-state file. Any other kind treats payload as AppState, sessionId as an identity
 * token and config as a login config map. It validates the token, its identities and the config,
 * then builds system and identity data and decides whether to reuse or generate an anonymous uid.
 * It then submits an IdentityLoginTask on the user manager's executor. Validation errors and the
 * already-logged-in success go straight to one AuthCallback, which is otherwise handed to the
 * submitted task.
 */
package app.core;

import app.bridge.TaggedHolder;
import app.bridge2.MultiBridge;
import app.cache.AuthCallback;
import app.common.PlatformHandle;
import app.json.JsonUtils;
import app.net.HttpRequest;
import app.net.RequestPayload;
import app.reflect.IdentityUtils;
import app.serial.AbstractSerialEncoder;
import app.state.AppState;
import app.storage.PreferenceStore;
import app.store.KeyValueStore;
import app.tasks.StringUtils;
import app.user.AnonymousUser;
import app.user.IdentityLoginData;
import app.user.IdentityLoginTask;
import app.user.UserManager;
import app.util.AppUtils;
import app.validation.ValidationResult;

import android.util.Log;

import com.google.firebase.crashlytics.internal.common.t_2;
import com.google.firebase.messaging.v_2;
import com.helpshift.log.HSLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    public final int kind;
    /**
     * What payload, sessionId, config and extra hold depends on kind. run casts them without
     * checks, so a mismatched combination fails with ClassCastException.
     */
    public final Object payload;
    public final String sessionId;
    public final Map config;
    public final Object extra;

    // kind selects the run() body:
    // 0 = persist user id, attributes and rollout state for a session
    // any other value = validate and dispatch an identity login
    public BackgroundTask(Object payload, String sessionId, Map config, Object extra, int type) {
        this.kind = type;
        this.payload = payload;
        this.sessionId = sessionId;
        this.config = config;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // Task 0: write user id, attributes and rollout state to disk
            t_2 hub = (t_2) payload;
            List rollouts = (List) extra;

            RolloutStateStore writer = (RolloutStateStore) hub.b;
            // The user id comes from an AtomicMarkableReference held by the payload. A null
            // reference skips the user id write.
            String newUserId = (String) ((AtomicMarkableReference) hub.g).getReference();
            String newSessionId = sessionId;
            if (newUserId != null) {
                writer.saveUserId(newSessionId, (String) ((AtomicMarkableReference) hub.g).getReference());
            }

            Map currentAttrs = config;
            // An empty attribute map skips saveAttributes entirely, as an empty rollout list below
            // skips the file write.
            if (!currentAttrs.isEmpty()) {
                writer.saveAttributes(newSessionId, currentAttrs, false);
            }

            List rolloutsList = rollouts;
            if (!rolloutsList.isEmpty()) {
                File stateFile = writer.fileStore.getSessionFile(newSessionId, "rollouts-state");

                if (rolloutsList.isEmpty()) {
                    RolloutStateStore.logError(stateFile, "Rollout state is empty for session: " + newSessionId);
                } else {
                    BufferedWriter fileWriter = null;
                    try {
                        // Serialization runs before the FileOutputStream is opened, so a serialize
                        // failure reaches the catch before the file is opened. Either way the
                        // catch deletes the file, so no half-written state is left.
                        String serializedData = RolloutStateStore.serialize(rolloutsList);
                        fileWriter = new BufferedWriter(
                                new OutputStreamWriter(new FileOutputStream(stateFile), RolloutStateStore.charset));
                        fileWriter.write(serializedData);
                        fileWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                        RolloutStateStore.deleteFile(stateFile);
                    } finally {
                        // The close helper runs on both paths, including when fileWriter is still
                        // null because serialization or opening failed.
                        com.google.firebase.crashlytics.internal.common.g_2.b(fileWriter,
                                "Failed to close rollouts state file.");
                    }
                }
            }
            return;
        }

        // Other kinds: validate and dispatch an identity login
        {
            AppState outerRef = (AppState) payload;
            HashMap loginConfig = (HashMap) config;
            PlatformHandle callback = (PlatformHandle) extra;
            UserManager userManager = outerRef.userManager;

            KeyValueStore store = userManager.keyValueStore;
            MultiBridge bridge = userManager.bridge;
            v_2 bgExecutor = userManager.executor;
            // Each failure below returns right after cb.onError, and the early success returns
            // after cb.onSuccess. This method therefore calls cb at most once before handing it to
            // the task.
            AuthCallback cb = new AuthCallback(12, bgExecutor, callback);
            // sessionId must be non-null here because isEmpty is called on it directly. An empty
            // token skips isTokenValid and means a login without identities.
            String identityToken = sessionId;

            // Validate identity token
            if (!identityToken.isEmpty() && !StringUtils.isTokenValid(identityToken, bridge)) {
                cb.onError("identityTokenInvalid", null);
                return;
            }

            // Extract identities from JWT token
            ArrayList identities = new ArrayList<>();
            boolean isFullPoc = false;
            try {
                // A missing key gives false. If the lookup or the boolean cast throws, the
                // exception is swallowed and full privacy stays off.
                isFullPoc = (boolean) StringUtils.getValueOrDefault("full_privacy_enabled", false, loginConfig);
            } catch (Exception ignored) {
            }
            boolean fullPrivacyMode = isFullPoc;

            if (!StringUtils.isNullOrEmpty(identityToken)) {
                JSONObject claims = StringUtils.decodeToken(identityToken, bridge);
                if (JsonUtils.isEmptyObject(claims)) {
                    HSLogger.d("UsrMngr", "Empty json object in token");
                    cb.onError("identityTokenInvalid", null);
                    return;
                }
                // A token whose iat claim is missing or zero is rejected.
                if (claims.optLong("iat", 0L) == 0L) {
                    HSLogger.d("UsrMngr", "iat is mandatory in token");
                    cb.onError("iatIsMandatory", null);
                    return;
                }

                identities = AppUtils.parseIdentities(claims);
                ValidationResult vr;
                // The checks run in order: more than 100 identities, then per-entry errors, then a
                // uid or email requirement. The last check applies only to a non-empty list
                // outside full privacy mode. For example, three identities of another type with
                // full_privacy_enabled false give uidOrEmailIsMandatory; with it true they pass.
                if (identities.size() > 100) {
                    HSLogger.d("IdentityValidationUtils", "Identity data exceeded limit");
                    vr = new ValidationResult("identitiesSizeLimitExceeded", null);
                } else {
                    ArrayList validationErrors = AppUtils.validateEntries(identities);
                    if (!validationErrors.isEmpty()) {
                        HashMap errorData = AppUtils.toHashMap(validationErrors);
                        vr = new ValidationResult("identitiesDataInvalid", errorData);
                    } else if (!identities.isEmpty() && !fullPrivacyMode) {
                        boolean foundUid = IdentityUtils.hasIdentityType("uid", identities);
                        boolean foundEmail = IdentityUtils.hasIdentityType("email", identities);
                        if (!identities.isEmpty() && !foundUid && !foundEmail) {
                            vr = new ValidationResult("uidOrEmailIsMandatory", null);
                        } else {
                            vr = null;
                        }
                    } else {
                        vr = null;
                    }
                }
                if (vr != null) {
                    String code = (String) vr.code;
                    HSLogger.d("UsrMngr", "Validation failed for identities " + code);
                    cb.onError(code, (Map) vr.details);
                    return;
                }
            }

            // Validate login config
            ArrayList configValidationErrors = new ArrayList<>();
            // Null and empty-string keys are removed from the caller's own map before counting.
            // They therefore neither count toward the 100-entry limit nor get validated.
            loginConfig.remove(null);
            loginConfig.remove("");

            ValidationResult configVr;
            if (loginConfig.size() > 100) {
                HSLogger.d("IdentityValidationUtils", "Login Config exceeded limit");
                configVr = new ValidationResult("loginConfigSizeLimitExceeded", null);
            } else {
                // Each entry gets at most one error, checked in this order: null value, key over
                // 1000 chars, type other than Number, Boolean or String, then a String over 10000
                // chars. All errors are gathered and reported together as loginConfigInvalid.
                for (Map.Entry entry : (Set<Map.Entry>) loginConfig.entrySet()) {
                    Object val = entry.getValue();
                    String key = (String) entry.getKey();
                    if (val == null) {
                        configValidationErrors.add(new ValidationResult(key, "emptyData"));
                    } else if (key.length() > 1000) {
                        configValidationErrors.add(new ValidationResult(key, "exceededKeyLengthLimit"));
                    } else if (!(val instanceof Number) && !(val instanceof Boolean) && !(val instanceof String)) {
                        configValidationErrors.add(new ValidationResult(key, "invalidValueType"));
                    } else if (val instanceof String && ((String) val).length() > 10000) {
                        configValidationErrors.add(new ValidationResult(key, "exceededValueLengthLimit"));
                    }
                }
                if (!StringUtils.isEmptyCollection(configValidationErrors)) {
                    HashMap errorData = AppUtils.toHashMap(configValidationErrors);
                    configVr = new ValidationResult("loginConfigInvalid", errorData);
                } else {
                    configVr = null;
                }
            }
            if (configVr != null) {
                String code = (String) configVr.code;
                HSLogger.d("UsrMngr", "Validation failed for login config " + code);
                cb.onError(code, (Map) configVr.details);
                return;
            }

            // Ensure full_privacy_enabled has a default
            if (!loginConfig.containsKey("full_privacy_enabled")) {
                // The default is added after validation, so full_privacy_enabled is present in
                // user_login_config and in dataMap even when the caller omitted it.
                loginConfig.put("full_privacy_enabled", false);
            }

            // Build system data
            HashMap systemData = new HashMap<>();
            if (!StringUtils.isEmptyCollection(identities)) {
                // Each identity becomes the hashCode of a map from its userId to its email, merged
                // with its attributes. Three identities, for example, give a JSON array of three
                // decimal strings.
                ArrayList hashList = new ArrayList<>();
                Iterator it = identities.iterator();
                while (it.hasNext()) {
                    IdentityLoginData data = (IdentityLoginData) it.next();
                    HashMap hashInput = new HashMap<>();
                    hashInput.put(data.userId, data.email);
                    hashInput.putAll(data.attributes);
                    hashList.add(String.valueOf(hashInput.hashCode()));
                }
                systemData.put("identities_hash_list", JsonUtils.toJsonArray(hashList).toString());

                String[] tokenParts = identityToken.split("\\.");
                // The signature is the third dot-separated part of the token. A token without
                // exactly three parts gives an empty signature.
                String signature = tokenParts.length != 3 ? "" : tokenParts[2];
                systemData.put("identitiesSignature", signature);
            }

            HashMap loginIdentityData = new HashMap<>();
            // user_type is 1 when a token is given and 2 without one. It is compared below with
            // the type stored for the last logged-out user.
            int userTypeValue = StringUtils.isNullOrEmpty(identityToken) ? 2 : 1;
            loginIdentityData.put("user_type", userTypeValue);
            loginIdentityData.put("user_login_config", new JSONObject(loginConfig).toString());

            // Create hash map for login user comparison
            HashMap loginUserHash = new HashMap<>();
            // These three values form the fingerprint that isCurrentUser compares with the current
            // user. Missing entries default to false or empty strings.
            loginUserHash.put("full_privacy_enabled",
                    StringUtils.getValueOrDefault("full_privacy_enabled", false,
                            loginConfig));
            loginUserHash.put("identities_hash_list",
                    StringUtils.getValueOrDefault("identities_hash_list",
                            "", systemData));
            loginUserHash.put("identitiesSignature",
                    StringUtils.getValueOrDefault("identitiesSignature",
                            "", systemData));

            // Check if this is the same user
            boolean isLoggedIn = userManager.isUserLoggedIn();
            // retainedAnonCheck is 1 when the current user matches the fingerprint. It later
            // decides uid regeneration and is passed to the task as a boolean.
            int retainedAnonCheck = userManager.user.isCurrentUser(loginUserHash) ? 1 : 0;
            // If an identity-capable user who is logged in already matches this login, the
            // call succeeds without sending a request.
            if (userManager.user.supportsIdentity() && isLoggedIn && retainedAnonCheck != 0) {
                cb.onSuccess();
                return;
            }

            // Handle anonymous UID: needed without a token, or in full privacy mode without a uid identity
            boolean shouldCreateNewAnonUid = true;
            if (!StringUtils.isNullOrEmpty(identityToken)) {
                boolean foundUid = IdentityUtils.hasIdentityType("uid", identities);
                if (!fullPrivacyMode || foundUid) {
                    shouldCreateNewAnonUid = false;
                }
            }

            if (shouldCreateNewAnonUid) {
                // uType is always the 1 or 2 set above, so the -1 default is not reached here.
                int uType = (int) StringUtils.getValueOrDefault("user_type", -1, loginIdentityData);
                String retainedUid = ((PreferenceStore) store.preferences)
                        .getString("retained_anon_uid_for_identity_user");
                // The last logged-out user is stored as a JSON string map and parsed back for
                // comparison.
                String prevUserHashStr = ((PreferenceStore) store.preferences).getString("last_logged_out_user");
                HashMap prevUserHash = JsonUtils.parseStringMap(prevUserHashStr);
                boolean generateNewUid = false;
                boolean shouldRetain;
                // Keeping the retained uid needs four things: the current user is anonymous, a
                // last logged-out user was stored, its user_type equals this login's, and
                // isPrivacyUnchanged returns true.
                if (!(userManager.user instanceof AnonymousUser) || prevUserHash.isEmpty() || (int) StringUtils
                        .getValueOrDefault("user_type", -1, prevUserHash) != uType) {
                    shouldRetain = false;
                } else {
                    shouldRetain = AppUtils.isPrivacyUnchanged(loginUserHash, prevUserHash);
                }
                // A new uid is generated only when the current user does not match and retention
                // fails. With no retained uid stored, a fresh one is generated regardless.
                if (retainedAnonCheck == 0 && !shouldRetain) {
                    generateNewUid = true;
                }

                if (StringUtils.isNullOrEmpty(retainedUid) || generateNewUid) {
                    String anonUid = UserManager.generateAnonUid();
                    systemData.put("anon_uid", anonUid);
                } else {
                    systemData.put("anon_uid", retainedUid);
                }
            }

            // Build login data
            HashMap dataMap = new HashMap<>(loginConfig);
            // Null and empty tokens both become an empty identity_token.
            String token = StringUtils.isNullOrEmpty(identityToken) ? "" : identityToken;
            dataMap.put("identity_token", token);

            String resolvedAnonUid = (String) StringUtils.getValueOrDefault("anon_uid",
                    "", systemData);
            // anon_uid is sent only when one was chosen above; otherwise systemData lacks it and
            // the empty default is blank.
            if (StringUtils.isNotBlank(resolvedAnonUid)) {
                dataMap.put("anon_uid", resolvedAnonUid);
            }

            // The in-progress check comes after all validation, so invalid input still reports its
            // own error while another login runs. The flag holder is replaced by the value
            // submitTask returns at the end.
            if (userManager.loginInProgress.get()) {
                HSLogger.d("UsrMngr", "Login already in progress");
                cb.onError("loginInProgress", null);
                return;
            }

            // Convert data objects to strings
            String appId = (String) store.apiKey;
            String deviceId = bridge.getOrCreateDeviceId();
            HashMap header = AbstractSerialEncoder.buildAuthHeaders(appId, bridge);
            HashMap queryParams = new HashMap<>();
            try {
                // Null values are skipped, lists and maps become JSON text, and everything else
                // goes through String.valueOf. An exception stops the loop and is only logged,
                // leaving queryParams with whatever entries were converted before it.
                for (Map.Entry entry : (Set<Map.Entry>) dataMap.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    if (value instanceof List) {
                        List list = (List) value;
                        value = new JSONArray(list);
                    }
                    if (value instanceof Map) {
                        Map map = (Map) value;
                        value = new JSONObject(map);
                    }
                    queryParams.put(key, String.valueOf(value));
                }
            } catch (Exception e) {
                HSLogger.e("Utils", "Error in converting object map to string map", e);
            }

            HashMap bodyData = new HashMap<>(queryParams);
            // did is put after the copy, so it overrides any did key from the login config.
            bodyData.put("did", deviceId);
            RequestPayload payload = new RequestPayload(header, bodyData);
            PlatformHandle client = userManager.httpClient;
            // The endpoint is built from the store's domain and app key under the websdk identity
            // path.
            String url = "https://api." + store.getDomain() + "/websdk/" + store.getAppKey() + "/identity";
            HttpRequest request = new HttpRequest(client, url, 1);
            // The task receives the request, payload, dataMap, systemData, loginIdentityData, the
            // logged-in flag, the match flag and cb.
            userManager.loginInProgress = ((TaggedHolder) bgExecutor.b)
                    .submitTask(
                            new IdentityLoginTask(userManager, payload, request, dataMap,
                                    systemData, loginIdentityData, isLoggedIn, retainedAnonCheck == 1, cb));
        }
    }
}
