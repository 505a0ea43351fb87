/*
 * Bidirectional iterator over a read-only list that adds backward movement to ArrayIterator's list
 * kind. index is the cursor between elements, so next reads at index then advances, while previous
 * steps back then reads. add and set always throw.
 */
package app.util.collections;

import app.fcc.util.AppUtils;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator extends ArrayIterator implements ListIterator {
   public final AbstractReadOnlyList list;

   public ArrayListIterator(AbstractReadOnlyList list, int index) {
      super(list);
      this.list = list;
      // The start position is checked against the size before being stored; lastIndexOf passes
      // exactly the size so that iteration begins after the last element.
      AppUtils.checkPositionIndex(index, list.getSize());
      this.index = index;
   }

   public final void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean hasPrevious() {
      boolean result;
      if (this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int nextIndex() {
      return this.index;
   }

   public final Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         AbstractReadOnlyList items = this.list;
         this.index += -1;
         return items.get(this.index);
      }
   }

   public final int previousIndex() {
      return this.index - 1;
   }

   public final void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
