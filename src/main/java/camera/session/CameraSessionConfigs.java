/*
 * Builds a regular-type camera2 SessionConfiguration from output configurations, the executor that
 * runs the callbacks, and a state callback. noOp is an empty static method.
 */
package camera.session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.concurrent.Executor;

import java.util.List;

/**
 * Helper for session configuration creation
 */
public abstract class CameraSessionConfigs {

    public static void noOp() {}

    /**
     * The executor passed as transformer is where the platform delivers the StateCallback events,
     * and outputs must hold OutputConfiguration objects.
     */
    public static SessionConfiguration createSessionConfiguration(
            List outputs,
            Executor transformer,
            CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(
                SessionConfiguration.SESSION_REGULAR,
                outputs,
                transformer,
                callback);
    }
}
