/*
 * Holds a message with two strings, a long, a float and a double, each left null when absent, and
 * reads and writes it as a tagged stream. do__3 turns raw 32-bit and 64-bit values back into a
 * float and a double. do__4 writes the non-null fields in order 1 to 5, and finally_ sizes them,
 * with the fixed-width numbers taking a constant byte count. equals and hashCode compare all five
 * fields and treat an inherited else_ that is null or reports finally__2() true as empty.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class al extends ha<al> {
    private static volatile al[] emptyArray = null;
    public String do__2 = null;
    public String finally_ = null;
    public Long goto_ = null;
    private Float break_ = null;
    public Double boolean_ = null;

    /**
     * Lazily creates one shared zero-length array; the volatile field and the second check under
     * the he.finally_ lock give every caller the same instance.
     */
    public static al[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new al[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        while (true) {
            int tag = codedInputReader.do__4();
            if (tag != 0) {
                // Tags 10 and 18 are fields 1 and 2 as length-delimited strings; 24 is field 3 as
                // a varint long.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            // Tag 37 is (4 << 3) | 5, field 4 as a fixed 32-bit value; tag 41 is
                            // (5 << 3) | 1, field 5 as a fixed 64-bit value.
                            if (tag != 37) {
                                if (tag != 41) {
                                    if (!super.do__2(codedInputReader, tag)) {
                                        break;
                                    }
                                } else {
                                    // The 64 raw bits from const_ are read as an IEEE double
                                    // through Double.longBitsToDouble, with no numeric conversion.
                                    this.boolean_ = Double.longBitsToDouble(codedInputReader.const_());
                                }
                            } else {
                                // The 32 raw bits from break__2 become the float through
                                // Float.intBitsToFloat.
                                this.break_ = Float.intBitsToFloat(codedInputReader.break__2());
                            }
                        } else {
                            this.goto_ = Long.valueOf(codedInputReader.private_());
                        }
                    } else {
                        this.finally_ = codedInputReader.goto__2();
                    }
                } else {
                    this.do__2 = codedInputReader.goto__2();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        String str = this.do__2;
        if (str != null) {
            codedOutputWriter.do__16(1, str);
        }
        str = this.finally_;
        if (str != null) {
            codedOutputWriter.do__16(2, str);
        }
        Long l = this.goto_;
        if (l != null) {
            codedOutputWriter.finally__7(3, l.longValue());
        }
        Float f = this.break_;
        if (f != null) {
            // The float and the double are written under fields 4 and 5 to match the fixed-width
            // tags read in do__3.
            codedOutputWriter.do__11(4, f.floatValue());
        }
        Double d = this.boolean_;
        if (d != null) {
            codedOutputWriter.do__10(5, d.doubleValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof al)) {
            return false;
        }
        al other = (al) obj;
        String str = this.do__2;
        if (str == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!str.equals(other.do__2)) {
            return false;
        }
        str = this.finally_;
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
        // Float.equals and Double.equals compare bit patterns, so NaN equals NaN while 0.0 and
        // -0.0 differ.
        Float f = this.break_;
        if (f == null) {
            if (other.break_ != null) {
                return false;
            }
        } else if (!f.equals(other.break_)) {
            return false;
        }
        Double d = this.boolean_;
        if (d == null) {
            if (other.boolean_ != null) {
                return false;
            }
        } else if (!d.equals(other.boolean_)) {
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
        String str = this.do__2;
        if (str != null) {
            size += gy.finally__4(1, str);
        }
        str = this.finally_;
        if (str != null) {
            size += gy.finally__4(2, str);
        }
        Long l = this.goto_;
        if (l != null) {
            size += gy.goto_(3, l.longValue());
        }
        Float f = this.break_;
        if (f != null) {
            // A fixed 32-bit value adds 4 bytes after its tag and a fixed 64-bit value adds 8,
            // whatever the number is.
            size += gy.finally_(4) + 4;
        }
        Double d = this.boolean_;
        return d != null ? size + (gy.finally_(5) + 8) : size;
    }

    @Override
    public final int hashCode() {
        // Starts at 527 plus the class name's hash, multiplying by 31 after each field and adding
        // 0 for null; all-null fields with an empty else_ give (name hash + 527) * 31^6.
        int hashCode = (((((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode())) * 31;
        Float f = this.break_;
        int i = 0;
        hashCode += f == null ? 0 : f.hashCode();
        hashCode = hashCode * 31;
        Double d = this.boolean_;
        hashCode = ((d == null ? 0 : d.hashCode()) + hashCode) * 31;
        if (!(this.else_ == null || this.else_.finally__2())) {
            i = this.else_.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Resets the inherited else_ and new_ to null and -1.
     */
    public al() {
        this.else_ = null;
        this.new_ = -1;
    }
}
