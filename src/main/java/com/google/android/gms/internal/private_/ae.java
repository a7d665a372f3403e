/*
 * Holds one message with an int field do__2 (accepted only from 0 to 6 when parsed), a string, a
 * Boolean and a repeated string array, and converts it to and from a tagged binary stream. do__3
 * hands off to finally__2, which loops over tags until it reads 0 or until the superclass's do__2
 * returns false for a tag it does not know. do__4 writes the set fields in field-number order, and
 * finally_ computes the matching byte count. equals and hashCode cover the same fields plus the
 * inherited else_.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ae extends ha<ae> {
    /**
     * Wire field numbers are do__2 1, finally_ 2, goto_ 3 and boolean_ 4. A null field is absent:
     * it is neither written nor counted.
     */
    public String finally_ = null;
    public Boolean goto_ = null;
    /**
     * Starts as the static hj.goto_, so every instance begins with the same array. Parsing builds
     * a new array rather than writing into this one.
     */
    public String[] boolean_ = hj.goto_;
    public Integer do__2 = null;

    /**
     * Setting the inherited else_ to null makes a fresh object take the null path of the else_
     * checks in equals and hashCode.
     */
    public ae() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * Each tag is field number × 8 + wire type. Tags 8 and 24 are fields 1 and 3 (varint), and
     * tags 18 and 34 are fields 2 and 4 (length-delimited). A tag of 0 ends the input and returns
     * the fields read so far.
     */
    private final ae finally__2(gx codedInputReader) throws IOException {
        while (true) {
            int readTag = codedInputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 8) {
                if (readTag != 18) {
                    if (readTag != 24) {
                        if (readTag != 34) {
                            if (!super.do__2(codedInputReader, readTag)) {
                                return this;
                            }
                        } else {
                            // hj.do__2 gives how many tag-34 entries follow in a row, and they are
                            // appended after any earlier entries. Example: with 2 existing entries
                            // and a count of 3, the array gets 5 slots. The loop fills slots 2 and
                            // 3, reading the next tag after each, and slot 4 is read last without
                            // consuming a tag, so the outer loop reads the tag after it.
                            int repeatedFieldArrayLength = hj.do__2(codedInputReader, 34);
                            String[] strArr = this.boolean_;
                            int length = strArr == null ? 0 : strArr.length;
                            String[] strArr2 = new String[repeatedFieldArrayLength + length];
                            if (length != 0) {
                                System.arraycopy(strArr, 0, strArr2, 0, length);
                            }
                            while (length < strArr2.length - 1) {
                                strArr2[length] = codedInputReader.goto__2();
                                codedInputReader.do__4();
                                length++;
                            }
                            strArr2[length] = codedInputReader.goto__2();
                            this.boolean_ = strArr2;
                        }
                    } else {
                        this.goto_ = Boolean.valueOf(codedInputReader.finally__2());
                    }
                } else {
                    this.finally_ = codedInputReader.goto__2();
                }
            } else {
                // The position is saved before the value so that an out-of-range number can be
                // re-read. Example: 7 fails the 0–6 check, the exception is caught below, and the
                // field do__2 keeps its earlier value.
                int position = codedInputReader.switch_();
                try {
                    int readInt32 = codedInputReader.boolean_();
                    if (readInt32 >= 0 && readInt32 <= 6) {
                        this.do__2 = Integer.valueOf(readInt32);
                    } else {
                        StringBuilder sb = new StringBuilder(41);
                        sb.append(readInt32);
                        sb.append(" is not a valid enum MatchType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                } catch (IllegalArgumentException unused) {
                    // Out-of-range enum value: rewind and keep it as an unknown field
                    codedInputReader.private__2(position);
                    do__2(codedInputReader, readTag);
                }
            }
        }
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        return finally__2(codedInputReader);
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        Integer matchType = this.do__2;
        if (matchType != null) {
            // Fields go out in field-number order 1 to 4, each only when non-null. The inherited
            // part is written last through super.do__4.
            codedOutputWriter.do__12(1, matchType.intValue());
        }
        String value = this.finally_;
        if (value != null) {
            codedOutputWriter.do__16(2, value);
        }
        Boolean negated = this.goto_;
        if (negated != null) {
            codedOutputWriter.do__17(3, negated.booleanValue());
        }
        String[] values = this.boolean_;
        // Each non-null element becomes its own field-4 entry. Null elements are skipped, so they
        // do not survive a write and re-read.
        if (values != null && values.length > 0) {
            int i = 0;
            while (true) {
                String[] values2 = this.boolean_;
                if (i >= values2.length) {
                    break;
                }
                String str = values2[i];
                if (str != null) {
                    codedOutputWriter.do__16(4, str);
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
        if (!(obj instanceof ae)) {
            return false;
        }
        ae matchRule = (ae) obj;
        Integer num = this.do__2;
        if (num == null) {
            if (matchRule.do__2 != null) {
                return false;
            }
        } else if (!num.equals(matchRule.do__2)) {
            return false;
        }
        String str = this.finally_;
        if (str == null) {
            if (matchRule.finally_ != null) {
                return false;
            }
        } else if (!str.equals(matchRule.finally_)) {
            return false;
        }
        Boolean bool = this.goto_;
        if (bool == null) {
            if (matchRule.goto_ != null) {
                return false;
            }
        } else if (!bool.equals(matchRule.goto_)) {
            return false;
        }
        if (!he.do__8(this.boolean_, matchRule.boolean_)) {
            return false;
        }
        // An else_ whose finally__2() is true is treated like null on either side; otherwise the
        // two else_ values must be equal.
        if (this.else_ != null && !this.else_.finally__2()) {
            return this.else_.equals(matchRule.else_);
        }
        return matchRule.else_ == null || matchRule.else_.finally__2();
    }

    @Override
    protected final int finally_() {
        // Follows do__4 field by field so that the total matches what it writes.
        int computeSerializedSize = super.finally_();
        Integer matchType = this.do__2;
        if (matchType != null) {
            computeSerializedSize += gy.finally__2(1, matchType.intValue());
        }
        String value = this.finally_;
        if (value != null) {
            computeSerializedSize += gy.finally__4(2, value);
        }
        Boolean negated = this.goto_;
        if (negated != null) {
            // A set Boolean costs its tag size plus one value byte, whatever its value.
            negated.booleanValue();
            computeSerializedSize += gy.finally_(3) + 1;
        }
        String[] values = this.boolean_;
        if (values == null || values.length <= 0) {
            return computeSerializedSize;
        }
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            String[] values2 = this.boolean_;
            if (i < values2.length) {
                String str = values2[i];
                if (str != null) {
                    i3++;
                    i2 += gy.do__5(str);
                }
                i++;
            } else {
                // Each non-null string adds its size from gy.do__5 plus one tag byte, since tag 34
                // fits in one byte. Example: strings of sizes 4 and 6 add 4 + 6 + 2 = 12, and a
                // null element adds nothing, as in do__4.
                return computeSerializedSize + i2 + (i3 * 1);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Seeded from the class name and combined in the order equals checks. The array part comes
        // from he.do__4, and an else_ that is null or whose finally__2() is true adds 0, so
        // objects that are equal hash alike.
        int hashCode = ((((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.intValue())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode());
        return (((hashCode * 31) + he.do__4(this.boolean_)) * 31) + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }
}
