/*
 * Holds a message with an int and a long, both left null when absent, and reads it from and writes
 * it to a tagged stream. do__3 fills the fields from tags 8 and 16 and passes any other tag to the
 * superclass. do__4 and finally_ write and measure only the non-null fields before or after the
 * superclass part. equals and hashCode compare the two fields and treat an inherited else_ that is
 * null or reports finally__2() true as empty.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class aj extends ha<aj> {
    private static volatile aj[] emptyArray = null;
    public Integer do__2 = null;
    public Long finally_ = null;

    /**
     * Lazily creates one shared zero-length array; the second null check under the he.finally_
     * lock keeps creation to a single instance.
     */
    public static aj[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new aj[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        // Tag 8 is (1 << 3) | 0, field 1 as a varint; tag 16 is (2 << 3) | 0, field 2 as a varint
        // read as a long; tag 0 ends parsing.
        while (true) {
            int tag = codedInputReader.do__4();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 16) {
                        // A false return from the superclass breaks out of the loop, and the
                        // method returns this with whatever was read.
                        if (!super.do__2(codedInputReader, tag)) {
                            break;
                        }
                    } else {
                        this.finally_ = Long.valueOf(codedInputReader.private_());
                    }
                } else {
                    this.do__2 = Integer.valueOf(codedInputReader.boolean_());
                }
            } else {
                return this;
            }
        }
        return this;
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        Integer num = this.do__2;
        if (num != null) {
            codedOutputWriter.do__12(1, num.intValue());
        }
        Long l = this.finally_;
        if (l != null) {
            // The long goes through finally__7, and finally_ measures it with the matching
            // gy.goto_.
            codedOutputWriter.finally__7(2, l.longValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof aj)) {
            return false;
        }
        aj other = (aj) obj;
        Integer num = this.do__2;
        if (num == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!num.equals(other.do__2)) {
            return false;
        }
        Long l = this.finally_;
        if (l == null) {
            if (other.finally_ != null) {
                return false;
            }
        } else if (!l.equals(other.finally_)) {
            return false;
        }
        // Empty else_ on both sides counts as equal; if only this side is non-empty, else_.equals
        // decides.
        if (this.else_ == null || this.else_.finally__2()) {
            return other.else_ == null || other.else_.finally__2();
        } else {
            return this.else_.equals(other.else_);
        }
    }

    @Override
    protected final int finally_() {
        int size = super.finally_();
        Integer num = this.do__2;
        if (num != null) {
            size += gy.finally__2(1, num.intValue());
        }
        Long l = this.finally_;
        return l != null ? size + gy.goto_(2, l.longValue()) : size;
    }

    @Override
    public final int hashCode() {
        // All-null fields with an empty else_ give (name hash + 527) * 31^3.
        int hashCode = (((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31;
        return hashCode + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }

    /**
     * Resets the inherited else_ and new_ to null and -1.
     */
    public aj() {
        this.else_ = null;
        this.new_ = -1;
    }
}
