/*
 * Contract for a deferred lifecycle step: a state code and the action to run.
 */
package app.lifecycle;

public interface LifecycleCallback {
  int getState();
  
  void run();
}
