/*
 * Deferred lifecycle step that asks the helper's delegate for its view and installs it in
 * container, reporting state code 2.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class CreateViewCallback
  implements LifecycleCallback
{
  public final DeferredLifecycleHelper lifecycleHelper;
  public final FrameLayout container;
  public final LayoutInflater inflater;
  /**
   * Handed to onCreateView as the prospective parent; the view is actually added to container.
   */
  public final ViewGroup parent;
  public final Bundle savedState;
  
  public CreateViewCallback(DeferredLifecycleHelper lifecycleHelper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
    this.lifecycleHelper = lifecycleHelper;
    this.container = container;
    this.inflater = inflater;
    this.parent = parent;
    this.savedState = savedState;
  }
  
  @Override
  public final int getState() {
    return 2;
  }
  
  @Override
  public final void run() {
    // Clearing first keeps only the newest view, so running the step again replaces the views
    // instead of stacking them.
    this.container.removeAllViews();
    this.container.addView(this.lifecycleHelper.getDelegate().onCreateView(this.inflater, this.parent, this.savedState));
  }
}
