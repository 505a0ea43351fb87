package app.installation;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Runs one of two installation operations, chosen by the action code at construction.
 */
public final class InstallationRunnable implements Runnable {
  public final int action;
  public final FirebaseInstallations installations;
  public final boolean justSynced;

  public InstallationRunnable(
      FirebaseInstallations firebaseInstallations, boolean justSynced, int action) {
    this.action = action;
    this.installations = firebaseInstallations;
    this.justSynced = justSynced;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int action = this.action;
    boolean justSynced = this.justSynced;
    FirebaseInstallations firebaseInstallations = this.installations;
    // Only 0 selects c; every other value, including negatives, falls through to d.
    switch (action) {
      case 0:
        FirebaseInstallations.c(firebaseInstallations, justSynced);
        return;
      default:
        FirebaseInstallations.d(firebaseInstallations, justSynced);
        return;
    }
  }
}
