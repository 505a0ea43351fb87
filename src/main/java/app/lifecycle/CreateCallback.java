/*
 * Deferred lifecycle step that, when run, passes the saved bundle to the helper delegate's
 * onCreate. Its state code 1 places it after inflate (0) and before view creation (2).
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class CreateCallback
  implements LifecycleCallback
{
  public final DeferredLifecycleHelper lifecycleHelper;
  public final Bundle savedState;
  
  public CreateCallback(DeferredLifecycleHelper lifecycleHelper, Bundle savedState) {
    this.lifecycleHelper = lifecycleHelper;
    this.savedState = savedState;
  }
  
  @Override
  public final int getState() {
    return 1;
  }
  
  @Override
  public final void run() {
    this.lifecycleHelper.getDelegate().onCreate(this.savedState);
  }
}
