/*
 * Decodes fields from a Parcel in the safe-parcel layout, where each field starts with an int
 * header that holds the field id in its low 16 bits and a size. The high 16 bits hold the size, or
 * all ones when the size follows as a separate int. A caller uses beginObjectHeader to get the
 * object's end position, then reads each header, dispatches on getFieldId to the matching read
 * method or skipField, and finishes with ensureAtEnd. Variable-length readers remember where the
 * payload starts and afterward jump to that start plus the declared size, so the position stays
 * aligned even if the inner read consumed a different number of bytes. A declared size of 0
 * decodes as null in every object reader, and malformed data raises SafeParcelReadException.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeParcelReader {
   public static int getFieldId(int header) {
      // Example: header 0x00040003 gives field id 3.
      return header & '\uffff';
   }

   public static int readHeader(Parcel parcel) {
      return parcel.readInt();
   }

   // Sizes that do not fit in the upper 16 bits of the header follow it as a separate int.
   public static int readSize(Parcel parcel, int header) {
      // Example: for 0x00040003 the upper bits are 0x0004, so the size is 4 and nothing more is
      // read. For 0xFFFF0003 the size comes from the next int, which is the form
      // SafeParcelWriter's placeholders produce.
      return (header & -65536) != -65536 ? header >> 16 & '\uffff' : parcel.readInt();
   }

   /**
    * Checks a size that was already read; the nullable numeric readers use it once they have ruled
    * out the size-0 null case.
    */
   private static void enforceExactSize(Parcel parcel, int header, int size, int expected) {
      if (size != expected) {
         String s = Integer.toHexString(size);
         StringBuilder stringbuilder = new StringBuilder(String.valueOf(s).length() + 46);
         stringbuilder.append("Expected size ");
         stringbuilder.append(expected);
         stringbuilder.append(" got ");
         stringbuilder.append(size);
         stringbuilder.append(" (0x");
         stringbuilder.append(s);
         stringbuilder.append(")");
         throw new SafeParcelReader.SafeParcelReadException(stringbuilder.toString(), parcel);
      }
   }

   /**
    * Reads the size and requires it to equal expected, so a fixed-width field written with another
    * width fails here instead of misaligning every later read.
    */
   private static void enforceSize(Parcel parcel, int header, int expected) {
      int i = readSize(parcel, header);
      if (i != expected) {
         String s = Integer.toHexString(i);
         StringBuilder stringbuilder = new StringBuilder(String.valueOf(s).length() + 46);
         stringbuilder.append("Expected size ");
         stringbuilder.append(expected);
         stringbuilder.append(" got ");
         stringbuilder.append(i);
         stringbuilder.append(" (0x");
         stringbuilder.append(s);
         stringbuilder.append(")");
         throw new SafeParcelReader.SafeParcelReadException(stringbuilder.toString(), parcel);
      }
   }

   /**
    * Validates the object header and returns the absolute position where the object's fields end,
    * which is the value to hand to ensureAtEnd.
    */
   public static int beginObjectHeader(Parcel parcel) {
      int header = readHeader(parcel);
      int size = readSize(parcel, header);
      int start = parcel.dataPosition();
      // 20293 is the id SafeParcelWriter.beginObjectHeader writes; any other id means the parcel
      // is not positioned at an object start.
      if (getFieldId(header) != 20293) {
         String s = String.valueOf(Integer.toHexString(header));
         throw new SafeParcelReader.SafeParcelReadException(s.length() != 0 ? "Expected object header. Got 0x".concat(s) : new String("Expected object header. Got 0x"), parcel);
      } else {
         int end = size + start;
         // end < start catches int overflow from a huge size, and end > dataSize catches a size
         // larger than the data left. Example: start 8, size 40 and dataSize 48 give end 48, which
         // is accepted.
         if (end >= start && end <= parcel.dataSize()) {
            return end;
         } else {
            StringBuilder stringbuilder = new StringBuilder(54);
            stringbuilder.append("Size read is invalid start=");
            stringbuilder.append(start);
            stringbuilder.append(" end=");
            stringbuilder.append(end);
            throw new SafeParcelReader.SafeParcelReadException(stringbuilder.toString(), parcel);
         }
      }
   }

   /**
    * Throws whether the reader went past end or stopped short of it.
    */
   public static void ensureAtEnd(Parcel parcel, int end) {
      if (parcel.dataPosition() != end) {
         StringBuilder stringbuilder = new StringBuilder(37);
         stringbuilder.append("Overread allowed size end=");
         stringbuilder.append(end);
         throw new SafeParcelReader.SafeParcelReadException(stringbuilder.toString(), parcel);
      }
   }

   /**
    * Skips a field by its declared size, which lets a caller pass over ids it does not handle; the
    * header must already have been read.
    */
   public static void skipField(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      parcel.setDataPosition(parcel.dataPosition() + i);
   }

   public static boolean readBoolean(Parcel parcel, int header) {
      enforceSize(parcel, header, 4);
      // Any nonzero int reads as true.
      return parcel.readInt() != 0;
   }

   public static int readInt(Parcel parcel, int header) {
      enforceSize(parcel, header, 4);
      return parcel.readInt();
   }

   public static IBinder readIBinder(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      // Size 0 is the null marker the writer emits when writeNull is set.
      if (i == 0) {
         return null;
      } else {
         IBinder ibinder = parcel.readStrongBinder();
         // Jumps to the declared end instead of relying on the binder read to stop exactly there.
         parcel.setDataPosition(j + i);
         return ibinder;
      }
   }

   public static String readString(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         String s = parcel.readString();
         parcel.setDataPosition(j + i);
         return s;
      }
   }

   public static Bundle readBundle(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         Bundle bundle = parcel.readBundle();
         parcel.setDataPosition(j + i);
         return bundle;
      }
   }

   public static float readFloat(Parcel parcel, int header) {
      enforceSize(parcel, header, 4);
      return parcel.readFloat();
   }

   public static long readLong(Parcel parcel, int header) {
      enforceSize(parcel, header, 8);
      return parcel.readLong();
   }

   public static Long readLongObject(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      if (i == 0) {
         return null;
      } else {
         // A nonzero size must be exactly 8, the width of a long; a wrong size throws before
         // anything is read.
         enforceExactSize(parcel, header, i, 8);
         return parcel.readLong();
      }
   }

   public static Float readFloatObject(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      if (i == 0) {
         return null;
      } else {
         enforceExactSize(parcel, header, i, 4);
         return parcel.readFloat();
      }
   }

   public static Double readDoubleObject(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      if (i == 0) {
         return null;
      } else {
         enforceExactSize(parcel, header, i, 8);
         return parcel.readDouble();
      }
   }

   public static byte[] readByteArray(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         byte[] bytes = parcel.createByteArray();
         parcel.setDataPosition(j + i);
         return bytes;
      }
   }

   public static String[] readStringArray(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         String[] strings = parcel.createStringArray();
         parcel.setDataPosition(j + i);
         return strings;
      }
   }

   public static ArrayList<String> readStringList(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         ArrayList<String> list = parcel.createStringArrayList();
         parcel.setDataPosition(j + i);
         return list;
      }
   }

   public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         ArrayList<Integer> list = new ArrayList<>();
         // The layout is an element count followed by that many ints, matching
         // SafeParcelWriter.writeIntegerList.
         int k = parcel.readInt();

         for(int l = 0; l < k; ++l) {
            list.add(parcel.readInt());
         }

         parcel.setDataPosition(j + i);
         return list;
      }
   }

   public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         // The creator reads the object's own format from the current position, and the declared
         // size then sets where reading resumes.
         Parcelable parcelable = creator.createFromParcel(parcel);
         parcel.setDataPosition(j + i);
         return (T) parcelable;
      }
   }

   public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         Object[] array = parcel.createTypedArray(creator);
         parcel.setDataPosition(j + i);
         return (T[]) array;
      }
   }

   public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
      int i = readSize(parcel, header);
      int j = parcel.dataPosition();
      if (i == 0) {
         return null;
      } else {
         ArrayList list = parcel.createTypedArrayList(creator);
         parcel.setDataPosition(j + i);
         return list;
      }
   }

   public static class SafeParcelReadException extends RuntimeException {
      /**
       * Appends the current position and the total data size to the message, so the failure can be
       * located in the parcel.
       */
      public SafeParcelReadException(String message, Parcel parcel) {
         super(new StringBuilder(String.valueOf(message).length() + 41).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
      }
   }
}
