/*
 * Holds a container message that nests arrays of ah, af and z entries alongside a long, two
 * strings, an int and a Boolean, and converts it to and from a tagged binary stream. do__3
 * dispatches each tag to its field and builds nested entries as new instances that
 * codedInputReader.do__7 fills. do__4 writes the set fields and the non-null array entries in
 * field-number order 1 to 8, and finally_ counts the same bytes. equals and hashCode cover every
 * field plus the inherited else_.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ag extends ha<ag> {
    /**
     * Wire field numbers are do__2 1, finally_ 2, break_ 3, goto_ 4, boolean_ 5, private_ 6,
     * const_ 7 and static_ 8. The declaration order does not follow them.
     */
    private Boolean static_ = null;
    /**
     * The array defaults are the zero-length arrays shared through af.do__5, z.do__5 and ah.do__5.
     * Parsing allocates new arrays instead of writing into these, and a zero-length array writes
     * nothing.
     */
    public af[] boolean_ = af.do__5();
    private String const_ = null;
    public z[] private_ = z.do__5();
    public String finally_ = null;
    public ah[] goto_ = ah.do__5();
    public Long do__2 = null;
    private Integer break_ = null;

    /**
     * Sets the inherited else_ to null and new_ to -1, as the other message types here do.
     */
    public ag() {
        this.else_ = null;
        this.new_ = -1;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        while (true) {
            int readTag = codedInputReader.do__4();
            if (readTag == 0) {
                return this;
            }
            // Each tag is field × 8 + wire type. Tags 8, 24 and 64 are varint fields 1, 3 and 8,
            // and tags 18, 34, 42, 50 and 58 are length-delimited fields 2, 4, 5, 6 and 7. Tag 0
            // ends the input, and an unmatched tag stops parsing when the superclass's do__2
            // returns false.
            if (readTag != 8) {
                if (readTag != 18) {
                    if (readTag != 24) {
                        if (readTag != 34) {
                            if (readTag != 42) {
                                if (readTag != 50) {
                                    if (readTag != 58) {
                                        if (readTag != 64) {
                                            if (!super.do__2(codedInputReader, readTag)) {
                                                return this;
                                            }
                                        } else {
                                            this.static_ = Boolean.valueOf(codedInputReader.finally__2());
                                        }
                                    } else {
                                        this.const_ = codedInputReader.goto__2();
                                    }
                                } else {
                                    // A run of z entries is appended after the existing ones.
                                    // hj.do__2 gives the run length, and every entry but the last
                                    // is followed by reading the next tag. The last entry is left
                                    // for the outer loop, so the tag after the run is not lost.
                                    int repeatedFieldArrayLength = hj.do__2(codedInputReader, 50);
                                    z[] configMessageArr = this.private_;
                                    int length = configMessageArr == null ? 0 : configMessageArr.length;
                                    z[] configMessageArr2 = new z[repeatedFieldArrayLength + length];
                                    if (length != 0) {
                                        System.arraycopy(configMessageArr, 0, configMessageArr2, 0, length);
                                    }
                                    while (length < configMessageArr2.length - 1) {
                                        // Each slot gets a new z instance that
                                        // codedInputReader.do__7 fills from the stream.
                                        configMessageArr2[length] = new z();
                                        codedInputReader.do__7(configMessageArr2[length]);
                                        codedInputReader.do__4();
                                        length++;
                                    }
                                    configMessageArr2[length] = new z();
                                    codedInputReader.do__7(configMessageArr2[length]);
                                    this.private_ = configMessageArr2;
                                }
                            } else {
                                // The af entries use the same append scheme. Example: boolean_
                                // holds the shared empty array and three entries follow, so the
                                // new array has 3 slots. The loop fills slots 0 and 1, and slot 2
                                // is read after it.
                                int repeatedFieldArrayLength2 = hj.do__2(codedInputReader, 42);
                                af[] ruleConditionArr = this.boolean_;
                                int length2 = ruleConditionArr == null ? 0 : ruleConditionArr.length;
                                af[] ruleConditionArr2 = new af[repeatedFieldArrayLength2 + length2];
                                if (length2 != 0) {
                                    System.arraycopy(ruleConditionArr, 0, ruleConditionArr2, 0, length2);
                                }
                                while (length2 < ruleConditionArr2.length - 1) {
                                    ruleConditionArr2[length2] = new af();
                                    codedInputReader.do__7(ruleConditionArr2[length2]);
                                    codedInputReader.do__4();
                                    length2++;
                                }
                                ruleConditionArr2[length2] = new af();
                                codedInputReader.do__7(ruleConditionArr2[length2]);
                                this.boolean_ = ruleConditionArr2;
                            }
                        } else {
                            // The ah entries use the same scheme under tag 34. System.arraycopy
                            // keeps the entries from any earlier run of this field.
                            int repeatedFieldArrayLength3 = hj.do__2(codedInputReader, 34);
                            ah[] ruleKeyValueArr = this.goto_;
                            int length3 = ruleKeyValueArr == null ? 0 : ruleKeyValueArr.length;
                            ah[] ruleKeyValueArr2 = new ah[repeatedFieldArrayLength3 + length3];
                            if (length3 != 0) {
                                System.arraycopy(ruleKeyValueArr, 0, ruleKeyValueArr2, 0, length3);
                            }
                            while (length3 < ruleKeyValueArr2.length - 1) {
                                ruleKeyValueArr2[length3] = new ah();
                                codedInputReader.do__7(ruleKeyValueArr2[length3]);
                                codedInputReader.do__4();
                                length3++;
                            }
                            ruleKeyValueArr2[length3] = new ah();
                            codedInputReader.do__7(ruleKeyValueArr2[length3]);
                            this.goto_ = ruleKeyValueArr2;
                        }
                    } else {
                        // break_ takes the int as read, with no range check and no enum handling.
                        this.break_ = Integer.valueOf(codedInputReader.boolean_());
                    }
                } else {
                    this.finally_ = codedInputReader.goto__2();
                }
            } else {
                // Field 1 is read through codedInputReader.private_ and written back through
                // finally__7. Its size is counted through gy.goto_.
                this.do__2 = Long.valueOf(codedInputReader.private_());
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        // Fields are written in number order 1 to 8: the three entry arrays fall between break_
        // and const_, and the superclass's part goes last.
        Long l = this.do__2;
        if (l != null) {
            codedOutputWriter.finally__7(1, l.longValue());
        }
        String str = this.finally_;
        if (str != null) {
            codedOutputWriter.do__16(2, str);
        }
        Integer num = this.break_;
        if (num != null) {
            codedOutputWriter.do__12(3, num.intValue());
        }
        ah[] ruleKeyValueArr = this.goto_;
        // Null array entries are skipped, so fewer entries than the array length can be written
        // and later read back.
        if (ruleKeyValueArr != null && ruleKeyValueArr.length > 0) {
            int i = 0;
            while (true) {
                ah[] ruleKeyValueArr2 = this.goto_;
                if (i >= ruleKeyValueArr2.length) {
                    break;
                }
                ah ruleKeyValue = ruleKeyValueArr2[i];
                if (ruleKeyValue != null) {
                    codedOutputWriter.do__15(4, ruleKeyValue);
                }
                i++;
            }
        }
        af[] ruleConditionArr = this.boolean_;
        if (ruleConditionArr != null && ruleConditionArr.length > 0) {
            int i2 = 0;
            while (true) {
                af[] ruleConditionArr2 = this.boolean_;
                if (i2 >= ruleConditionArr2.length) {
                    break;
                }
                af ruleCondition = ruleConditionArr2[i2];
                if (ruleCondition != null) {
                    codedOutputWriter.do__15(5, ruleCondition);
                }
                i2++;
            }
        }
        z[] configMessageArr = this.private_;
        if (configMessageArr != null && configMessageArr.length > 0) {
            int i3 = 0;
            while (true) {
                z[] configMessageArr2 = this.private_;
                if (i3 >= configMessageArr2.length) {
                    break;
                }
                z configMessage = configMessageArr2[i3];
                if (configMessage != null) {
                    codedOutputWriter.do__15(6, configMessage);
                }
                i3++;
            }
        }
        String str2 = this.const_;
        if (str2 != null) {
            codedOutputWriter.do__16(7, str2);
        }
        Boolean bool = this.static_;
        if (bool != null) {
            codedOutputWriter.do__17(8, bool.booleanValue());
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ag)) {
            return false;
        }
        ag ruleContainer = (ag) obj;
        Long l = this.do__2;
        if (l == null) {
            if (ruleContainer.do__2 != null) {
                return false;
            }
        } else if (!l.equals(ruleContainer.do__2)) {
            return false;
        }
        String str = this.finally_;
        if (str == null) {
            if (ruleContainer.finally_ != null) {
                return false;
            }
        } else if (!str.equals(ruleContainer.finally_)) {
            return false;
        }
        Integer num = this.break_;
        if (num == null) {
            if (ruleContainer.break_ != null) {
                return false;
            }
        } else if (!num.equals(ruleContainer.break_)) {
            return false;
        }
        // The three entry arrays are checked through he.do__8 in field order 4, 5, then 6.
        if (!he.do__8(this.goto_, ruleContainer.goto_)) {
            return false;
        }
        if (!he.do__8(this.boolean_, ruleContainer.boolean_)) {
            return false;
        }
        if (!he.do__8(this.private_, ruleContainer.private_)) {
            return false;
        }
        String str2 = this.const_;
        if (str2 == null) {
            if (ruleContainer.const_ != null) {
                return false;
            }
        } else if (!str2.equals(ruleContainer.const_)) {
            return false;
        }
        Boolean bool = this.static_;
        if (bool == null) {
            if (ruleContainer.static_ != null) {
                return false;
            }
        } else if (!bool.equals(ruleContainer.static_)) {
            return false;
        }
        // An else_ whose finally__2() is true is treated like null on either side; otherwise both
        // must be equal.
        if (this.else_ != null && !this.else_.finally__2()) {
            return this.else_.equals(ruleContainer.else_);
        }
        return ruleContainer.else_ == null || ruleContainer.else_.finally__2();
    }

    @Override
    protected final int finally_() {
        // Follows do__4 exactly: each set scalar adds its size, each non-null entry adds
        // gy.finally__3 with its field number, and null entries add nothing. This keeps the total
        // equal to what do__4 writes.
        int computeSerializedSize = super.finally_();
        Long l = this.do__2;
        if (l != null) {
            computeSerializedSize += gy.goto_(1, l.longValue());
        }
        String str = this.finally_;
        if (str != null) {
            computeSerializedSize += gy.finally__4(2, str);
        }
        Integer num = this.break_;
        if (num != null) {
            computeSerializedSize += gy.finally__2(3, num.intValue());
        }
        ah[] ruleKeyValueArr = this.goto_;
        if (ruleKeyValueArr != null && ruleKeyValueArr.length > 0) {
            int i = 0;
            while (true) {
                ah[] ruleKeyValueArr2 = this.goto_;
                if (i >= ruleKeyValueArr2.length) {
                    break;
                }
                ah ruleKeyValue = ruleKeyValueArr2[i];
                if (ruleKeyValue != null) {
                    computeSerializedSize += gy.finally__3(4, ruleKeyValue);
                }
                i++;
            }
        }
        af[] ruleConditionArr = this.boolean_;
        if (ruleConditionArr != null && ruleConditionArr.length > 0) {
            int i2 = 0;
            while (true) {
                af[] ruleConditionArr2 = this.boolean_;
                if (i2 >= ruleConditionArr2.length) {
                    break;
                }
                af ruleCondition = ruleConditionArr2[i2];
                if (ruleCondition != null) {
                    computeSerializedSize += gy.finally__3(5, ruleCondition);
                }
                i2++;
            }
        }
        z[] configMessageArr = this.private_;
        if (configMessageArr != null && configMessageArr.length > 0) {
            int i3 = 0;
            while (true) {
                z[] configMessageArr2 = this.private_;
                if (i3 >= configMessageArr2.length) {
                    break;
                }
                z configMessage = configMessageArr2[i3];
                if (configMessage != null) {
                    computeSerializedSize += gy.finally__3(6, configMessage);
                }
                i3++;
            }
        }
        String str2 = this.const_;
        if (str2 != null) {
            computeSerializedSize += gy.finally__4(7, str2);
        }
        Boolean bool = this.static_;
        if (bool != null) {
            bool.booleanValue();
            // A set Boolean costs its tag size plus one value byte.
            computeSerializedSize += gy.finally_(8) + 1;
        }
        return computeSerializedSize;
    }

    @Override
    public final int hashCode() {
        // Hashing follows the order equals uses, and each entry array is reduced through he.do__4.
        int hashCode = ((((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode())) * 31) + (this.break_ == null ? 0 : this.break_.hashCode());
        int hashCodeArrays = ((((((hashCode * 31) + he.do__4(this.goto_)) * 31) + he.do__4(this.boolean_)) * 31) + he.do__4(this.private_));
        int hashCode2 = (hashCodeArrays * 31) + (this.const_ == null ? 0 : this.const_.hashCode());
        int hashCode3 = (hashCode2 * 31) + (this.static_ == null ? 0 : this.static_.hashCode());
        // The else_ term is 0 when else_ is null or its finally__2() is true, matching equals.
        return (hashCode3 * 31) + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }
}
