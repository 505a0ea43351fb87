/*
 * Receives the service's int reply and delivers it as a Status to the request that created this
 * callback.
 */
package app.gms.request;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusResultCallback extends zaa {
   public final BaseImplementation.ResultHolder resultHolder;

   public StatusResultCallback(final BaseImplementation.ResultHolder resultHolder) {
      this.resultHolder = resultHolder;
   }

   @Override
   public final void zab(final int n) {
      // The int is used unchanged as the status code.
      final Status status = new Status(n);
      this.resultHolder.setResult(status);
   }
}
