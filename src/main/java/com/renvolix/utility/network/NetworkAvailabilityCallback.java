/*
 * Turns default-network events into numeric status codes for the owning helper: 2 when a network
 * becomes available and is metered, 1 when it is available and unmetered, and 0 when it is lost.
 */
package com.renvolix.utility.network;

import android.net.ConnectivityManager;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback
{

    public final NetworkConnectionHelper owner;  

    public NetworkAvailabilityCallback(NetworkConnectionHelper owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAvailable(android.net.Network network)
    {
        super.onAvailable(network);

        this.owner.OnNetworkStatusReceived(this.owner.getConnectivityManager(this.owner).isActiveNetworkMetered() ? 2 : 1);
    }

    @Override
    public final void onLost(android.net.Network network)
    {
        super.onLost(network);
        this.owner.OnNetworkStatusReceived(0);
    }

}
