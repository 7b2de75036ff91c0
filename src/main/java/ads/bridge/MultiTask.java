package ads.bridge;

import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.parameters.MAdsSetup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The LiveOps load's success callback: once the config is applied, the initializer that started
 * the load goes on with the same setup and listener.
 */
public final class MultiTask implements Function0<Object> {
    public final MediationInitializer initializer;
    public final MAdsSetup setup;
    public final IMAdsInitializationListener listener;

    public MultiTask(MediationInitializer initializer, MAdsSetup setup, IMAdsInitializationListener listener) {
        this.initializer = initializer;
        this.setup = setup;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        this.initializer.onLiveOpsConfigLoaded(this.setup, this.listener);
        return Unit.INSTANCE;
    }
}
