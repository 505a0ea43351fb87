/*
 * Adapts an Iterable (kind 0) or an Iterator (any other kind) to a Sequence. The Iterable is asked
 * for a fresh iterator on each call, whereas the stored Iterator is returned every time and is
 * consumed once.
 */
package app.util.collections;

import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class IterableAdapter implements Sequence {
   // 0: wraps an Iterable, otherwise wraps an Iterator
   public final int kind;
   public final Object source;

   public IterableAdapter(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final Iterator iterator() {
      int kind = this.kind;
      Object source = this.source;
      switch(kind) {
         case 0:
            return ((Iterable)source).iterator();
         default:
            return (Iterator)source;
      }
   }
}
