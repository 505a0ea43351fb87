/*
 * Groups an Android Context and two Clock instances, one for uptime and one for wall time, into
 * one immutable holder set once by the constructor.
 */
package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class BackendDependencies {

   public final Context context;
   public final Clock uptimeClock;
   public final Clock wallClock;

   public BackendDependencies(Context context, Clock uptimeClock, Clock wallClock) {
      this.context = context;
      this.uptimeClock = uptimeClock;
      this.wallClock = wallClock;
   }

}
