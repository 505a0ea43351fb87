/*
 * Completes the task of one Crashlytics report after DataTransport has tried to schedule it: a
 * scheduling error fails the task, and success resolves it with the report. When the report came
 * soon after the uploader was built, it first forces a blocking send of the uploader's transport
 * on a new thread.
 */
package crashlytics.transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReportScheduleCallback implements TransportScheduleCallback {

  public final CrashlyticsReportWithSessionId report;
  public final TaskCompletionSource<CrashlyticsReportWithSessionId> completionSource;
  public final ReportUploader uploader;
  /**
   * Set by ReportUploader.sendReport when fewer than 2000 ms had passed since the uploader was
   * built.
   */
  public final boolean recentlySent;

  public ReportScheduleCallback(
      ReportUploader uploader,
      TaskCompletionSource<CrashlyticsReportWithSessionId> completionSource,
      boolean recentlySent,
      CrashlyticsReportWithSessionId report) {
    this.uploader = uploader;
    this.completionSource = completionSource;
    this.recentlySent = recentlySent;
    this.report = report;
  }

  @Override
  public final void onSchedule(Exception exception) {
    if (exception != null) {
      // There was a failure and the report was not sent.
      completionSource.trySetException(exception);
    } else {
      // Shortly after startup, run a background task and wait for it before completing.
      if (recentlySent) {
        final CountDownLatch innerLatch = new CountDownLatch(1);
        // Errors from the forced send are swallowed and the latch is counted down either way, so
        // the wait ends early on failure as well as on success.
        new Thread(() -> { try { ForcedSender.sendBlocking(uploader.transport, Priority.HIGHEST); } catch (Exception ignored) { } innerLatch.countDown(); }).start();

        // Wait up to 2 seconds for the background task.
        Utils.awaitUninterruptibly(innerLatch, 2, TimeUnit.SECONDS);
      }
      // The result is set even if the forced send timed out; trySetResult does nothing if the task
      // is already complete.
      completionSource.trySetResult(report);
    }
  }
}
