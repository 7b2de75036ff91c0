/*
 * Runs one identity login request: the executor sends the client's request, the response body is
 * parsed as JSON, and the result goes to UserManager's success or failure handler. All inputs are
 * fixed at construction, and the update map, input map and flags pass unchanged to
 * handleLoginSuccess. The listener gets the outcome either from those handlers or, on any
 * exception, directly from run.
 */
package app.user;

import cache.ResultCallback;
import network.ApiClient;
import network.ClientExecutor;
import range.HttpResponse;

import com.helpshift.log.HSLogger;

import java.util.HashMap;

import org.json.JSONObject;

public final class IdentityLoginTask implements Runnable {
    public final UserManager userManager;
    public final ApiClient client;
    public final ClientExecutor clientExecutor;
    /**
     * preIssueUpdateMap is only written to the debug log in run; postIssueUpdateMap is the one
     * that reaches the success handler.
     */
    public final HashMap preIssueUpdateMap;
    public final HashMap postIssueUpdateMap;
    public final HashMap inputMap;
    public final boolean hasBeforeUserUpdate;
    public final boolean isUpdateConversationOnLogin;
    public final ResultCallback listener;

    public IdentityLoginTask(UserManager userManager, ApiClient client, ClientExecutor clientExecutor, HashMap preIssueUpdateMap, HashMap postIssueUpdateMap, HashMap inputMap, boolean hasBeforeUserUpdate, boolean isUpdateConversationOnLogin, ResultCallback listener) {
        this.userManager = userManager;
        this.client = client;
        this.clientExecutor = clientExecutor;
        this.preIssueUpdateMap = preIssueUpdateMap;
        this.postIssueUpdateMap = postIssueUpdateMap;
        this.inputMap = inputMap;
        this.hasBeforeUserUpdate = hasBeforeUserUpdate;
        this.isUpdateConversationOnLogin = isUpdateConversationOnLogin;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ApiClient client = this.client;
        ClientExecutor clientExecutor = this.clientExecutor;
        HashMap preIssueUpdateMap = this.preIssueUpdateMap;
        HashMap postIssueUpdateMap = this.postIssueUpdateMap;
        HashMap inputMap = this.inputMap;
        boolean hasBeforeUserUpdate = this.hasBeforeUserUpdate;
        boolean isUpdateConversationOnLogin = this.isUpdateConversationOnLogin;
        ResultCallback listener = this.listener;
        UserManager userManager = this.userManager;
        try {
            StringBuilder sb = new StringBuilder("Triggering network call to login identity user: ");
            sb.append(preIssueUpdateMap);
            HSLogger.d("UsrMngr", sb.toString());
            HttpResponse response = clientExecutor.execute(client);
            // The body is parsed before the status is checked. A non-JSON body, even with an error
            // status, therefore throws into the catch below and is reported as unknownError, not
            // through handleLoginFailure.
            JSONObject jsonObject = new JSONObject((String) response.body);
            int statusCode = response.statusCode;
            // Successful responses complete the login, anything else is reported with its status code
            if (response.isSuccessful()) {
                userManager.handleLoginSuccess(jsonObject, postIssueUpdateMap, inputMap, hasBeforeUserUpdate, isUpdateConversationOnLogin, listener);
            } else {
                UserManager.handleLoginFailure(statusCode, jsonObject, listener);
            }
        } catch (Exception e) {
            HSLogger.e("UsrMngr", "Requesting identity login failed", e);
            // Catches failures from the request, the parse and both handlers alike, and passes a
            // null payload.
            listener.onResult("unknownError", null);
        }
    }
}
