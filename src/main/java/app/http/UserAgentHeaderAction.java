/*
 * Ktor-style step that sets the User-Agent header on a request's call data. invoke clones the
 * action with the call data and continuation, then runs invokeSuspend at once. invokeSuspend logs
 * the call URL and writes the configured agent string into the headers.
 */
package app.http;

import app.continuation.Resumable;
import app.functions.QuadFunction;
import app.headers.HeaderNames;
import app.request.DownloadListener;
import app.runtime.Results;
import app.runtime.UnitValue;
import app.suspendable.SuspendBlock;

import java.util.List;

public final class UserAgentHeaderAction extends SuspendBlock implements QuadFunction {
    public final String agent;
    /**
     * Set only on the per-call copy made in invoke; invokeSuspend dereferences it, so it must be
     * set first.
     */
    public DownloadListener callContext;

    public UserAgentHeaderAction(String str, Resumable continuation) {
        super(4, continuation);
        this.agent = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the second and fourth arguments are used, as call data and continuation.
        DownloadListener callData = (DownloadListener) obj2;
        Resumable continuation = (Resumable) obj4;
        // A new instance per call keeps callContext from being shared between concurrent requests.
        UserAgentHeaderAction action = new UserAgentHeaderAction(agent, continuation);
        action.callContext = callData;
        UnitValue unit = UnitValue.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        final DownloadListener callData = this.callContext;
        UserAgentPlugin.logger.log("Adding User-Agent header: agent for " + callData.url);
        final List headerNames = HeaderNames.ALL;
        // agent must be non-null, since toString is called on it.
        callData.headers.put("User-Agent", agent.toString());
        return UnitValue.INSTANCE;
    }
}
