/*
 * Holds a message with an int, two nested ao messages and a boolean, each left null when absent,
 * and moves it to and from a tagged stream. do__3 reads tags until it gets tag 0 or the superclass
 * rejects one. do__4 writes the non-null fields in field-number order and then hands on to the
 * superclass, and finally_ adds up their encoded sizes in the same order. equals and hashCode
 * cover the same four fields plus the inherited else_, which counts as absent when it is null or
 * when its finally__2() is true.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ai extends ha<ai> {
    /**
     * Zero-length array shared by do__5; volatile so the unlocked first check sees a fully built
     * array.
     */
    private static volatile ai[] emptyArray = null;
    public Integer do__2 = null;
    public ao finally_ = null;
    public ao goto_ = null;
    public Boolean boolean_ = null;

    /**
     * Double-checked lazy creation: the second check under the he.finally_ lock stops two threads
     * from each building an array, so every caller gets the same instance.
     */
    public static ai[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new ai[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        // Each pass reads one tag, whose value is (field number << 3) | wire type: 8 is field 1 as
        // a varint, 18 and 26 are fields 2 and 3 length-delimited, and 32 is field 4 as a varint.
        while (true) {
            int tag = codedInputReader.do__4();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 32) {
                            // Unknown tags go to the superclass; a false return ends parsing and
                            // keeps the fields read so far.
                            if (!super.do__2(codedInputReader, tag)) {
                                return this;
                            }
                        } else {
                            this.boolean_ = Boolean.valueOf(codedInputReader.finally__2());
                        }
                    } else {
                        // A nested message that is already present is read into rather than
                        // replaced, so repeated occurrences of tag 26 merge into one object; tag
                        // 18 behaves the same way.
                        if (this.goto_ == null) {
                            this.goto_ = new ao();
                        }
                        codedInputReader.do__7(this.goto_);
                    }
                } else {
                    if (this.finally_ == null) {
                        this.finally_ = new ao();
                    }
                    codedInputReader.do__7(this.finally_);
                }
            } else {
                this.do__2 = Integer.valueOf(codedInputReader.boolean_());
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        // Null fields are skipped, so a fresh message writes only what the superclass adds.
        Integer num = this.do__2;
        if (num != null) {
            codedOutputWriter.do__12(1, num.intValue());
        }
        ao message = this.finally_;
        if (message != null) {
            codedOutputWriter.do__15(2, message);
        }
        ao message2 = this.goto_;
        if (message2 != null) {
            codedOutputWriter.do__15(3, message2);
        }
        Boolean bool = this.boolean_;
        if (bool != null) {
            codedOutputWriter.do__17(4, bool.booleanValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ai)) {
            return false;
        }
        ai other = (ai) obj;
        Integer num = this.do__2;
        if (num == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!num.equals(other.do__2)) {
            return false;
        }
        ao message = this.finally_;
        if (message == null) {
            if (other.finally_ != null) {
                return false;
            }
        } else if (!message.equals(other.finally_)) {
            return false;
        }
        message = this.goto_;
        if (message == null) {
            if (other.goto_ != null) {
                return false;
            }
        } else if (!message.equals(other.goto_)) {
            return false;
        }
        Boolean bool = this.boolean_;
        if (bool == null) {
            if (other.boolean_ != null) {
                return false;
            }
        } else if (!bool.equals(other.boolean_)) {
            return false;
        }
        // An else_ that is null or reports finally__2() true is treated as empty; two empty ones
        // are equal, and otherwise else_.equals decides.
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
        ao message = this.finally_;
        if (message != null) {
            size += gy.finally__3(2, message);
        }
        message = this.goto_;
        if (message != null) {
            size += gy.finally__3(3, message);
        }
        Boolean bool = this.boolean_;
        // A present boolean costs gy.finally_(4) plus one byte for its value.
        return bool != null ? size + (gy.finally_(4) + 1) : size;
    }

    @Override
    public final int hashCode() {
        // Starts at 527 plus the class name's hash and multiplies by 31 after each field, with
        // null fields adding 0; an all-null message with an empty else_ gives (name hash + 527) *
        // 31^5.
        int hashCode = (((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31;
        hashCode = (((hashCode + (this.goto_ == null ? 0 : this.goto_.hashCode())) * 31) + (this.boolean_ == null ? 0 : this.boolean_.hashCode())) * 31;
        int i = 0;
        if (this.else_ != null && !this.else_.finally__2()) {
            i = this.else_.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Resets the inherited else_ and new_ to null and -1.
     */
    public ai() {
        this.else_ = null;
        this.new_ = -1;
    }
}
