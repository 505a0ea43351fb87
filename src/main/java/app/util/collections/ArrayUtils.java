/*
 * Static helpers converting between arrays, lists and maps, with receiver null checks through
 * Kotlin Intrinsics. Copies delegate to System.arraycopy and Arrays.copyOfRange. Map builders size
 * a LinkedHashMap through CoroutineUtils.mapCapacity, keep insertion order, and return the shared
 * empty map for no input.
 */
package app.util.collections;

import app.core.util.CoroutineUtils;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class ArrayUtils extends CoroutineUtils {
   /**
    * Returns the fixed-size list view from Arrays.asList; set writes through to the array, while
    * size changes throw.
    */
   public static List asList(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      List list = Arrays.asList(array);
      Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
      return list;
   }

   public static boolean contains(Object[] array, Object element) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      boolean result = false;
      int index = 0;
      int length;
      // Nulls are matched by identity and other values by equality, in separate loops; either loop
      // leaves index at the first match or -1.
      if (element == null) {
         length = array.length;

         while(true) {
            if (index >= length) {
               index = -1;
               break;
            }

            if (array[index] == null) {
               break;
            }

            ++index;
         }
      } else {
         length = array.length;

         while(true) {
            if (index >= length) {
               index = -1;
               break;
            }

            if (Intrinsics.areEqual(element, array[index])) {
               break;
            }

            ++index;
         }
      }

      if (index >= 0) {
         result = true;
      }

      return result;
   }

   public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      // Copies endIndex - startIndex elements; start 2 and end 5 copy three bytes. The argument
      // order differs from copyInto, so callers must match each signature.
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   public static final void copyInto(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   public static byte[] copyOfRangeBytes(byte[] source, int fromIndex, int toIndex) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      int length = source.length;
      // Only a toIndex above the size gets this message; other bad ranges are left to
      // Arrays.copyOfRange's own exceptions.
      if (toIndex > length) {
         StringBuilder message = new StringBuilder("toIndex (");
         message.append(toIndex);
         message.append(") is greater than size (");
         message.append(length);
         message.append(").");
         throw new IndexOutOfBoundsException(message.toString());
      } else {
         byte[] copy = Arrays.copyOfRange(source, fromIndex, toIndex);
         Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
         return copy;
      }
   }

   /**
    * Keeps the non-null elements in their original order; an empty or all-null array gives an
    * empty list.
    */
   public static ArrayList filterNotNull(Object[] array) {
      ArrayList result = new ArrayList();
      int length = array.length;

      for(int i = 0; i < length; ++i) {
         Object element = array[i];
         if (element != null) {
            result.add(element);
         }
      }

      return result;
   }

   /**
    * A later duplicate key replaces the value but keeps the key's first position. No pairs returns
    * the shared empty map.
    */
   public static Map toMap(Pair... pairs) {
      Map result;
      if (pairs.length > 0) {
         result = new LinkedHashMap(CoroutineUtils.mapCapacity(pairs.length));
         int length = pairs.length;

         for(int i = 0; i < length; ++i) {
            Pair pair = pairs[i];
            result.put(pair.getFirst(), pair.getSecond());
         }
      } else {
         result = MapsKt.emptyMap();
      }

      return result;
   }

   /**
    * Returns the only element; an empty array throws NoSuchElementException, and two or more
    * elements throw IllegalArgumentException.
    */
   public static char single(char[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      switch(array.length) {
         case 0:
            throw new NoSuchElementException("Array is empty.");
         case 1:
            return array[0];
         default:
            throw new IllegalArgumentException("Array has more than one element.");
      }
   }

   /**
    * Length 0 gives the shared empty list, 1 a single-element list, and longer arrays a mutable
    * copy, so callers must not rely on mutability.
    */
   public static List toList(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      List result;
      switch(array.length) {
         case 0:
            result = CollectionsKt.emptyList();
            break;
         case 1:
            result = CollectionsKt.listOf(array[0]);
            break;
         default:
            result = ArraysKt.toMutableList(array);
      }

      return result;
   }

   public static Map toMapFromList(ArrayList list) {
      Map result = MapsKt.emptyMap();
      int size = list.size();
      if (size != 0) {
         if (size != 1) {
            LinkedHashMap map = new LinkedHashMap(CoroutineUtils.mapCapacity(list.size()));
            result = map;
            putAllPairs(list, map);
         } else {
            // Exactly one pair becomes a map from CoroutineUtils.pairToMap rather than a
            // LinkedHashMap.
            result = CoroutineUtils.pairToMap((Pair)list.get(0));
         }
      }

      return result;
   }

   /**
    * Each item must be a Pair or the cast throws; a later duplicate key overwrites the value but
    * keeps the first position.
    */
   public static final void putAllPairs(ArrayList list, LinkedHashMap map) {
      for(Object item : list) {
         Pair pair = (Pair)item;
         map.put(pair.getFirst(), pair.getSecond());
      }

   }

   /**
    * Copies into a new insertion-ordered LinkedHashMap, so changes to the result leave the input
    * untouched.
    */
   public static LinkedHashMap toMutableMap(Map map) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      return new LinkedHashMap(map);
   }
}
