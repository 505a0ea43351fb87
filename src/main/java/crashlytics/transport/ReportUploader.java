/*
 * Sends Crashlytics reports through a DataTransport transport and holds the limits read from
 * Settings for on-demand uploads. sendReport wraps each report as an urgent event and hands a
 * ReportScheduleCallback the task to finish. computeRate keeps a rate from 0 to 100 that rises
 * while the queue is full and falls otherwise, by one step per backoff interval.
 */
package crashlytics.transport;

import android.os.SystemClock;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportUploader {

  public final Transport transport;
  public final OnDemandCounter onDemandCounter;
  public final long startTimeMillis;
  public final double uploadRatePerMinute;
  public final double backoffBase;
  public final long backoffStepMillis;
  public final int maxQueueSize;
  public final ArrayBlockingQueue<Runnable> queue;
  public final ThreadPoolExecutor executor;
  public int currentRate;
  public long lastUpdateTime;

  /**
   * Create an instance of ReportUploader.
   *
   * @param transport DataTransport transport for sending Crashlytics reports
   * @param settings Settings containing values used to compute the upload rate
   */
  public ReportUploader(
      Transport transport,
      Settings settings,
      OnDemandCounter onDemandCounter) {
    this.uploadRatePerMinute = settings.onDemandUploadRatePerMinute;
    this.backoffBase = settings.onDemandBackoffBase;
    // Settings give seconds; the step is kept in milliseconds to match currentTimeMillis.
    this.backoffStepMillis = settings.onDemandBackoffStepDurationSeconds * 1000;
    this.transport = transport;
    this.onDemandCounter = onDemandCounter;
    this.startTimeMillis = SystemClock.elapsedRealtime();
    // The per-minute rate, truncated, becomes the queue capacity; a rate below 1 gives a capacity
    // below 1, which ArrayBlockingQueue rejects with IllegalArgumentException.
    this.maxQueueSize = (int) this.uploadRatePerMinute;
    this.queue = new ArrayBlockingQueue<>(this.maxQueueSize);
    this.executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ 1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
    this.currentRate = 0;
    this.lastUpdateTime = 0;
  }

  public final int computeRate() {
    // The first call only starts the clock, so counting runs from that moment.
    if (lastUpdateTime == 0) {
      lastUpdateTime = System.currentTimeMillis();
    }

    // Counts whole backoff steps since the last change; a zero step length throws
    // ArithmeticException. E.g. with a 60000 ms step and 150000 ms elapsed, sparse is 2, so a full
    // queue raises a rate of 3 to 5 and a non-full one lowers it to 1.
    int sparse = (int) ((System.currentTimeMillis() - lastUpdateTime) / backoffStepMillis);
    final int newRate;
    if (queue.size() == maxQueueSize) {
      newRate = Math.min(100, currentRate + sparse);
    } else {
      newRate = Math.max(0, currentRate - sparse);
    }

    // The clock resets only when the rate moves, so time shorter than one step keeps adding up
    // across calls.
    if (currentRate != newRate) {
      currentRate = newRate;
      lastUpdateTime = System.currentTimeMillis();
    }

    return newRate;
  }

  public final void sendReport(
      CrashlyticsReportWithSessionId reportWithSessionId,
      TaskCompletionSource<CrashlyticsReportWithSessionId> completionSource) {

    Logger.getLogger()
        .d("Sending report through Google DataTransport: " + reportWithSessionId.getSessionId());

    boolean recentlySent = (SystemClock.elapsedRealtime() - startTimeMillis) < 2000;

    final Event event = Event.ofUrgent(reportWithSessionId.getReport());

    transport.schedule(
        event,
        new ReportScheduleCallback(this, completionSource, recentlySent, reportWithSessionId));
  }
}
