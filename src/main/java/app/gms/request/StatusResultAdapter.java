/*
 * Base for requests on Common.API whose result is a plain Status, so a failed call needs no
 * separate wrapper.
 */
package app.gms.request;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;

public abstract class StatusResultAdapter extends BaseImplementation.ApiMethodImpl {
    /**
     * The failure Status is returned as the Result itself.
     */
    @Override
    public final Result createFailedResult(final Status result) {
        return result;
    }

    public StatusResultAdapter(final GoogleApiClient googleApiClient) {
        super(Common.API, googleApiClient);
    }
}
