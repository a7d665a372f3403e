/*
 * Holds one message whose fields map to wire fields 1 to 5: an optional integer, two repeated
 * message arrays and two optional booleans, where null means the field is absent. do__3 reads tags
 * from a gx until tag 0 or an unknown tag the superclass declines. do__4 writes the set fields in
 * field order, and finally_() sums the bytes that same write produces, so the two must change
 * together. equals and hashCode cover the same five fields plus the inherited else_ state, and
 * do__5 hands out one shared empty array.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class z extends ha<z> {
    /**
     * Repeated field 2; starts as the shared empty array, and parsing appends to it rather than
     * replacing it.
     */
    public ad[] finally_ = ad.do__5();
    private Boolean private_ = null;
    /**
     * Optional field 1; stays null until tag 8 is read, and while null it is neither written nor
     * counted in the size.
     */
    public Integer do__2 = null;
    private Boolean break_ = null;
    /**
     * Repeated field 3, filled and written the same way as finally_.
     */
    public aa[] goto_ = aa.do__5();

    public z() {
        this.else_ = null;
        this.new_ = -1;
    }

    private static volatile z[] emptyArray;

    /**
     * Lazily creates one zero-length array shared by every caller; the volatile field plus the
     * second null check inside the lock on he.finally_ keep two threads from publishing different
     * arrays.
     */
    public static z[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new z[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public final hg do__3(gx codedInputReader) throws IOException {
        // Each tag is field number times 8 plus wire type: 8 is field 1 varint, 18 and 26 are
        // fields 2 and 3 length-delimited, and 32 and 40 are fields 4 and 5 varint; 0 ends the
        // input.
        while (true) {
            int number = codedInputReader.do__4();
            if (number == 0) {
                break;
            } else if (number == 8) {
                this.do__2 = Integer.valueOf(codedInputReader.boolean_());
            } else if (number != 18) {
                if (number != 26) {
                    if (number == 32) {
                        this.private_ = Boolean.valueOf(codedInputReader.finally__2());
                    } else if (number != 40) {
                        // Tags not handled here go to the superclass; when it returns false the
                        // loop stops and the message is returned as read so far.
                        if (!super.do__2(codedInputReader, number)) {
                            break;
                        }
                    } else {
                        this.break_ = Boolean.valueOf(codedInputReader.finally__2());
                    }
                } else {
                    // The result of hj.do__2 sets how many entries are added: with 2 existing
                    // sections and a result of 3, merged gets 5 slots, slots 0 and 1 are copied
                    // and slots 2 to 4 are parsed.
                    int length = hj.do__2(codedInputReader, 26);
                    aa[] sections = this.goto_;
                    int i = sections == null ? 0 : sections.length;
                    aa[] merged = new aa[(length + i)];
                    if (i != 0) {
                        System.arraycopy(this.goto_, 0, merged, 0, i);
                    }
                    // Between entries the next tag is consumed with do__4; the last entry is read
                    // after the loop so the tag following it is left for the outer loop.
                    while (i < merged.length - 1) {
                        merged[i] = new aa();
                        codedInputReader.do__7(merged[i]);
                        codedInputReader.do__4();
                        i++;
                    }
                    merged[i] = new aa();
                    codedInputReader.do__7(merged[i]);
                    this.goto_ = merged;
                }
            } else {
                // Same append-and-parse steps as tag 26, applied to the ad entries of field 2.
                int length = hj.do__2(codedInputReader, 18);
                ad[] adItems = this.finally_;
                int i = adItems == null ? 0 : adItems.length;
                ad[] merged = new ad[(length + i)];
                if (i != 0) {
                    System.arraycopy(this.finally_, 0, merged, 0, i);
                }
                while (i < merged.length - 1) {
                    merged[i] = new ad();
                    codedInputReader.do__7(merged[i]);
                    codedInputReader.do__4();
                    i++;
                }
                merged[i] = new ad();
                codedInputReader.do__7(merged[i]);
                this.finally_ = merged;
            }
        }
        return this;
    }

    @Override
    public final void do__4(gy codedOutput) throws cq.LpT8, gz {
        Integer count = this.do__2;
        if (count != null) {
            codedOutput.do__12(1, count.intValue());
        }
        ad[] adItems = this.finally_;
        int i = 0;
        // Null slots inside either array are skipped, so they never reach the output.
        if (adItems != null && adItems.length > 0) {
            int index = 0;
            while (true) {
                ad[] items = this.finally_;
                if (index >= items.length) {
                    break;
                }
                ad item = items[index];
                if (item != null) {
                    codedOutput.do__15(2, item);
                }
                index++;
            }
        }
        aa[] sections = this.goto_;
        if (sections != null && sections.length > 0) {
            while (true) {
                aa[] items = this.goto_;
                if (i >= items.length) {
                    break;
                }
                aa item = items[i];
                if (item != null) {
                    codedOutput.do__15(3, item);
                }
                i++;
            }
        }
        Boolean enabled = this.private_;
        if (enabled != null) {
            codedOutput.do__17(4, enabled.booleanValue());
        }
        Boolean verbose = this.break_;
        if (verbose != null) {
            codedOutput.do__17(5, verbose.booleanValue());
        }
        super.do__4(codedOutput);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof z)) {
            return false;
        }
        z message = (z) other;
        Integer count = this.do__2;
        if (count == null) {
            if (message.do__2 != null) {
                return false;
            }
        } else if (!count.equals(message.do__2)) {
            return false;
        }
        if (!he.do__8(this.finally_, message.finally_)) {
            return false;
        }
        if (!he.do__8(this.goto_, message.goto_)) {
            return false;
        }
        Boolean enabled = this.private_;
        if (enabled == null) {
            if (message.private_ != null) {
                return false;
            }
        } else if (!enabled.equals(message.private_)) {
            return false;
        }
        Boolean verbose = this.break_;
        if (verbose == null) {
            if (message.break_ != null) {
                return false;
            }
        } else if (!verbose.equals(message.break_)) {
            return false;
        }
        // A null else_ and one whose finally__2() returns true are treated alike; only when this
        // side has neither are the else_ values compared directly.
        if (this.else_ == null || this.else_.finally__2()) {
            return message.else_ == null || message.else_.finally__2();
        }
        return this.else_.equals(message.else_);
    }

    @Override
    protected final int finally_() {
        // Must match do__4 field for field: each term added here corresponds to a write there, and
        // null fields or null slots add nothing.
        int size = super.finally_();
        Integer count = this.do__2;
        if (count != null) {
            size += gy.finally__2(1, count.intValue());
        }
        ad[] adItems = this.finally_;
        int i = 0;
        if (adItems != null && adItems.length > 0) {
            int index = 0;
            while (true) {
                ad[] items = this.finally_;
                if (index >= items.length) {
                    break;
                }
                ad item = items[index];
                if (item != null) {
                    size += gy.finally__3(2, item);
                }
                index++;
            }
        }
        aa[] sections = this.goto_;
        if (sections != null && sections.length > 0) {
            while (true) {
                aa[] items = this.goto_;
                if (i >= items.length) {
                    break;
                }
                aa item = items[i];
                if (item != null) {
                    size += gy.finally__3(3, item);
                }
                i++;
            }
        }
        Boolean enabled = this.private_;
        if (enabled != null) {
            enabled.booleanValue();
            // A boolean costs its tag size plus one byte for the value.
            size += gy.finally_(4) + 1;
        }
        Boolean verbose = this.break_;
        if (verbose == null) {
            return size;
        }
        verbose.booleanValue();
        return size + gy.finally_(5) + 1;
    }

    @Override
    public final int hashCode() {
        // Folds the class name, the five fields and an else_ whose finally__2() is false into a
        // 31-based hash, in the order equals checks them.
        int hashCode = (getClass().getName().hashCode() + 527) * 31;
        Integer count = this.do__2;
        int i = 0;
        int afterArrays = (((((hashCode + (count == null ? 0 : count.hashCode())) * 31) + he.do__4(this.finally_)) * 31) + he.do__4(this.goto_)) * 31;
        Boolean enabled = this.private_;
        int afterEnabled = (afterArrays + (enabled == null ? 0 : enabled.hashCode())) * 31;
        Boolean verbose = this.break_;
        int afterVerbose = (afterEnabled + (verbose == null ? 0 : verbose.hashCode())) * 31;
        if (this.else_ != null && !this.else_.finally__2()) {
            i = this.else_.hashCode();
        }
        return afterVerbose + i;
    }
}
