/*
 * Holds a message with a repeated list of nested al messages, a string, two longs and an int, and
 * reads and writes it as a tagged stream. do__3 appends each run of tag-10 entries to the existing
 * array and stores the scalar fields as they arrive. do__4 and finally_ walk the array and skip
 * null entries, then handle the scalar fields in field-number order. equals and hashCode compare
 * the array through he helpers and the other fields one by one, and treat an inherited else_ that
 * is null or reports finally__2() true as empty.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ak extends ha<ak> {
    private static volatile ak[] emptyArray = null;
    /**
     * Starts as the shared empty array from al.do__5, so a new object has a non-null, zero-length
     * list.
     */
    public al[] do__2 = al.do__5();
    public String finally_ = null;
    public Long goto_ = null;
    public Long boolean_ = null;
    public Integer private_ = null;

    /**
     * Returns one zero-length array created lazily under the he.finally_ lock with a double null
     * check.
     */
    public static ak[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new ak[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        while (true) {
            int tag = codedInputReader.do__4();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Repeated field: append all consecutive entries with this tag to the existing array.
                int count = hj.do__2(codedInputReader, 10);
                // tag is reused as the write index and starts at the old length; with 2 existing
                // items and a count of 3 from hj.do__2, the new array has 5 slots, the loop fills
                // slots 2 and 3, and slot 4 is filled after it.
                tag = this.do__2 == null ? 0 : this.do__2.length;
                al[] items = new al[(tag + count)];
                if (tag != 0) {
                    System.arraycopy(this.do__2, 0, items, 0, tag);
                }
                // After each item except the last, the next tag is read and discarded; the last
                // item is read outside the loop so that the tag after the run is left for the
                // outer loop to read.
                while (tag < items.length - 1) {
                    items[tag] = new al();
                    codedInputReader.do__7(items[tag]);
                    codedInputReader.do__4();
                    tag++;
                }
                items[tag] = new al();
                codedInputReader.do__7(items[tag]);
                // Stored only after every new item is read, so an IOException part-way leaves the
                // previous array in place.
                this.do__2 = items;
            } else if (tag != 18) {
                if (tag != 24) {
                    if (tag != 32) {
                        if (tag != 40) {
                            if (!super.do__2(codedInputReader, tag)) {
                                return this;
                            }
                        } else {
                            this.private_ = Integer.valueOf(codedInputReader.boolean_());
                        }
                    } else {
                        this.boolean_ = Long.valueOf(codedInputReader.private_());
                    }
                } else {
                    this.goto_ = Long.valueOf(codedInputReader.private_());
                }
            } else {
                this.finally_ = codedInputReader.goto__2();
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        al[] items = this.do__2;
        // Each non-null item is written under field number 1; null slots produce no output.
        if (items != null && items.length > 0) {
            int i = 0;
            while (true) {
                al[] items2 = this.do__2;
                if (i >= items2.length) {
                    break;
                }
                al item = items2[i];
                if (item != null) {
                    codedOutputWriter.do__15(1, item);
                }
                i++;
            }
        }
        String str = this.finally_;
        if (str != null) {
            codedOutputWriter.do__16(2, str);
        }
        Long l = this.goto_;
        if (l != null) {
            codedOutputWriter.finally__7(3, l.longValue());
        }
        l = this.boolean_;
        if (l != null) {
            codedOutputWriter.finally__7(4, l.longValue());
        }
        Integer num = this.private_;
        if (num != null) {
            codedOutputWriter.do__12(5, num.intValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ak)) {
            return false;
        }
        ak other = (ak) obj;
        // The array check from he.do__8 runs first, and a false result returns false before any
        // scalar field is compared.
        if (he.do__8(this.do__2, other.do__2)) {
            String str = this.finally_;
            if (str == null) {
                if (other.finally_ != null) {
                    return false;
                }
            } else if (!str.equals(other.finally_)) {
                return false;
            }
            Long l = this.goto_;
            if (l == null) {
                if (other.goto_ != null) {
                    return false;
                }
            } else if (!l.equals(other.goto_)) {
                return false;
            }
            l = this.boolean_;
            if (l == null) {
                if (other.boolean_ != null) {
                    return false;
                }
            } else if (!l.equals(other.boolean_)) {
                return false;
            }
            Integer num = this.private_;
            if (num == null) {
                if (other.private_ != null) {
                    return false;
                }
            } else if (!num.equals(other.private_)) {
                return false;
            }
            if (this.else_ == null || this.else_.finally__2()) {
                return other.else_ == null || other.else_.finally__2();
            } else {
                return this.else_.equals(other.else_);
            }
        } else {
            return false;
        }
    }

    @Override
    protected final int finally_() {
        al[] items;
        int size = super.finally_();
        int i = 0;
        // Item sizes are summed in i, starting from the superclass size, and copied back into size
        // after the loop; a null array adds nothing.
        if (this.do__2 != null) {
            i = size;
            int i2 = 0;
            while (true) {
                items = this.do__2;
                if (i2 >= items.length) {
                    break;
                }
                al item = items[i2];
                if (item != null) {
                    i += gy.finally__3(1, item);
                }
                i2++;
            }
            size = i;
        }
        String str = this.finally_;
        if (str != null) {
            // A present string is measured with gy.finally__4, matching the do__16 call in do__4.
            size += gy.finally__4(2, str);
        }
        Long l = this.goto_;
        if (l != null) {
            size += gy.goto_(3, l.longValue());
        }
        Long l2 = this.boolean_;
        if (l2 != null) {
            size += gy.goto_(4, l2.longValue());
        }
        Integer num = this.private_;
        return num != null ? size + gy.finally__2(5, num.intValue()) : size;
    }

    @Override
    public final int hashCode() {
        // The array contributes through he.do__4, and each later field is added and then
        // multiplied by 31, with null adding 0.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + he.do__4(this.do__2)) * 31;
        String str = this.finally_;
        int i = 0;
        hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.goto_;
        hashCode = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        l = this.boolean_;
        hashCode = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        Integer num = this.private_;
        hashCode = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        // else_ adds its own hash only when it is non-null and finally__2() is false.
        if (!(this.else_ == null || this.else_.finally__2())) {
            i = this.else_.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Resets the inherited else_ and new_ to null and -1.
     */
    public ak() {
        this.else_ = null;
        this.new_ = -1;
    }
}
