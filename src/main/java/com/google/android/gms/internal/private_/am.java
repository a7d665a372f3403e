/*
 * Holds a message whose only own field is a repeated list of nested an messages under field 1.
 * do__3 appends each run of tag-10 entries to the current array, and any other tag goes to the
 * superclass. do__4 and finally_ write and size each non-null entry. equals and hashCode cover the
 * array through he helpers plus the inherited else_, which counts as empty when it is null or
 * reports finally__2() true.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class am extends ha<am> {
    /**
     * Starts as the shared empty array from an.do__5, so the list is never null on a new object.
     */
    public an[] do__2 = an.do__5();

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        while (true) {
            int tag = codedInputReader.do__4();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!super.do__2(codedInputReader, tag)) {
                    return this;
                }
            } else {
                // Repeated field: append all consecutive entries with this tag to the existing array.
                tag = hj.do__2(codedInputReader, 10);
                // Here tag holds the count from hj.do__2 and length is the write index; with 1
                // existing item and a count of 2, the array grows to 3, the loop fills slot 1, and
                // slot 2 is filled after it.
                int length = this.do__2 == null ? 0 : this.do__2.length;
                an[] items = new an[(tag + length)];
                if (length != 0) {
                    System.arraycopy(this.do__2, 0, items, 0, length);
                }
                // The tag read after each item except the last is discarded; the tag that follows
                // the run is left for the outer loop.
                while (length < items.length - 1) {
                    items[length] = new an();
                    codedInputReader.do__7(items[length]);
                    codedInputReader.do__4();
                    length++;
                }
                items[length] = new an();
                codedInputReader.do__7(items[length]);
                this.do__2 = items;
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        an[] items = this.do__2;
        // Each non-null entry is written under field number 1, and null slots are skipped.
        if (items != null && items.length > 0) {
            int i = 0;
            while (true) {
                an[] items2 = this.do__2;
                if (i >= items2.length) {
                    break;
                }
                an item = items2[i];
                if (item != null) {
                    codedOutputWriter.do__15(1, item);
                }
                i++;
            }
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof am)) {
            return false;
        }
        am other = (am) obj;
        // A false result from he.do__8 on the two arrays ends with false before else_ is checked.
        if (!he.do__8(this.do__2, other.do__2)) {
            return false;
        }
        if (this.else_ == null || this.else_.finally__2()) {
            return other.else_ == null || other.else_.finally__2();
        } else {
            return this.else_.equals(other.else_);
        }
    }

    @Override
    protected final int finally_() {
        int size = super.finally_();
        an[] items = this.do__2;
        // Starting from the superclass size, each non-null entry's size is added; a null or empty
        // array adds nothing.
        if (items != null && items.length > 0) {
            int i = 0;
            while (true) {
                an[] items2 = this.do__2;
                if (i >= items2.length) {
                    break;
                }
                an item = items2[i];
                if (item != null) {
                    size += gy.finally__3(1, item);
                }
                i++;
            }
        }
        return size;
    }

    @Override
    public final int hashCode() {
        // The array hash from he.do__4 is folded in after the class name hash; else_ adds its own
        // hash only when non-empty.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + he.do__4(this.do__2)) * 31;
        return hashCode + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }

    public am() {
        this.else_ = null;
        this.new_ = -1;
    }
}
