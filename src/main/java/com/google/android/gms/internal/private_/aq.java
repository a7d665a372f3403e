/*
 * Holds six optional scalar fields, each null until set: two Longs (fields 1 and 4), two Strings
 * (fields 2 and 3), a Float (field 5) and a Double (field 6). do__3 fills them from tags, and a
 * repeated tag overwrites the earlier value. do__4 writes only the non-null fields and finally_
 * sizes exactly those, so the two must stay aligned when a field is added. equals and hashCode
 * cover every field, including the private Float.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class aq extends ha<aq> {
   private static volatile aq[] emptyArray;
   public Long do__2;
   public String finally_;
   public String goto_;
   public Long boolean_;
   /**
    * Within this class only do__3 gives it a value, yet it still takes part in output, size,
    * equals and hashCode.
    */
   private Float const_;
   public Double private_;

   public aq() {
      this.do__2 = null;
      this.finally_ = null;
      this.goto_ = null;
      this.boolean_ = null;
      this.const_ = null;
      this.private_ = null;
      this.else_ = null;
      this.new_ = -1;
   }

   /**
    * Same lazily built shared empty array as ap.do__5, also locked on he.finally_.
    */
   public static aq[] do__5() {
      if (emptyArray == null) {
         synchronized(he.finally_) {
            if (emptyArray == null) {
               emptyArray = new aq[0];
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

         // Tags are field << 3 | wire type: 8 and 32 are varints, 18 and 26 length-delimited
         // strings, 45 is field 5 as a fixed 32-bit value and 49 is field 6 as a fixed 64-bit
         // value.
         if (tag != 8) {
            if (tag != 18) {
               if (tag != 26) {
                  if (tag != 32) {
                     if (tag != 45) {
                        if (tag != 49) {
                           // An unknown tag goes to the superclass; a false result stops parsing
                           // and keeps the fields read so far.
                           if (!super.do__2(input, tag)) {
                              return this;
                           }
                        } else {
                           // The raw bits from input.const_() are reinterpreted as a double, not
                           // numerically converted.
                           this.private_ = Double.longBitsToDouble(input.const_());
                        }
                     } else {
                        // Likewise, the 32 bits from input.break__2() become the float's bit
                        // pattern.
                        this.const_ = Float.intBitsToFloat(input.break__2());
                     }
                  } else {
                     this.boolean_ = input.private_();
                  }
               } else {
                  this.goto_ = input.goto__2();
               }
            } else {
               this.finally_ = input.goto__2();
            }
         } else {
            this.do__2 = input.private_();
         }
      }
   }

   /**
    * Writes follow field numbers 1 to 6, and the superclass's output comes after them.
    */
   public final void do__4(gy output) throws cq.LpT8, gz {
      Long longValue = this.do__2;
      if (longValue != null) {
         output.finally__7(1, longValue);
      }

      String text = this.finally_;
      if (text != null) {
         output.do__16(2, text);
      }

      text = this.goto_;
      if (text != null) {
         output.do__16(3, text);
      }

      longValue = this.boolean_;
      if (longValue != null) {
         output.finally__7(4, longValue);
      }

      Float floatValue = this.const_;
      if (floatValue != null) {
         output.do__11(5, floatValue);
      }

      Double doubleValue = this.private_;
      if (doubleValue != null) {
         output.do__10(6, doubleValue);
      }

      super.do__4(output);
   }

   /**
    * Each field is null-matched first and then compared with equals. Float.equals and
    * Double.equals compare bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
    */
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof aq)) {
         return false;
      } else {
         aq other = (aq)object;
         Long longValue = this.do__2;
         if (longValue == null) {
            if (other.do__2 != null) {
               return false;
            }
         } else if (!longValue.equals(other.do__2)) {
            return false;
         }

         String text = this.finally_;
         if (text == null) {
            if (other.finally_ != null) {
               return false;
            }
         } else if (!text.equals(other.finally_)) {
            return false;
         }

         text = this.goto_;
         if (text == null) {
            if (other.goto_ != null) {
               return false;
            }
         } else if (!text.equals(other.goto_)) {
            return false;
         }

         longValue = this.boolean_;
         if (longValue == null) {
            if (other.boolean_ != null) {
               return false;
            }
         } else if (!longValue.equals(other.boolean_)) {
            return false;
         }

         Float floatValue = this.const_;
         if (floatValue == null) {
            if (other.const_ != null) {
               return false;
            }
         } else if (!floatValue.equals(other.const_)) {
            return false;
         }

         Double doubleValue = this.private_;
         if (doubleValue == null) {
            if (other.private_ != null) {
               return false;
            }
         } else if (!doubleValue.equals(other.private_)) {
            return false;
         }

         if (this.else_ != null && !this.else_.finally__2()) {
            return this.else_.equals(other.else_);
         } else {
            return other.else_ == null || other.else_.finally__2();
         }
      }
   }

   /**
    * Fixed-width fields add gy.finally_ of their field number plus 4 bytes for the float or 8 for
    * the double, whatever the value; for example, a set double adds gy.finally_(6) + 8.
    */
   protected final int finally_() {
      int size = super.finally_();
      Long longValue = this.do__2;
      if (longValue != null) {
         size += gy.goto_(1, longValue);
      }

      String text = this.finally_;
      if (text != null) {
         size += gy.finally__4(2, text);
      }

      text = this.goto_;
      if (text != null) {
         size += gy.finally__4(3, text);
      }

      longValue = this.boolean_;
      if (longValue != null) {
         size += gy.goto_(4, longValue);
      }

      Float floatValue = this.const_;
      if (floatValue != null) {
         floatValue.floatValue();
         size += gy.finally_(5) + 4;
      }

      Double doubleValue = this.private_;
      if (doubleValue != null) {
         doubleValue.doubleValue();
         size += gy.finally_(6) + 8;
      }

      return size;
   }

   /**
    * Null fields add 0, and else_ adds 0 when equals would ignore it, so equal messages hash
    * alike.
    */
   public final int hashCode() {
      int classHash = this.getClass().getName().hashCode();
      Long longValue = this.do__2;
      int firstLongHash;
      if (longValue == null) {
         firstLongHash = 0;
      } else {
         firstLongHash = longValue.hashCode();
      }

      String text = this.finally_;
      int firstTextHash;
      if (text == null) {
         firstTextHash = 0;
      } else {
         firstTextHash = text.hashCode();
      }

      text = this.goto_;
      int secondTextHash;
      if (text == null) {
         secondTextHash = 0;
      } else {
         secondTextHash = text.hashCode();
      }

      longValue = this.boolean_;
      int secondLongHash;
      if (longValue == null) {
         secondLongHash = 0;
      } else {
         secondLongHash = longValue.hashCode();
      }

      Float floatValue = this.const_;
      int floatHash;
      if (floatValue == null) {
         floatHash = 0;
      } else {
         floatHash = floatValue.hashCode();
      }

      Double doubleValue = this.private_;
      int doubleHash;
      if (doubleValue == null) {
         doubleHash = 0;
      } else {
         doubleHash = doubleValue.hashCode();
      }

      int unknownHash = 0;
      if (this.else_ != null) {
         if (!this.else_.finally__2()) {
            unknownHash = this.else_.hashCode();
         }
      }

      return (((((((classHash + 527) * 31 + firstLongHash) * 31 + firstTextHash) * 31 + secondTextHash) * 31 + secondLongHash) * 31 + floatHash) * 31 + doubleHash) * 31 + unknownHash;
   }
}
