package app.util.collections;

import app.fcc.util.AppUtils;
import app.core.util.CheckUtils;
import app.util.markers.MutableListMarker;
import java.util.AbstractList;
import java.util.List;

/**
 * Works only when the instance is a RingBuffer. Any other subclass fails the cast with
 * ClassCastException.
 */
public abstract class AbstractRingBufferList extends AbstractList implements List, MutableListMarker {
   public final Object remove(int index) {
      RingBuffer buffer = (RingBuffer)this;
      AppUtils.checkIndex(index, buffer.size);
      Object removed;
      // Removing either end is delegated. Only middle removals shift elements here.
      if (index == CheckUtils.lastIndex(buffer)) {
         removed = buffer.removeLast();
      } else if (index == 0) {
         removed = buffer.removeFirst();
      } else {
         int internal = buffer.internalIndex(buffer.head + index);
         Object[] data = buffer.elementData;
         removed = data[internal];
         // Shift whichever side of the removed slot is shorter.
         if (index < buffer.size >> 1) {
            // Example: with size 8, index 3 shifts the front part and index 4 shifts the back
            // part.
            int head = buffer.head;
            if (internal >= head) {
               ArrayUtils.copyInto(data, head + 1, data, head, internal);
            } else {
               ArrayUtils.copyInto(data, 1, data, 0, internal);
               Object[] elements = buffer.elementData;
               elements[0] = elements[elements.length - 1];
               int currentHead = buffer.head;
               ArrayUtils.copyInto(elements, currentHead + 1, elements, currentHead, elements.length - 1);
            }

            Object[] elements = buffer.elementData;
            int currentHead = buffer.head;
            // Nulls the vacated head slot so it holds no reference, then advances head.
            elements[currentHead] = null;
            buffer.head = buffer.incrementIndex(currentHead);
         } else {
            int head = buffer.head;
            int tail = buffer.internalIndex(CheckUtils.lastIndex(buffer) + head);
            if (internal <= tail) {
               Object[] elements = buffer.elementData;
               ArrayUtils.copyInto(elements, internal, elements, internal + 1, tail + 1);
            } else {
               Object[] elements = buffer.elementData;
               ArrayUtils.copyInto(elements, internal, elements, internal + 1, elements.length);
               Object[] wrapped = buffer.elementData;
               wrapped[wrapped.length - 1] = wrapped[0];
               ArrayUtils.copyInto(wrapped, 0, wrapped, 1, tail + 1);
            }

            buffer.elementData[tail] = null;
         }

         // Only the middle path adjusts size here.
         buffer.size--;
      }

      return removed;
   }

   public final int size() {
      return ((RingBuffer)this).size;
   }
}
