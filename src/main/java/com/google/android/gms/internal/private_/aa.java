/*
 * Holds seven optional fields and a repeated list of ab messages, and turns them into and out of a
 * tagged binary stream. do__3 loops over incoming tag values and fills the matching field. do__4
 * writes each non-null field in field-number order, and finally_ adds up the bytes that do__4 will
 * emit, so both must list the same fields under the same numbers. equals and hashCode cover the
 * same fields and treat an inherited else_ whose finally__2() is true the same as null.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class aa extends ha<aa> {
    /**
     * Shared zero-length array, created lazily; volatile so the double-checked read in do__5 sees
     * a fully built array.
     */
    private static volatile aa[] emptyArray;
    public Integer do__2 = null;
    public String finally_ = null;
    public ab[] goto_ = ab.do__5();
    private Boolean static_ = null;
    public ac boolean_ = null;
    public Boolean private_ = null;
    public Boolean break_ = null;

    /**
     * Clears the inherited else_ and starts new_ at -1, so a fresh instance begins with no
     * inherited state.
     */
    public aa() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * Double-checked locking on he.finally_: the unlocked test skips the lock once the array
     * exists, and the locked retest stops two threads from each creating one.
     */
    public static aa[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new aa[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        // Each pass takes one tag value from input.do__4(); zero means the input has ended and the
        // filled message is returned.
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            int count;
            // Each tag is field number times eight plus wire type, so 8, 32, 48 and 56 are fields
            // 1, 4, 6 and 7 as varints, and 18, 26 and 42 are fields 2, 3 and 5 as
            // length-delimited.
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 32) {
                            if (tag != 42) {
                                if (tag != 48) {
                                    if (tag != 56) {
                                        // Any other tag goes to the base class; when that returns
                                        // false, parsing stops and returns this without reading
                                        // further.
                                        if (!super.do__2(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        this.break_ = input.finally__2();
                                    }
                                } else {
                                    this.private_ = input.finally__2();
                                }
                            } else {
                                // The nested message is created only when absent, so a second
                                // field-5 entry is read into the same instance.
                                if (this.boolean_ == null) {
                                    this.boolean_ = new ac();
                                }
                                input.do__7(this.boolean_);
                            }
                        } else {
                            this.static_ = input.finally__2();
                        }
                    } else {
                        // repeated field: grow the array by the run of consecutive entries
                        count = hj.do__2(input, 26);
                        // New entries are appended after any already held from earlier runs of tag
                        // 26, rather than replacing them.
                        int length = this.goto_ == null ? 0 : this.goto_.length;
                        ab[] conditionArr = new ab[(count + length)];
                        if (length != 0) {
                            System.arraycopy(this.goto_, 0, conditionArr, 0, length);
                        }
                        // For 2 held entries and a run of 3, the array has 5 slots: slots 2 and 3
                        // are read here, each followed by input.do__4() to consume the next
                        // entry's tag, and slot 4 is read below.
                        while (length < conditionArr.length - 1) {
                            conditionArr[length] = new ab();
                            input.do__7(conditionArr[length]);
                            input.do__4();
                            length++;
                        }
                        // The last entry is read without consuming a tag, because the outer loop's
                        // input.do__4() reads whatever tag follows the run.
                        conditionArr[length] = new ab();
                        input.do__7(conditionArr[length]);
                        this.goto_ = conditionArr;
                    }
                } else {
                    this.finally_ = input.goto__2();
                }
            } else {
                this.do__2 = input.boolean_();
            }
        }
    }

    /**
     * Fields are written in order 1 to 7, and each null field is skipped entirely.
     */
    @Override
    public final void do__4(gy output) throws cq.LpT8, gz {
        if (this.do__2 != null) {
            output.do__12(1, this.do__2);
        }
        if (this.finally_ != null) {
            output.do__16(2, this.finally_);
        }
        // Null slots in goto_ are skipped, so the number of entries written can be smaller than
        // the array length.
        if (!(this.goto_ == null || this.goto_.length <= 0)) {
            for (int i = 0; i < this.goto_.length; i++) {
                ab entry = this.goto_[i];
                if (entry != null) {
                    output.do__15(3, entry);
                }
            }
        }
        if (this.static_ != null) {
            output.do__17(4, this.static_);
        }
        if (this.boolean_ != null) {
            output.do__15(5, this.boolean_);
        }
        if (this.private_ != null) {
            output.do__17(6, this.private_);
        }
        if (this.break_ != null) {
            output.do__17(7, this.break_);
        }
        // The base class writes its part last, after every declared field.
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof aa)) {
            return false;
        }
        aa filter = (aa) obj;
        if (this.do__2 == null) {
            if (filter.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(filter.do__2)) {
            return false;
        }
        if (this.finally_ == null) {
            if (filter.finally_ != null) {
                return false;
            }
        } else if (!this.finally_.equals(filter.finally_)) {
            return false;
        }
        // The arrays are compared with he.do__8 rather than by reference.
        if (!he.do__8(this.goto_, filter.goto_)) {
            return false;
        }
        if (this.static_ == null) {
            if (filter.static_ != null) {
                return false;
            }
        } else if (!this.static_.equals(filter.static_)) {
            return false;
        }
        if (this.boolean_ == null) {
            if (filter.boolean_ != null) {
                return false;
            }
        } else if (!this.boolean_.equals(filter.boolean_)) {
            return false;
        }
        if (this.private_ == null) {
            if (filter.private_ != null) {
                return false;
            }
        } else if (!this.private_.equals(filter.private_)) {
            return false;
        }
        if (this.break_ == null) {
            if (filter.break_ != null) {
                return false;
            }
        } else if (!this.break_.equals(filter.break_)) {
            return false;
        }
        // An else_ that is null or whose finally__2() is true counts as absent; two instances are
        // then equal only if the other's else_ is absent in the same sense.
        if (this.else_ == null || this.else_.finally__2()) {
            if (filter.else_ != null && !filter.else_.finally__2()) {
                return false;
            }
            equals = true;
        } else {
            equals = this.else_.equals(filter.else_);
        }
        return equals;
    }

    /**
     * Starts from the base size and adds, for each non-null field, the size of what do__4 writes
     * for it; a null field adds nothing.
     */
    @Override
    protected final int finally_() {
        int size = super.finally_();
        if (this.do__2 != null) {
            size += gy.finally__2(1, this.do__2);
        }
        if (this.finally_ != null) {
            size += gy.finally__4(2, this.finally_);
        }
        if (!(this.goto_ == null || this.goto_.length <= 0)) {
            // The sizes of the entries are summed in a local, and null slots are skipped just as
            // do__4 skips them.
            int i = size;
            for (int i2 = 0; i2 < this.goto_.length; i2++) {
                ab entry = this.goto_[i2];
                if (entry != null) {
                    i += gy.finally__3(3, entry);
                }
            }
            size = i;
        }
        if (this.static_ != null) {
            // The unboxed value is discarded, because a bool's size does not depend on whether it
            // is true or false.
            this.static_.booleanValue();
            // a bool takes its tag plus one byte
            size += gy.finally_(4) + 1;
        }
        if (this.boolean_ != null) {
            size += gy.finally__3(5, this.boolean_);
        }
        if (this.private_ != null) {
            this.private_.booleanValue();
            size += gy.finally_(6) + 1;
        }
        // With break_ null, the size found so far is final; otherwise field 7 adds its tag plus
        // one byte.
        if (this.break_ == null) {
            return size;
        }
        this.break_.booleanValue();
        return size + (gy.finally_(7) + 1);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The hash is seeded with 527 plus the class-name hash, then multiplied by 31 before each
        // field is added; a null field adds 0.
        int hashCode = (((this.do__2 == null ? 0 : this.do__2.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode());
        int hashCode2 = (((this.static_ == null ? 0 : this.static_.hashCode()) + ((he.do__4(this.goto_) + (hashCode * 31)) * 31)) * 31) + (this.boolean_ == null ? 0 : this.boolean_.hashCode());
        hashCode = (((this.private_ == null ? 0 : this.private_.hashCode()) + (hashCode2 * 31)) * 31) + (this.break_ == null ? 0 : this.break_.hashCode());
        hashCode2 = hashCode * 31;
        // else_ adds to the hash only when equals would compare it, so equal objects get the same
        // hash.
        if (this.else_ != null && !this.else_.finally__2()) {
            i = this.else_.hashCode();
        }
        return hashCode2 + i;
    }
}
