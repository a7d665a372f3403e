/*
 * Encodes fields into a Parcel in the layout SafeParcelReader decodes: an int header with the
 * field id in its low 16 bits and a size, followed by the payload. Fixed-width values get a header
 * with the size packed in. Variable-length values get a placeholder header, and fillInLength
 * writes their size back once the payload is done. An object is framed by beginObjectHeader, whose
 * returned start must be passed to finishObjectHeader after its fields are written. A null value
 * becomes a size-0 field only when writeNull is true; otherwise no header with that id is written
 * at all.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
   /**
    * Returns the position just past the placeholder; everything written before finishObjectHeader
    * is called with that value counts toward the object's length.
    */
   public static int beginObjectHeader(Parcel parcel) {
      return writeHeaderPlaceholder(parcel, 20293);
   }

   /**
    * Must get the exact value beginObjectHeader returned, and must be called after the last field
    * of that object.
    */
   public static void finishObjectHeader(Parcel parcel, int start) {
      fillInLength(parcel, start);
   }

   public static void writeBoolean(Parcel parcel, int id, boolean value) {
      writeFieldHeader(parcel, id, 4);
      // true is written as 1 and false as 0; the reader accepts any nonzero value as true.
      parcel.writeInt(value ? 1 : 0);
   }

   public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            // A size-0 header with no payload, which SafeParcelReader.readIBinder decodes as null.
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         // The length is unknown until the binder has been written, so a placeholder is filled in
         // afterward.
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeStrongBinder(value);
         fillInLength(parcel, i);
      }
   }

   public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeBundle(value);
         fillInLength(parcel, i);
      }
   }

   public static void writeFloat(Parcel parcel, int id, float value) {
      writeFieldHeader(parcel, id, 4);
      parcel.writeFloat(value);
   }

   public static void writeInt(Parcel parcel, int id, int value) {
      writeFieldHeader(parcel, id, 4);
      parcel.writeInt(value);
   }

   public static void writeLong(Parcel parcel, int id, long value) {
      writeFieldHeader(parcel, id, 8);
      parcel.writeLong(value);
   }

   public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         // Boxed numbers use the same fixed-width headers as the primitive writers, here 8 bytes.
         writeFieldHeader(parcel, id, 8);
         parcel.writeLong(value);
      }
   }

   public static void writeFloatObject(Parcel parcel, int id, Float value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         writeFieldHeader(parcel, id, 4);
         parcel.writeFloat(value);
      }
   }

   public static void writeDoubleObject(Parcel parcel, int id, Double value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         writeFieldHeader(parcel, id, 8);
         parcel.writeDouble(value);
      }
   }

   public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeByteArray(value);
         fillInLength(parcel, i);
      }
   }

   public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeString(value);
         fillInLength(parcel, i);
      }
   }

   public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeStringList(value);
         fillInLength(parcel, i);
      }
   }

   public static void writeIntegerList(Parcel parcel, int id, List<Integer> value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         int j = value.size();
         // Writes the count first, then each value. Elements are unboxed, so a null element throws
         // NullPointerException.
         parcel.writeInt(j);

         for(int k = 0; k < j; ++k) {
            parcel.writeInt((Integer)value.get(k));
         }

         fillInLength(parcel, i);
      }
   }

   public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         value.writeToParcel(parcel, flags);
         fillInLength(parcel, i);
      }
   }

   public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         int j = value.length;
         // After the count, each slot holds either 0 for a null element or the element's byte
         // length followed by its data.
         parcel.writeInt(j);

         for(int k = 0; k < j; ++k) {
            Parcelable parcelable = value[k];
            if (parcelable == null) {
               parcel.writeInt(0);
            } else {
               writeParcelableInternal(parcel, parcelable, flags);
            }
         }

         fillInLength(parcel, i);
      }
   }

   // Writes a presence marker, then back-fills it with the element's byte length.
   private static <T extends Parcelable> void writeParcelableInternal(Parcel parcel, T value, int flags) {
      int i = parcel.dataPosition();
      parcel.writeInt(1);
      int j = parcel.dataPosition();
      value.writeToParcel(parcel, flags);
      int k = parcel.dataPosition();
      parcel.setDataPosition(i);
      parcel.writeInt(k - j);
      parcel.setDataPosition(k);
   }

   public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         parcel.writeStringArray(value);
         fillInLength(parcel, i);
      }
   }

   private static int writeHeaderPlaceholder(Parcel parcel, int id) {
      // Upper 16 bits all ones tell the reader the size is in the next int, which stays 0 until
      // fillInLength replaces it.
      parcel.writeInt(id | -65536);
      parcel.writeInt(0);
      // The returned position is where the payload starts, and fillInLength measures from there.
      return parcel.dataPosition();
   }

   public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> value, boolean writeNull) {
      if (value == null) {
         if (writeNull) {
            writeFieldHeader(parcel, id, 0);
         }

      } else {
         int i = writeHeaderPlaceholder(parcel, id);
         int j = value.size();
         parcel.writeInt(j);

         for(int k = 0; k < j; ++k) {
            Parcelable parcelable = (Parcelable)value.get(k);
            if (parcelable == null) {
               parcel.writeInt(0);
            } else {
               // List elements are always written with flags 0, while writeParcelableArray passes
               // its flags argument through.
               writeParcelableInternal(parcel, parcelable, 0);
            }
         }

         fillInLength(parcel, i);
      }
   }

   // Small sizes are packed into the upper 16 bits of the header; larger ones follow as a separate int.
   private static void writeFieldHeader(Parcel parcel, int id, int size) {
      // Example: id 3 with size 4 gives the single int 0x00040003. A size of 65535 or more gives
      // 0xFFFF0003 followed by the size. 65535 itself needs the long form because 0xFFFF in the
      // upper bits is the reader's signal for a separate size int.
      if (size >= 65535) {
         parcel.writeInt(id | -65536);
         parcel.writeInt(size);
      } else {
         parcel.writeInt(id | size << 16);
      }
   }

   // Writes the length of the data since start into the placeholder just before it.
   private static void fillInLength(Parcel parcel, int start) {
      int i = parcel.dataPosition();
      // Example: with start 8 and the payload ending at 28, 20 is stored at position 4 and the
      // position goes back to 28.
      int j = i - start;
      parcel.setDataPosition(start - 4);
      parcel.writeInt(j);
      // Restoring the end position lets the next field be appended after this one.
      parcel.setDataPosition(i);
   }
}
