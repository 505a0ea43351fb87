/*
 * Sends one call to the Common.API service; the StatusResultCallback bound to this request later
 * turns the service's int reply into this request's Status result.
 */
package app.gms.request;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zah;
import com.google.android.gms.common.internal.service.zal;

public final class ServiceStatusRequest extends StatusResultAdapter {
    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        // A client of another type fails here with ClassCastException.
        final zah serviceClient = (zah)anyClient;
        ((zal)serviceClient.getService()).zae(new StatusResultCallback(this));
    }

    public ServiceStatusRequest(final GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
}
