/*
 * Holds an Integer limited to a range of enum values, a Boolean and three Strings, and turns them
 * into and out of a tagged binary stream. Parsing runs through the private finally__2, which
 * checks that field 1 lies in the range 0 to 4. An out-of-range value is kept as an unknown field
 * and not stored in do__2. do__4 and finally_ write and measure the non-null fields as numbers 1
 * to 5, and equals and hashCode compare them together with a non-empty else_.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ac extends ha<ac> {
    public Integer do__2 = null;
    public Boolean finally_ = null;
    public String goto_ = null;
    public String boolean_ = null;
    public String private_ = null;

    public ac() {
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * Reads tags until zero: 16 is a bool, 26, 34 and 42 are strings for fields 3 to 5, and 8 is
     * the range-checked integer. Any other tag goes to the base class, and a false result from it
     * stops parsing. For example, reading 5 for tag 8 throws inside the try, leaves do__2 at its
     * previous value, and passes the rewound value to do__2(input, tag).
     */
    private final ac finally__2(gx input) throws IOException {
        while (true) {
            int tag = input.do__4();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (tag == 26) {
                        this.goto_ = input.goto__2();
                    } else if (tag != 34) {
                        if (tag != 42) {
                            if (!super.do__2(input, tag)) {
                                return this;
                            }
                        } else {
                            this.private_ = input.goto__2();
                        }
                    } else {
                        this.boolean_ = input.goto__2();
                    }
                } else {
                    this.finally_ = input.finally__2();
                }
            } else {
                int position = input.switch_();
                try {
                    int readInt32 = input.boolean_();
                    if (readInt32 < 0 || readInt32 > 4) {
                        throw new IllegalArgumentException(new StringBuilder(46).append(readInt32).append(" is not a valid enum ComparisonType").toString());
                    }
                    this.do__2 = Integer.valueOf(readInt32);
                } catch (IllegalArgumentException e) {
                    // out-of-range enum value: rewind and keep it as an unknown field
                    input.private__2(position);
                    do__2(input, tag);
                }
            }
        }
    }

    @Override
    public final hg do__3(gx input) throws IOException {
        // Parsing is delegated to finally__2 so that its return type stays ac.
        return finally__2(input);
    }

    @Override
    public final void do__4(gy output) throws cq.LpT8, gz {
        // do__2 is written as field 1 with tag 8, matching the tag that finally__2 reads it from.
        if (this.do__2 != null) {
            output.do__12(1, this.do__2.intValue());
        }
        if (this.finally_ != null) {
            output.do__17(2, this.finally_.booleanValue());
        }
        if (this.goto_ != null) {
            output.do__16(3, this.goto_);
        }
        if (this.boolean_ != null) {
            output.do__16(4, this.boolean_);
        }
        if (this.private_ != null) {
            output.do__16(5, this.private_);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ac)) {
            return false;
        }
        ac comparison = (ac) obj;
        if (this.do__2 == null) {
            if (comparison.do__2 != null) {
                return false;
            }
        } else if (!this.do__2.equals(comparison.do__2)) {
            return false;
        }
        if (this.finally_ == null) {
            if (comparison.finally_ != null) {
                return false;
            }
        } else if (!this.finally_.equals(comparison.finally_)) {
            return false;
        }
        if (this.goto_ == null) {
            if (comparison.goto_ != null) {
                return false;
            }
        } else if (!this.goto_.equals(comparison.goto_)) {
            return false;
        }
        if (this.boolean_ == null) {
            if (comparison.boolean_ != null) {
                return false;
            }
        } else if (!this.boolean_.equals(comparison.boolean_)) {
            return false;
        }
        if (this.private_ == null) {
            if (comparison.private_ != null) {
                return false;
            }
        } else if (!this.private_.equals(comparison.private_)) {
            return false;
        }
        // An else_ that is null or whose finally__2() is true counts as absent; two such instances
        // are equal whatever else_ objects they hold.
        if (this.else_ == null || this.else_.finally__2()) {
            if (comparison.else_ != null && !comparison.else_.finally__2()) {
                return false;
            }
            equals = true;
        } else {
            equals = this.else_.equals(comparison.else_);
        }
        return equals;
    }

    @Override
    protected final int finally_() {
        // Adds to the base size the encoded size of each non-null field, in the same field-number
        // order that do__4 writes them.
        int size = super.finally_();
        if (this.do__2 != null) {
            size += gy.finally__2(1, this.do__2.intValue());
        }
        if (this.finally_ != null) {
            this.finally_.booleanValue();
            // a bool takes its tag plus one byte
            size += gy.finally_(2) + 1;
        }
        if (this.goto_ != null) {
            size += gy.finally__4(3, this.goto_);
        }
        if (this.boolean_ != null) {
            size += gy.finally__4(4, this.boolean_);
        }
        // Field 5 is added only when present; otherwise the running size is returned as it stands.
        return this.private_ != null ? size + gy.finally__4(5, this.private_) : size;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = getClass().getName().hashCode();
        // Uses do__2.intValue() in place of hashCode(); for an Integer the two are the same
        // number, so the hash still agrees with equals.
        hashCode = (((this.finally_ == null ? 0 : this.finally_.hashCode()) + (((this.do__2 == null ? 0 : this.do__2.intValue()) + ((hashCode + 527) * 31)) * 31)) * 31) + (this.goto_ == null ? 0 : this.goto_.hashCode());
        hashCode = (hashCode * 31) + (this.boolean_ == null ? 0 : this.boolean_.hashCode());
        hashCode = (hashCode * 31) + (this.private_ == null ? 0 : this.private_.hashCode());
        hashCode *= 31;
        // else_ adds to the hash only when it is non-null and its finally__2() is false, which
        // matches the cases in which equals compares it.
        if (!(this.else_ == null || this.else_.finally__2())) {
            i = this.else_.hashCode();
        }
        return hashCode + i;
    }
}
