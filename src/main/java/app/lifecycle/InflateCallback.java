/*
 * Deferred lifecycle step that replays onInflate on the helper's delegate with the activity, the
 * attribute bundle and the saved state.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class InflateCallback
  implements LifecycleCallback
{
  public final DeferredLifecycleHelper lifecycleHelper;
  public final Activity activity;
  public final Bundle attributes;
  public final Bundle savedState;
  
  public InflateCallback(DeferredLifecycleHelper lifecycleHelper, Activity activity, Bundle attributes, Bundle savedState) {
    this.lifecycleHelper = lifecycleHelper;
    this.activity = activity;
    this.attributes = attributes;
    this.savedState = savedState;
  }
  
  @Override
  public final int getState() {
    // 0 is the lowest state code among these callbacks, so inflation ranks before create (1) and
    // view creation (2).
    return 0;
  }
  
  @Override
  public final void run() {
    this.lifecycleHelper.getDelegate().onInflate(this.activity, this.attributes, this.savedState);
  }
}
