/*
 * One iterator class serves three sources selected by kind: indexed reads from a read-only list, a
 * plain object array, or a sequence's iterator whose first count elements are skipped lazily. For
 * the first two kinds index is the next position; for the third it is the remaining skip count.
 * ArrayListIterator extends the list kind, and remove throws for every kind.
 */
package app.util.collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator, KMappedMarker {
   // 0: read-only list, 1: array, 2: iterator that first skips `index` elements
   public final int kind;
   public int index;
   public final Object source;

   public ArrayIterator(Object[] array) {
      this.kind = 1;
      Intrinsics.checkNotNullParameter(array, "array");
      this.source = array;
   }

   public final boolean hasNext() {
      int kind = this.kind;
      Object source = this.source;
      boolean result = false;
      switch(kind) {
         case 0:
            if (this.index < ((AbstractReadOnlyList)source).getSize()) {
               result = true;
            }

            return result;
         case 1:
            if (this.index < ((Object[])source).length) {
               result = true;
            }

            return result;
         default:
            while(true) {
               Iterator iterator;
               // The skip is consumed on the first hasNext or next; for example, count 2 over a,
               // b, c yields only c, and a source with two or fewer elements then reports no
               // elements.
               if (this.index > 0) {
                  iterator = (Iterator)source;
                  if (iterator.hasNext()) {
                     iterator.next();
                     --this.index;
                     continue;
                  }
               }

               return ((Iterator)source).hasNext();
            }
      }
   }

   @Override
   public final Object next() {
      int kind = this.kind;
      Object source = this.source;
      switch(kind) {
         case 0:
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            } else {
               source = ((AbstractReadOnlyList)source).get(this.index++);
               return source;
            }
         case 1:
            try {
               // Reading past the end restores index before rethrowing as NoSuchElementException,
               // so a failed next leaves the position unchanged.
               source = ((Object[])source)[this.index++];
            } catch (ArrayIndexOutOfBoundsException e) {
               --this.index;
               throw new NoSuchElementException(e.getMessage());
            }

            return source;
         default:
            // Same lazy skip as hasNext; if skipping exhausts the source, the final next() call
            // goes to the exhausted underlying iterator.
            while(this.index > 0) {
               Iterator iterator = (Iterator)source;
               if (!iterator.hasNext()) {
                  break;
               }

               iterator.next();
               --this.index;
            }

            source = ((Iterator)source).next();
            return source;
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         case 1:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   /**
    * The list kind starts at index 0 and asks getSize on every hasNext, so it bounds reads by the
    * list's current size.
    */
   public ArrayIterator(AbstractReadOnlyList list) {
      this.kind = 0;
      this.source = list;
   }

   public ArrayIterator(Sequence sequence, int count) {
      this.kind = 2;
      this.source = sequence.iterator();
      this.index = count;
   }
}
