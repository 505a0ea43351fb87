/*
 * Deferred lifecycle step that runs either onStart or onResume on the helper's delegate, chosen by
 * mode.
 */
package app.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class StartResumeCallback
  implements LifecycleCallback
{
  // 0 = start, anything else = resume
  public final int mode;
  public final DeferredLifecycleHelper lifecycleHelper;
  
  public StartResumeCallback(DeferredLifecycleHelper lifecycleHelper, int mode) {
    this.mode = mode;
    this.lifecycleHelper = lifecycleHelper;
  }
  
  @Override
  public final int getState() {
    // Mode 0 reports 4 and runs onStart; mode 1, or any other value, reports 5 and runs onResume.
    switch (this.mode) {
      case 0:
        return 4;
      default:
        return 5;
    }
  }
  
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        this.lifecycleHelper.getDelegate().onStart();
        return;
      default:
        this.lifecycleHelper.getDelegate().onResume();
        return;
    }
  }
}
