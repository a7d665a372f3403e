/*
 * Holds four repeated fields: two arrays of longs under field numbers 1 and 2, and two arrays of
 * nested messages, aj under field 3 and ap under field 4. do__3 parses from a gx and appends to
 * whatever the arrays already hold. It accepts the long fields either one tag per element or as a
 * packed block. do__4 writes the fields back in field-number order and then hands off to the
 * superclass, while finally_ computes the matching byte size; equals and hashCode cover the same
 * four arrays plus else_.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ao extends ha<ao> {
   public long[] do__2;
   public long[] finally_;
   public aj[] goto_;
   public ap[] boolean_;

   /**
    * Starts every array at the shared initial arrays from hj.finally_, aj.do__5 and ap.do__5, so
    * parsing a fresh instance appends to those.
    */
   public ao() {
      this.do__2 = hj.finally_;
      this.finally_ = hj.finally_;
      this.goto_ = aj.do__5();
      this.boolean_ = ap.do__5();
      this.else_ = null;
      this.new_ = -1;
   }

   /**
    * Reads tags until input.do__4() returns 0 or the superclass declines a tag; repeated
    * occurrences of a field accumulate rather than replace. Tags follow the protobuf rule field <<
    * 3 | wire type: 8 and 16 are single elements of fields 1 and 2, 10 and 18 their packed forms,
    * and 26 and 34 length-delimited messages of fields 3 and 4.
    */
   public final hg do__3(gx input) throws IOException {
      while (true) {
         int tag = input.do__4();
         if (tag == 0) {
            return this;
         }

         int limit;
         long[] longs;
         int index;
         int count;
         if (tag != 8) {
            if (tag != 10) {
               int position;
               if (tag != 16) {
                  if (tag != 18) {
                     if (tag != 26) {
                        if (tag != 34) {
                           // Unrecognized tags go to the superclass; a false result ends parsing
                           // and returns what was read so far.
                           if (!super.do__2(input, tag)) {
                              return this;
                           }
                        } else {
                           // The array grows once by the count from hj.do__2. For example, with
                           // two ap already present and count 3, newSamples has length 5 and slots
                           // 2 to 4 are filled here.
                           count = hj.do__2(input, 34);
                           ap[] oldSamples = this.boolean_;
                           index = oldSamples == null ? 0 : oldSamples.length;
                           ap[] newSamples = new ap[index + count];
                           if (index != 0) {
                              System.arraycopy(this.boolean_, 0, newSamples, 0, index);
                           }

                           // Every element but the last is followed by input.do__4() to step past
                           // the next repeated tag; the last is not, so the outer loop's do__4
                           // reads whatever tag follows the run.
                           while (index < newSamples.length - 1) {
                              newSamples[index] = new ap();
                              input.do__7(newSamples[index]);
                              input.do__4();
                              ++index;
                           }

                           newSamples[index] = new ap();
                           input.do__7(newSamples[index]);
                           this.boolean_ = newSamples;
                        }
                        continue;
                     } else {
                        // Same count-then-fill scheme as the field-4 branch, for aj under field 3.
                        count = hj.do__2(input, 26);
                        aj[] oldRecords = this.goto_;
                        index = oldRecords == null ? 0 : oldRecords.length;
                        aj[] newRecords = new aj[index + count];
                        if (index != 0) {
                           System.arraycopy(this.goto_, 0, newRecords, 0, index);
                        }

                        while (index < newRecords.length - 1) {
                           newRecords[index] = new aj();
                           input.do__7(newRecords[index]);
                           input.do__4();
                           ++index;
                        }

                        newRecords[index] = new aj();
                        input.do__7(newRecords[index]);
                        this.goto_ = newRecords;
                        continue;
                     }
                  } else {
                     // packed field: count the elements, rewind, then read them
                     limit = input.goto_(input.boolean_());
                     // The first pass only counts values while input.static_() is positive;
                     // input.private__2(position) then rewinds so the second pass can fill an
                     // array of exactly count + index slots.
                     position = input.switch_();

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

                     // No tag is read between packed values, unlike the unpacked branches.
                     while (index < newLongs.length) {
                        newLongs[index] = input.private_();
                        ++index;
                     }

                     this.finally_ = newLongs;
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
                  continue;
               }
            } else {
               // packed field: count the elements, rewind, then read them
               limit = input.goto_(input.boolean_());
               int position = input.switch_();

               for(count = 0; input.static_() > 0; ++count) {
                  input.private_();
               }

               input.private__2(position);
               longs = this.do__2;
               index = longs == null ? 0 : longs.length;
               long[] newLongs = new long[count + index];
               if (index != 0) {
                  System.arraycopy(this.do__2, 0, newLongs, 0, index);
               }

               while (index < newLongs.length) {
                  newLongs[index] = input.private_();
                  ++index;
               }

               this.do__2 = newLongs;
            }
         } else {
            // Unpacked field 1: with do__2 holding {7} and count 2, longs becomes length 3; slot 1
            // is read and the next tag consumed, then slot 2 is read, leaving the following tag
            // for the outer loop.
            count = hj.do__2(input, 8);
            longs = this.do__2;
            index = longs == null ? 0 : longs.length;
            longs = new long[index + count];
            if (index != 0) {
               System.arraycopy(this.do__2, 0, longs, 0, index);
            }

            while (index < longs.length - 1) {
               longs[index] = input.private_();
               input.do__4();
               ++index;
            }

            longs[index] = input.private_();
            this.do__2 = longs;
            continue;
         }

         // Only the packed branches for tags 10 and 18 reach this line, because every other branch
         // continues or returns; the value taken from input.goto_ when the block opened is handed
         // back here.
         input.boolean__2(limit);
      }
   }

   /**
    * Longs are written one tag per element even if they arrived packed, which is what finally_
    * counts; null message entries are skipped.
    */
   public final void do__4(gy output) throws cq.LpT8, gz {
      long[] longs = this.do__2;
      int index;
      if (longs != null && longs.length > 0) {
         index = 0;

         while(true) {
            longs = this.do__2;
            if (index >= longs.length) {
               break;
            }

            output.do__13(1, longs[index]);
            ++index;
         }
      }

      longs = this.finally_;
      if (longs != null && longs.length > 0) {
         for(index = 0; index < this.finally_.length; ++index) {
            output.do__13(2, this.finally_[index]);
         }
      }

      aj[] records = this.goto_;
      if (records != null && records.length > 0) {
         index = 0;

         while(true) {
            aj[] currentRecords = this.goto_;
            if (index >= currentRecords.length) {
               break;
            }

            aj record = currentRecords[index];
            if (record != null) {
               output.do__15(3, record);
            }

            ++index;
         }
      }

      ap[] samples = this.boolean_;
      if (samples != null && samples.length > 0) {
         index = 0;

         while(true) {
            ap[] currentSamples = this.boolean_;
            if (index >= currentSamples.length) {
               break;
            }

            ap sample = currentSamples[index];
            if (sample != null) {
               output.do__15(4, sample);
            }

            ++index;
         }
      }

      super.do__4(output);
   }

   /**
    * else_ is compared only when this side has one whose finally__2() is false; otherwise the
    * other side must have none or one whose finally__2() is true.
    */
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof ao)) {
         return false;
      } else {
         ao other = (ao)object;
         if (!he.do__7(this.do__2, other.do__2)) {
            return false;
         } else if (!he.do__7(this.finally_, other.finally_)) {
            return false;
         } else if (!he.do__8(this.goto_, other.goto_)) {
            return false;
         } else if (!he.do__8(this.boolean_, other.boolean_)) {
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
    * Each long field adds the summed gy.do__3 sizes plus one byte per element for its tag, since
    * tags 8 and 16 fit in a single varint byte. For example, three values in do__2 add their sizes
    * plus 3. Message fields add gy.finally__3 only for non-null entries, matching do__4.
    */
   protected final int finally_() {
      int size = super.finally_();
      long[] longs = this.do__2;
      int dataSize;
      int index;
      if (longs != null && longs.length > 0) {
         dataSize = 0;

         for(index = 0; index < this.do__2.length; ++index) {
            dataSize += gy.do__3(this.do__2[index]);
         }

         size = size + dataSize + this.do__2.length * 1;
      }

      longs = this.finally_;
      if (longs != null && longs.length > 0) {
         dataSize = 0;

         for(index = 0; index < this.finally_.length; ++index) {
            dataSize += gy.do__3(this.finally_[index]);
         }

         size = size + dataSize + this.finally_.length * 1;
      }

      aj[] records = this.goto_;
      if (records != null && records.length > 0) {
         for(index = 0; index < this.goto_.length; ++index) {
            aj record = this.goto_[index];
            if (record != null) {
               size += gy.finally__3(3, record);
            }
         }
      }

      ap[] samples = this.boolean_;
      if (samples != null && samples.length > 0) {
         for(index = 0; index < this.boolean_.length; ++index) {
            ap sample = this.boolean_[index];
            if (sample != null) {
               size += gy.finally__3(4, sample);
            }
         }
      }

      return size;
   }

   /**
    * 527 is 17 * 31, so the seed 17 is already folded once. else_ adds 0 exactly when equals would
    * ignore it, which keeps equal objects' hashes equal.
    */
   public final int hashCode() {
      int classHash = this.getClass().getName().hashCode();
      int firstHash = he.do__3(this.do__2);
      int secondHash = he.do__3(this.finally_);
      int recordsHash = he.do__4(this.goto_);
      int samplesHash = he.do__4(this.boolean_);
      int unknownHash;
      if (this.else_ != null && !this.else_.finally__2()) {
         unknownHash = this.else_.hashCode();
      } else {
         unknownHash = 0;
      }

      return (((((classHash + 527) * 31 + firstHash) * 31 + secondHash) * 31 + recordsHash) * 31 + samplesHash) * 31 + unknownHash;
   }
}
