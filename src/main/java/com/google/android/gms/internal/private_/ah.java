/*
 * Holds a message of two strings, do__2 as field 1 and finally_ as field 2, which are read and
 * written over a tagged binary stream. equals and hashCode cover both strings plus the inherited
 * else_. do__5 supplies the shared zero-length array that ag uses as its default for ah arrays.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

public final class ah extends ha<ah> {
    /**
     * Built lazily by do__5 under the lock on he.finally_. It is volatile so that the unlocked
     * first check sees a fully built array.
     */
    private static volatile ah[] emptyArray = null;
    public String do__2 = null;
    public String finally_ = null;

    public ah() {
        this.else_ = null;
        this.new_ = -1;
    }

    public static ah[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new ah[0];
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
            // Tags 10 and 18 are length-delimited fields 1 and 2, and a repeated tag overwrites
            // the earlier string. Other tags go to the superclass's do__2, and parsing stops when
            // it returns false.
            if (readTag != 10) {
                if (readTag != 18) {
                    if (!super.do__2(codedInputReader, readTag)) {
                        return this;
                    }
                } else {
                    this.finally_ = codedInputReader.goto__2();
                }
            } else {
                this.do__2 = codedInputReader.goto__2();
            }
        }
    }

    @Override
    public final void do__4(gy codedOutputWriter) throws cq.LpT8, gz {
        String str = this.do__2;
        if (str != null) {
            codedOutputWriter.do__16(1, str);
        }
        String str2 = this.finally_;
        if (str2 != null) {
            codedOutputWriter.do__16(2, str2);
        }
        super.do__4(codedOutputWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ah)) {
            return false;
        }
        ah ruleKeyValue = (ah) obj;
        String str = this.do__2;
        if (str == null) {
            if (ruleKeyValue.do__2 != null) {
                return false;
            }
        } else if (!str.equals(ruleKeyValue.do__2)) {
            return false;
        }
        String str2 = this.finally_;
        if (str2 == null) {
            if (ruleKeyValue.finally_ != null) {
                return false;
            }
        } else if (!str2.equals(ruleKeyValue.finally_)) {
            return false;
        }
        // An else_ whose finally__2() is true is treated like null on either side; otherwise both
        // must be equal.
        if (this.else_ != null && !this.else_.finally__2()) {
            return this.else_.equals(ruleKeyValue.else_);
        }
        return ruleKeyValue.else_ == null || ruleKeyValue.else_.finally__2();
    }

    @Override
    protected final int finally_() {
        int computeSerializedSize = super.finally_();
        String str = this.do__2;
        if (str != null) {
            computeSerializedSize += gy.finally__4(1, str);
        }
        String str2 = this.finally_;
        // Each non-null string adds gy.finally__4 for its field. When both are null, only the
        // superclass's count remains.
        return str2 != null ? computeSerializedSize + gy.finally__4(2, str2) : computeSerializedSize;
    }

    @Override
    public final int hashCode() {
        // Hashing follows the order equals uses, and an else_ that is null or whose finally__2()
        // is true adds 0.
        int hashCode = ((((getClass().getName().hashCode() + 527) * 31) + (this.do__2 == null ? 0 : this.do__2.hashCode())) * 31) + (this.finally_ == null ? 0 : this.finally_.hashCode());
        return (hashCode * 31) + ((this.else_ == null || this.else_.finally__2()) ? 0 : this.else_.hashCode());
    }
}
