/*
 * Client-side Binder proxy that sends a Bundle to a remote install referrer service and returns
 * the Bundle the service sends back.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.parcel.Constants;

public final class InstallReferrerProxy implements InstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // app.referrer.InstallReferrerService
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // The token must match the interface name that the receiving stub checks before it handles
        // the call.
        parcelObtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // unused; read only for its class-loading side effect
        int marker = Constants.MARKER;
        // Flags that a Bundle follows; the bundle is written without a null check, so a null
        // argument throws here.
        parcelObtain.writeInt(1);
        bundle.writeToParcel(parcelObtain, 0);
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            // Transaction code 1 selects the call on the remote side; readException rethrows any
            // exception the service reported.
            this.remote.transact(1, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
        } catch (RuntimeException e) {
            parcelObtain2.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path; the reply is recycled before a
            // RuntimeException is rethrown, or after its Bundle has been read.
            parcelObtain.recycle();
        }
        Bundle bundle2 = (Bundle) (parcelObtain2.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcelObtain2));
        parcelObtain2.recycle();
        return bundle2;
    }
}
