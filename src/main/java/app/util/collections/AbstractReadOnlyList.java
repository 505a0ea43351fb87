/*
 * Base for read-only lists whose subclasses supply get and getSize. Indexed add, addAll, remove
 * and set throw UnsupportedOperationException. Equality, hashing and searches walk the list with
 * its own iterators, which are ArrayIterator and ArrayListIterator reading elements by index.
 */
package app.util.collections;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList extends kotlin.collections.AbstractList implements List {
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (!(other instanceof List)) {
         return false;
      } else {
         Collection otherCollection = (Collection)other;
         Intrinsics.checkNotNullParameter(otherCollection, "other");
         // Lists of different sizes are unequal at once; with equal sizes the loop compares pairs
         // with null-safe equality and returns true only after every pair matched.
         if (this.size() == otherCollection.size()) {
            Iterator otherIterator = otherCollection.iterator();
            Iterator iterator = this.iterator();

            do {
               if (!iterator.hasNext()) {
                  return result;
               }
            } while(Intrinsics.areEqual(iterator.next(), otherIterator.next()));

            return false;
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      Iterator iterator = this.iterator();

      int result;
      Object element;
      // Same formula as java.util.List.hashCode: start at 1, multiply by 31 and add each element's
      // hash, with 0 for null; for example [1, 2] gives (1*31+1)*31+2 = 994.
      for(result = 1; iterator.hasNext(); result = result * 31 + (element != null ? element.hashCode() : 0)) {
         element = iterator.next();
      }

      return result;
   }

   /**
    * Counts positions until an element equals the argument (null matches null), returning that
    * position, or -1 once the iterator is exhausted.
    */
   public int indexOf(Object element) {
      int index = 0;
      Iterator iterator = this.iterator();

      while(true) {
         if (iterator.hasNext()) {
            if (!Intrinsics.areEqual(iterator.next(), element)) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return index;
      }
   }

   public final Iterator iterator() {
      return new ArrayIterator(this);
   }

   /**
    * Walks backward from the end; after previous() returns a match, nextIndex() equals that
    * element's index, so for [a, b, a] searching a returns 2.
    */
   public int lastIndexOf(Object element) {
      ListIterator iterator = this.listIterator(this.size());

      int index;
      do {
         if (!iterator.hasPrevious()) {
            index = -1;
            return index;
         }
      } while(!Intrinsics.areEqual(iterator.previous(), element));

      index = iterator.nextIndex();
      return index;
   }

   public final ListIterator listIterator() {
      return new ArrayListIterator(this, 0);
   }

   public final Object remove(int index) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final List subList(int fromIndex, int toIndex) {
      return super.subList(fromIndex, toIndex);
   }

   public final ListIterator listIterator(int index) {
      return new ArrayListIterator(this, index);
   }
}
