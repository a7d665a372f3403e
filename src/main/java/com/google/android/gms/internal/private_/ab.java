/*
 * Holds two nested messages, an ae and an ac, together with a Boolean and a String, and turns them
 * into and out of a tagged binary stream. do__3 fills the fields from tags 10, 18, 24 and 34.
 * do__4 writes non-null fields as numbers 1 to 4, and finally_ predicts that output's size. equals
 * and hashCode compare the same four fields and treat an else_ whose finally__2() is true as
 * absent.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ab extends ha<ab> {
    /**
     * Lazily created zero-length array that do__5 returns; aa uses it as the starting value of its
     * goto_ list.
     */
    private static volatile ab[] private_;
    public ae do__2 = null;
    public ac finally_ = null;
    public Boolean goto_ = null;
    public String boolean_ = null;

    public ab() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * Double-checked locking on he.finally_ means every caller gets the same empty-array instance.
     */
    public static ab[] do__5() {
        if (private_ == null) {
            synchronized (he.finally_) {
                if (private_ == null) {
                    private_ = new ab[0];
                }
            }
        }
        return private_;
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            // The two nested-message tags each set protoMessage and then fall through to the
            // single input.do__7 call at the end of the loop body.
            ha protoMessage;
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 24) {
                        if (tag != 34) {
                            // Unrecognised tags go to the base class; a false result ends parsing,
                            // and the other scalar branches continue straight to the next tag.
                            if (!super.do__2(input, tag)) {
                                return this;
                            }
                            continue;
                        } else {
                            this.boolean_ = input.goto__2();
                            continue;
                        }
                    } else {
                        this.goto_ = input.finally__2();
                        continue;
                    }
                } else {
                    // An existing ac is reused, so a repeated tag 18 is read into the same
                    // instance instead of a new one.
                    if (this.finally_ == null) {
                        this.finally_ = new ac();
                    }
                    protoMessage = this.finally_;
                }
            } else {
                if (this.do__2 == null) {
                    this.do__2 = new ae();
                }
                protoMessage = this.do__2;
            }
            // Reached only for tags 10 and 18, because every other branch returns or continues
            // before this point.
            input.do__7(protoMessage);
        }
    }

    @Override
    public final void do__4(gy output) throws cq.LpT8, gz {
        // Writes fields 1 to 4 in order, skipping nulls, and then lets the base class write its
        // part.
        if (this.do__2 != null) {
            output.do__15(1, this.do__2);
        }
        if (this.finally_ != null) {
            output.do__15(2, this.finally_);
        }
        if (this.goto_ != null) {
            output.do__17(3, this.goto_);
        }
        if (this.boolean_ != null) {
            output.do__16(4, this.boolean_);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ab)) {
            return false;
        }
        ab condition = (ab) obj;
        if (this.do__2 == null) {
            if (condition.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(condition.do__2)) {
            return false;
        }
        if (this.finally_ == null) {
            if (condition.finally_ != null) {
                return false;
            }
        } else if (!this.finally_.equals(condition.finally_)) {
            return false;
        }
        if (this.goto_ == null) {
            if (condition.goto_ != null) {
                return false;
            }
        } else if (!this.goto_.equals(condition.goto_)) {
            return false;
        }
        if (this.boolean_ == null) {
            if (condition.boolean_ != null) {
                return false;
            }
        } else if (!this.boolean_.equals(condition.boolean_)) {
            return false;
        }
        // An else_ that is null or whose finally__2() is true counts as absent on both sides, so
        // such instances compare equal.
        if (this.else_ == null || this.else_.finally__2()) {
            if (condition.else_ != null && !condition.else_.finally__2()) {
                return false;
            }
            equals = true;
        } else {
            equals = this.else_.equals(condition.else_);
        }
        return equals;
    }

    @Override
    protected final int finally_() {
        // Adds each non-null field's encoded size to the base size, in the same order and with the
        // same field numbers that do__4 uses.
        int size = super.finally_();
        if (this.do__2 != null) {
            size += gy.finally__3(1, this.do__2);
        }
        if (this.finally_ != null) {
            size += gy.finally__3(2, this.finally_);
        }
        if (this.goto_ != null) {
            this.goto_.booleanValue();
            // a bool takes its tag plus one byte
            size += gy.finally_(3) + 1;
        }
        // The string field 4 is added last, and only when it is present.
        return this.boolean_ != null ? size + gy.finally__4(4, this.boolean_) : size;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The hash starts at 527 plus the class-name hash; each field adds its hash, or 0 when
        // null, after the running total is multiplied by 31.
        int hashCode = (((this.finally_ == null ? 0 : this.finally_.hashCode()) + (((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode()))) * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode());
        int hashCode2 = ((this.boolean_ == null ? 0 : this.boolean_.hashCode()) + (hashCode * 31)) * 31;
        if (!(this.else_ == null || this.else_.finally__2())) {
            i = this.else_.hashCode();
        }
        return hashCode2 + i;
    }
}
