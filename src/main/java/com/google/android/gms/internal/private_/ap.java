/*
 * Holds an optional Integer under field 1 and a repeated long array under field 2, with parse,
 * write, size, equality and hash methods shaped like those of its sibling message classes. do__3
 * appends field-2 values whether they arrive one per tag or packed. do__5 hands out one shared
 * zero-length array for callers that need an empty ap[].
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ap extends ha<ap> {
   /**
    * Created lazily by do__5 and then reused; being volatile, any thread that sees it non-null
    * also sees the finished array.
    */
   private static volatile ap[] emptyArray;
   public Integer do__2;
   public long[] finally_;

   public ap() {
      this.do__2 = null;
      this.finally_ = hj.finally_;
      this.else_ = null;
      this.new_ = -1;
   }

   /**
    * Double-checked locking on he.finally_: the unlocked check skips the lock once the array is
    * set, and the second check stops two threads that both saw null from each creating one.
    */
   public static ap[] do__5() {
      if (emptyArray == null) {
         synchronized(he.finally_) {
            if (emptyArray == null) {
               emptyArray = new ap[0];
            }
         }
      }

      return emptyArray;
   }

   public final hg do__3(gx input) throws IOException {
      while (true) {
         int tag = input.do__4();
         if (tag == 0) {
            return this;
         }

         long[] longs;
         int index;
         int count;
         if (tag != 8) {
            if (tag != 16) {
               if (tag != 18) {
                  if (!super.do__2(input, tag)) {
                     return this;
                  }
               } else {
                  // packed field: count the elements, rewind, then read them
                  int limit = input.goto_(input.boolean_());
                  int position = input.switch_();

                  for(count = 0; input.static_() > 0; ++count) {
                     input.private_();
                  }

                  input.private__2(position);
                  longs = this.finally_;
                  index = longs == null ? 0 : longs.length;
                  long[] newLongs = new long[count + index];
                  if (index != 0) {
                     System.arraycopy(this.finally_, 0, newLongs, 0, index);
                  }

                  for(; index < newLongs.length; ++index) {
                     newLongs[index] = input.private_();
                  }

                  this.finally_ = newLongs;
                  // This branch hands the value from input.goto_ back itself before continuing,
                  // since it is the only branch that took one.
                  input.boolean__2(limit);
                  continue;
               }
            } else {
               count = hj.do__2(input, 16);
               longs = this.finally_;
               index = longs == null ? 0 : longs.length;
               longs = new long[index + count];
               if (index != 0) {
                  System.arraycopy(this.finally_, 0, longs, 0, index);
               }

               while (index < longs.length - 1) {
                  longs[index] = input.private_();
                  input.do__4();
                  ++index;
               }

               longs[index] = input.private_();
               this.finally_ = longs;
            }
         } else {
            // A later tag 8 replaces the earlier value rather than appending.
            this.do__2 = input.boolean_();
         }
      }
   }

   public final void do__4(gy output) throws cq.LpT8, gz {
      Integer value = this.do__2;
      if (value != null) {
         output.do__12(1, value);
      }

      long[] longs = this.finally_;
      if (longs != null && longs.length > 0) {
         for(int index = 0; index < this.finally_.length; ++index) {
            // Each long gets its own field-2 tag, so packed input is written back unpacked.
            output.finally__7(2, this.finally_[index]);
         }
      }

      super.do__4(output);
   }

   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof ap)) {
         return false;
      } else {
         ap other = (ap)object;
         Integer value = this.do__2;
         if (value == null) {
            if (other.do__2 != null) {
               return false;
            }
         } else if (!value.equals(other.do__2)) {
            return false;
         }

         if (!he.do__7(this.finally_, other.finally_)) {
            return false;
         } else {
            if (this.else_ != null && !this.else_.finally__2()) {
               return this.else_.equals(other.else_);
            } else {
               return other.else_ == null || other.else_.finally__2();
            }
         }
      }
   }

   /**
    * Field 2 adds one tag byte per element, because tag 16 fits in one byte, on top of gy.do__3
    * for each value; field 1 counts only when set, as in do__4.
    */
   protected final int finally_() {
      int size = super.finally_();
      Integer value = this.do__2;
      if (value != null) {
         size += gy.finally__2(1, value);
      }

      long[] longs = this.finally_;
      if (longs != null && longs.length > 0) {
         int dataSize = 0;

         for(int index = 0; index < this.finally_.length; ++index) {
            dataSize += gy.do__3(this.finally_[index]);
         }

         size = size + dataSize + this.finally_.length * 1;
      }

      return size;
   }

   /**
    * A null Integer adds 0, and so does an else_ that equals would ignore, so equal messages hash
    * alike.
    */
   public final int hashCode() {
      int classHash = this.getClass().getName().hashCode();
      Integer value = this.do__2;
      int valueHash;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      int longsHash = he.do__3(this.finally_);
      int unknownHash = 0;
      if (this.else_ != null) {
         if (!this.else_.finally__2()) {
            unknownHash = this.else_.hashCode();
         }
      }

      return (((classHash + 527) * 31 + valueHash) * 31 + longsHash) * 31 + unknownHash;
   }
}
