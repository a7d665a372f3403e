/*
 * Holds an Integer, a String, one nested ab message and two Booleans, and turns them into and out
 * of a tagged binary stream. do__3 dispatches on tags 8, 18, 26, 32 and 40, do__4 writes the
 * non-null fields as numbers 1 to 5, and finally_ gives the byte count of that output. equals and
 * hashCode check the same five fields plus any inherited else_ whose finally__2() is false.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ad extends ha<ad> {
    /**
     * Lazily created zero-length array returned by do__5; volatile so the unlocked check sees a
     * fully published array.
     */
    private static volatile ad[] emptyArray;
    public Integer do__2 = null;
    public String finally_ = null;
    public ab goto_ = null;
    public Boolean boolean_ = null;
    public Boolean private_ = null;

    public ad() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * The array is built once under the he.finally_ lock, and the second null check stops a racing
     * thread from creating another.
     */
    public static ad[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new ad[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // Zero ends parsing; each other value is a field number times eight plus a wire type,
            // so 26 is field 3, length-delimited.
            int dispatchT = input.do__4();
            if (dispatchT == 0) {
                return this;
            }
            if (dispatchT != 8) {
                if (dispatchT != 18) {
                    if (dispatchT != 26) {
                        if (dispatchT != 32) {
                            if (dispatchT != 40) {
                                // Tags this class does not declare go to the base class, and a
                                // false result stops parsing.
                                if (!super.do__2(input, dispatchT)) {
                                    return this;
                                }
                            } else {
                                // Fields 4 and 5 are boxed on read, so null still means the field
                                // never appeared.
                                this.private_ = Boolean.valueOf(input.finally__2());
                            }
                        } else {
                            this.boolean_ = Boolean.valueOf(input.finally__2());
                        }
                    } else {
                        // The ab is allocated only on its first occurrence; later tag-26 entries
                        // are read into the same instance.
                        if (this.goto_ == null) {
                            this.goto_ = new ab();
                        }
                        input.do__7(this.goto_);
                    }
                } else {
                    this.finally_ = input.goto__2();
                }
            } else {
                this.do__2 = Integer.valueOf(input.boolean_());
            }
        }
    }

    @Override
    public final void do__4(gy output) throws cq.LpT8, gz {
        // Writes only non-null fields, in field-number order, then lets the base class write its
        // part last.
        if (this.do__2 != null) {
            output.do__12(1, this.do__2.intValue());
        }
        if (this.finally_ != null) {
            output.do__16(2, this.finally_);
        }
        if (this.goto_ != null) {
            output.do__15(3, this.goto_);
        }
        if (this.boolean_ != null) {
            output.do__17(4, this.boolean_.booleanValue());
        }
        if (this.private_ != null) {
            output.do__17(5, this.private_.booleanValue());
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ad)) {
            return false;
        }
        ad binding = (ad) obj;
        if (this.do__2 == null) {
            if (binding.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(binding.do__2)) {
            return false;
        }
        if (this.finally_ == null) {
            if (binding.finally_ != null) {
                return false;
            }
        } else if (!this.finally_.equals(binding.finally_)) {
            return false;
        }
        if (this.goto_ == null) {
            if (binding.goto_ != null) {
                return false;
            }
        } else if (!this.goto_.equals(binding.goto_)) {
            return false;
        }
        if (this.boolean_ == null) {
            if (binding.boolean_ != null) {
                return false;
            }
        } else if (!this.boolean_.equals(binding.boolean_)) {
            return false;
        }
        if (this.private_ == null) {
            if (binding.private_ != null) {
                return false;
            }
        } else if (!this.private_.equals(binding.private_)) {
            return false;
        }
        // else_ counts as absent when it is null or its finally__2() is true, so an empty else_
        // and a missing one compare equal.
        if (this.else_ == null || this.else_.finally__2()) {
            if (binding.else_ != null && !binding.else_.finally__2()) {
                return false;
            }
            equals = true;
        } else {
            equals = this.else_.equals(binding.else_);
        }
        return equals;
    }

    @Override
    protected final int finally_() {
        // Each present field adds its tag and value size; the nested ab adds the size that
        // gy.finally__3 works out for it.
        int size = super.finally_();
        if (this.do__2 != null) {
            size += gy.finally__2(1, this.do__2.intValue());
        }
        if (this.finally_ != null) {
            size += gy.finally__4(2, this.finally_);
        }
        if (this.goto_ != null) {
            size += gy.finally__3(3, this.goto_);
        }
        if (this.boolean_ != null) {
            this.boolean_.booleanValue();
            // a bool takes its tag plus one byte
            size += gy.finally_(4) + 1;
        }
        // Field 5 is the last one counted; when it is absent the sum so far is the full size.
        if (this.private_ == null) {
            return size;
        }
        this.private_.booleanValue();
        return size + (gy.finally_(5) + 1);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The hash starts at 527 plus the class-name hash; each field, in declaration order, adds
        // its hash or 0 after the total is multiplied by 31.
        int hashCode = (((this.do__2 == null ? 0 : this.do__2.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode());
        int hashCode2 = (((this.boolean_ == null ? 0 : this.boolean_.hashCode()) + ((hashCode * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode()))) * 31) + (this.private_ == null ? 0 : this.private_.hashCode());
        hashCode = hashCode2 * 31;
        // else_ adds to the hash only when non-null and its finally__2() is false, so objects that
        // equals treats as equal hash the same.
        if (!(this.else_ == null || this.else_.finally__2())) {
            i = this.else_.hashCode();
        }
        return hashCode + i;
    }
}
