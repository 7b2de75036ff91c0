/*
 * Implements the Google Play services connection-failure callback by handing the ConnectionResult
 * unchanged to the static ub_2.a; the listener keeps no state.
 */
package ads.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ub_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ub_2.a(connectionResult);
    }
}
