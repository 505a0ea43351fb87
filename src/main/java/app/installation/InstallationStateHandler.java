/*
 * Completes a task with the installation id once a persisted entry reaches a settled state
 * (registered, unregistered or errored), so a caller can wait on the task instead of polling
 * entries.
 */
package app.installation;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class InstallationStateHandler implements InstallationStateListener {
  public final TaskCompletionSource task;

  public InstallationStateHandler(TaskCompletionSource taskCompletionSource) {
    this.task = taskCompletionSource;
  }

  @Override
  public final boolean onEntry(PersistedInstallationEntry persistedInstallationEntry) {
    if (!persistedInstallationEntry.isUnregistered()
        && !persistedInstallationEntry.isRegistered()
        && !persistedInstallationEntry.isErrored()) {
      return false;
    }
    // trySetResult does not throw if the task is already complete, so a later settled entry is
    // quietly ignored.
    this.task.trySetResult(persistedInstallationEntry.getFirebaseInstallationId());
    return true;
  }

  @Override
  public final boolean onFailure(Exception exc) {
    // Failures leave the task untouched.
    return false;
  }
}
