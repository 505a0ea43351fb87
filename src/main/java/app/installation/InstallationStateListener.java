/*
 * Callback contract for receiving a persisted installation entry or a failure, each answered with
 * a boolean.
 */
package app.installation;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationStateListener {
  boolean onEntry(PersistedInstallationEntry persistedInstallationEntry);

  boolean onFailure(Exception exc);
}
