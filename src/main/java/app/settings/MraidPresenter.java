/*
 * Drives an MRAID ad bridge. The first constructor wires a renderer, a script bridge, a controller
 * and a state flow onto a main-dispatcher coroutine scope. start then pushes the initial MRAID
 * state to the page and begins collecting the controller's flows. The second constructor fills the
 * same Object fields with strings, an IdManager and an int instead, but start casts bridge and
 * adController to the first constructor's types, so start needs an instance built by the first
 * constructor or it throws ClassCastException.
 */
package app.settings;

import app.bridge.TaggedHolder;
import app.http.MultiCaseSuspendLambda;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.IdManager;
import com.ironsource.rh;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.d0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2;
import com.velsavio.madsandroidsdk.mediation.CoroutineStateMachine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

import org.json.JSONObject;

public final class MraidPresenter {
    public final Object adController;
    public final Object bridge;
    public final Object creativeHandler;
    public final Object currentState;
    public final Object eventHandler;
    public final Object renderer;
    public final Object scope;
    public final Object stateFlow;
    /**
     * Set to 2 by the first constructor and again by start, which passes it through rh.a into the
     * setState script.
     */
    public int state;

    public MraidPresenter(Context context,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e renderer,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.b_2 eventHandler) {
        this.renderer = renderer;
        this.eventHandler = eventHandler;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The flows collected in start are launched in this scope, so their handlers run on the
        // main dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.bridge = new TaggedHolder(renderer, 13);
        this.creativeHandler = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(context, this);
        this.state = 2;
        this.adController = new d0_2(renderer, context, (ContextScope) this.scope);
        // One MutableStateFlow backs both stateFlow and currentState, so an update through either
        // one is visible through the other.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new x_2(true, 3));
        this.stateFlow = mutableStateFlow;
        this.currentState = mutableStateFlow;
    }

    public MraidPresenter(String str, String str2, String str3, String str4, IdManager idManager, String str5, String str6, String str7, int i) {
        this.renderer = str;
        this.eventHandler = str2;
        this.scope = str3;
        this.bridge = str4;
        this.currentState = idManager;
        this.creativeHandler = str5;
        this.adController = str6;
        this.stateFlow = str7;
        this.state = i;
    }

    public void start() {
        this.state = 2;
        TaggedHolder taggedHolder = (TaggedHolder) this.bridge;
        taggedHolder.getClass();
        // The page receives capabilities, then state, then placement, then the current size, all
        // before any flow collection starts.
        taggedHolder.runScript("mraidbridge.setSupports(false,false,false,false,true)");
        int i = this.state;
        if (i == 0) {
            throw null;
        }
        // JSONObject.quote wraps and escapes the value so it reaches the script as a valid string
        // literal.
        taggedHolder.runScript("mraidbridge.setState(" + JSONObject.quote(rh.a(i)) + ")");
        taggedHolder.runScript("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ")");
        d0_2 mraidController = (d0_2) this.adController;
        // Reads the size flow's current value once, so the page has a size before later updates
        // are collected.
        taggedHolder.sendMraidSizeUpdate(((b0_2) mraidController.i.getValue()).a);
        Flow onEachFlow = FlowKt.onEach(mraidController.f, new MultiCaseSuspendLambda(this, null, 5));
        ContextScope contextScope = (ContextScope) this.scope;
        FlowKt.launchIn(onEachFlow, contextScope);
        FlowKt.launchIn(FlowKt.onEach(mraidController.i, (kotlin.jvm.functions.Function2) new CoroutineStateMachine(this, null, 12)), contextScope);
    }
}
