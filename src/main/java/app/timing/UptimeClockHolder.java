/*
 * Holds one shared uptime clock factory in a static field.
 */
package app.timing;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {
  public static final TimeModule_UptimeClockFactory INSTANCE = new TimeModule_UptimeClockFactory();
}
