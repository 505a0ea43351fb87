/*
 * Carries a batch of events and an extras byte array as a BackendRequest, with equality, hashing
 * and text output all based on both fields.
 */
package backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

import java.util.Arrays;

public final class EventBatchRequest extends BackendRequest {

   public final Iterable events;
   public final byte extras[];

   public EventBatchRequest(Iterable events, byte[] extras) {
      this.events = events;
      this.extras = extras;
   }

   @Override
   public final boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
         return true;
      }
      // Equality accepts any BackendRequest, not only this class. Events are compared with the
      // Iterable's own equals and extras by content. Extras are read from the field when the other
      // side is an EventBatchRequest and through getExtras otherwise.
      if (o instanceof BackendRequest) {
         final BackendRequest request = (BackendRequest) o;
         final Iterable<EventInternal> otherEvents = request.getEvents();
         if (this.events.equals(otherEvents)) {
            final byte[] otherExtras =
               (request instanceof EventBatchRequest) ? ((EventBatchRequest) request).extras
                  : request.getExtras();
            if (Arrays.equals(this.extras, otherExtras)) {
               return equal;
            }
         }
         return false;
      }
      return false;
   }

   @Override
   public final Iterable getEvents() {
      return this.events;
   }

   @Override
   public final byte[] getExtras() {
      return this.extras;
   }

   @Override
   public final int hashCode() {
      // Multiplication binds tighter than XOR, so the events hash is mixed and multiplied first
      // and then XORed with the content hash of extras, which is 0 for a null array.
      return Arrays.hashCode(this.extras) ^ (this.events.hashCode() ^ 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras)
         + "}";
   }

}
