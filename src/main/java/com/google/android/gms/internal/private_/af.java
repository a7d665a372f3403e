/*
 * Holds one message with a string, two Booleans and an int, read from and written to a tagged
 * binary stream. do__3 parses until tag 0 or until the superclass's do__2 returns false; do__4
 * writes the non-null fields in field-number order, and finally_ sums their sizes. equals and
 * hashCode compare the same fields plus the inherited else_. do__5 hands out one shared
 * zero-length array, which ag uses as its default for arrays of this type.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class af extends ha<af> {
    /**
     * Created lazily by do__5. It is volatile so that the unlocked first check in do__5 sees a
     * fully built array.
     */
    private static volatile af[] emptyArray = null;
    /**
     * Wire field numbers are do__2 1 (string), finally_ 2 and goto_ 3 (Boolean), and boolean_ 4
     * (int). The declaration order does not follow them.
     */
    public Boolean finally_ = null;
    public Boolean goto_ = null;
    public String do__2 = null;
    public Integer boolean_ = null;

    public af() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * The field is checked once without the lock and again inside it, so concurrent first calls
     * create at most one instance. Every later call returns that same array.
     */
    public static af[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new af[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        while (true) {
            int readTag = codedInputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            // Tags 10, 16, 24 and 32 are fields 1 to 4 (field × 8 + wire type). A repeated tag
            // overwrites the earlier value, and boolean_ is stored as read, with no range check.
            if (readTag != 10) {
                if (readTag != 16) {
                    if (readTag != 24) {
                        if (readTag != 32) {
                            if (!super.do__2(codedInputReader, readTag)) {
                                return this;
                            }
                        } else {
                            this.boolean_ = Integer.valueOf(codedInputReader.boolean_());
                        }
                    } else {
                        this.goto_ = Boolean.valueOf(codedInputReader.finally__2());
                    }
                } else {
                    this.finally_ = Boolean.valueOf(codedInputReader.finally__2());
                }
            } else {
                this.do__2 = codedInputReader.goto__2();
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        // The write order follows field numbers 1 to 4, not the declaration order, and the
        // superclass's part goes last.
        String str = this.do__2;
        if (str != null) {
            codedOutputWriter.do__16(1, str);
        }
        Boolean bool = this.finally_;
        if (bool != null) {
            codedOutputWriter.do__17(2, bool.booleanValue());
        }
        Boolean bool2 = this.goto_;
        if (bool2 != null) {
            codedOutputWriter.do__17(3, bool2.booleanValue());
        }
        Integer num = this.boolean_;
        if (num != null) {
            codedOutputWriter.do__12(4, num.intValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof af)) {
            return false;
        }
        af ruleCondition = (af) obj;
        String str = this.do__2;
        if (str == null) {
            if (ruleCondition.do__2 != null) {
                return false;
            }
        } else if (!str.equals(ruleCondition.do__2)) {
            return false;
        }
        Boolean bool = this.finally_;
        if (bool == null) {
            if (ruleCondition.finally_ != null) {
                return false;
            }
        } else if (!bool.equals(ruleCondition.finally_)) {
            return false;
        }
        Boolean bool2 = this.goto_;
        if (bool2 == null) {
            if (ruleCondition.goto_ != null) {
                return false;
            }
        } else if (!bool2.equals(ruleCondition.goto_)) {
            return false;
        }
        Integer num = this.boolean_;
        if (num == null) {
            if (ruleCondition.boolean_ != null) {
                return false;
            }
        } else if (!num.equals(ruleCondition.boolean_)) {
            return false;
        }
        // An else_ whose finally__2() is true is treated like null on either side; otherwise both
        // must be equal.
        if (this.else_ != null && !this.else_.finally__2()) {
            return this.else_.equals(ruleCondition.else_);
        }
        return ruleCondition.else_ == null || ruleCondition.else_.finally__2();
    }

    @Override
    protected final int finally_() {
        int computeSerializedSize = super.finally_();
        String str = this.do__2;
        if (str != null) {
            computeSerializedSize += gy.finally__4(1, str);
        }
        Boolean bool = this.finally_;
        if (bool != null) {
            // Each set Boolean costs its tag size plus one value byte.
            bool.booleanValue();
            computeSerializedSize += gy.finally_(2) + 1;
        }
        Boolean bool2 = this.goto_;
        if (bool2 != null) {
            bool2.booleanValue();
            computeSerializedSize += gy.finally_(3) + 1;
        }
        Integer num = this.boolean_;
        return num != null ? computeSerializedSize + gy.finally__2(4, num.intValue()) : computeSerializedSize;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the order equals checks them. An else_ that is null or whose
        // finally__2() is true adds 0, so objects that are equal hash alike.
        int hashCode = ((((((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode())) * 31) + (this.boolean_ == null ? 0 : this.boolean_.hashCode());
        return (hashCode * 31) + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }
}
