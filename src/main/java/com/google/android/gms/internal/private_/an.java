/*
 * Holds one message's fields and converts it to and from a tag-prefixed wire form in which each
 * tag is the field number shifted left three bits, ORed with the wire type. do__3 loops over tags
 * from a gx input, stores each known field and hands unknown tags to the superclass. do__4 writes
 * every non-null field to a gy output in ascending field-number order, and finally_ computes the
 * matching byte count. Array fields that appear more than once in the input are appended to, and a
 * repeated field-44 value is combined with the stored one. equals and hashCode cover the same
 * fields plus the inherited else_, which counts as absent when null or when its finally__2()
 * returns true.
 */
package com.google.android.gms.internal.private_;

import java.io.IOException;

/**
 * Extends ha parameterized with itself. else_ and new_, assigned in the constructor and read in
 * equals and hashCode, are inherited rather than declared here.
 */
public final class an extends ha<an> {
    /**
     * Shared zero-length array built lazily by do__5. It is volatile so that a thread seeing it
     * non-null outside the lock also sees the finished array.
     */
    private static volatile an[] emptyArray;
    /**
     * A null field is not present: do__4 and finally_ skip it, and equals treats two nulls as
     * equal. This is field 1, read at tag 8 (1 << 3 | 0, varint).
     */
    public Integer do__2;
    /**
     * Repeated field 2, read at tag 18 (2 << 3 | 2, length-delimited). Each occurrence in the
     * input is appended, and null entries are skipped on write.
     */
    public ak[] finally_;
    public aq[] goto_;
    public Long boolean_;
    public Long private_;
    public Long break_;
    /**
     * Field 26, read at tag 208 (26 << 3). equals and hashCode handle it among the early fields,
     * but reading, writing and sizing place it in field-number order, after char_.
     */
    public Long const_;
    public Long static_;
    public String switch_;
    public String double_;
    public String long_;
    public String import_;
    public Integer case_;
    public String extends_;
    public String byte_;
    public String this_;
    /**
     * Field 17, read at tag 136. From field 16 on, tags exceed 127, so each takes two bytes as a
     * varint.
     */
    public Long super_;
    public Long instanceof_;
    public String if__2;
    public Boolean transient_;
    public String default_;
    public Long volatile_;
    public Integer class_;
    public String throw_;
    public String char_;
    public Boolean float_;
    /**
     * Repeated field 29, read at tag 234 (29 << 3 | 2) and appended to like fields 2 and 3.
     */
    public ai[] native_;
    public String protected_;
    public Integer for_;
    /**
     * implements_, package_, synchronized_ and return_ are private, so within this class only
     * do__3 sets them. They still take part in writing, sizing, equals and hashCode.
     */
    private Integer implements_;
    private Integer package_;
    public String throws_;
    public Long interface_;
    public Long while_;
    public String continue_;
    private String synchronized_;
    public Integer short_;
    public String void_;
    /**
     * Field 44, read from tag 354 (44 << 3 | 2). A second occurrence is combined with the stored
     * value instead of replacing it.
     */
    public v.COM5 abstract_;
    /**
     * Field 45 as ints. It is accepted both as one value per tag 360 (45 << 3 | 0) and packed
     * under tag 362 (45 << 3 | 2), but it is always written one value per tag.
     */
    public int[] final_;
    /**
     * Field 46, read at tag 368 (46 << 3) and written last among this class's fields.
     */
    private Long return_;

    /**
     * Starts with every scalar and string field null, so none of them is written until it is
     * parsed or assigned.
     */
    public an() {
        this.do__2 = null;
        this.finally_ = ak.do__5();
        this.goto_ = aq.do__5();
        this.boolean_ = null;
        this.private_ = null;
        this.break_ = null;
        this.const_ = null;
        this.static_ = null;
        this.switch_ = null;
        this.double_ = null;
        this.long_ = null;
        this.import_ = null;
        this.case_ = null;
        this.extends_ = null;
        this.byte_ = null;
        this.this_ = null;
        this.super_ = null;
        this.instanceof_ = null;
        this.if__2 = null;
        this.transient_ = null;
        this.default_ = null;
        this.volatile_ = null;
        this.class_ = null;
        this.throw_ = null;
        this.char_ = null;
        this.float_ = null;
        this.native_ = ai.do__5();
        this.protected_ = null;
        this.for_ = null;
        this.implements_ = null;
        this.package_ = null;
        this.throws_ = null;
        this.interface_ = null;
        this.while_ = null;
        this.continue_ = null;
        this.synchronized_ = null;
        this.short_ = null;
        this.void_ = null;
        this.abstract_ = null;
        this.final_ = hj.do__2;
        this.return_ = null;
        // else_ starts null, which equals and hashCode treat the same as an else_ whose
        // finally__2() returns true.
        this.else_ = null;
        this.new_ = -1;
    }

    /**
     * Double-checked locking on he.finally_. The unlocked check skips the lock once the array
     * exists, and the second check inside stops two threads that both saw null from each creating
     * an array. Every caller gets the same instance.
     */
    public static an[] do__5() {
        if (emptyArray == null) {
            synchronized (he.finally_) {
                if (emptyArray == null) {
                    emptyArray = new an[0];
                }
            }
        }
        return emptyArray;
    }

    /**
     * Reads tags until tag 0, or until the superclass rejects one, and returns this. A scalar
     * field seen twice keeps its last value, while array fields grow with each occurrence.
     */
    @Override
    public final hg do__3(gx input) throws IOException {
        while (true) {
            // The tag combines field number and wire type. For example, 8 is field 1 as a varint
            // and 130 is field 16 length-delimited (16 << 3 | 2).
            int tag = input.do__4();
            switch (tag) {
                // Tag 0 ends the message.
                case 0:
                    return this;
                case 8:
                    do__2 = input.boolean_();
                    break;
                case 18: {
                    // arrayLength is the number of entries this run adds. New entries go after any
                    // already held, so repeated tag-18 runs accumulate. Example: with 2 held and
                    // arrayLength 3, a 5-slot array is built and slots 2 to 4 are filled here.
                    int arrayLength = hj.do__2(input, 18);
                    ak[] newArray = new ak[(finally_ == null ? 0 : finally_.length) + arrayLength];
                    int currentIndex = 0;
                    if (finally_ != null) {
                        System.arraycopy(finally_, 0, newArray, 0, finally_.length);
                        currentIndex = finally_.length;
                    }
                    // Each new entry except the last is followed by input.do__4() to step past the
                    // tag of the next entry. The last one is not, because the next pass of the
                    // outer loop fetches the following tag itself.
                    for (int i = currentIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new ak();
                        input.do__7(newArray[i]);
                        input.do__4();
                    }
                    newArray[newArray.length - 1] = new ak();
                    input.do__7(newArray[newArray.length - 1]);
                    finally_ = newArray;
                    break;
                }
                case 26: {
                    // Same append pattern as tag 18, applied to aq entries in goto_ (field 3).
                    int arrayLength = hj.do__2(input, 26);
                    aq[] newArray = new aq[(goto_ == null ? 0 : goto_.length) + arrayLength];
                    int currentIndex = 0;
                    if (goto_ != null) {
                        System.arraycopy(goto_, 0, newArray, 0, goto_.length);
                        currentIndex = goto_.length;
                    }
                    for (int i = currentIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new aq();
                        input.do__7(newArray[i]);
                        input.do__4();
                    }
                    newArray[newArray.length - 1] = new aq();
                    input.do__7(newArray[newArray.length - 1]);
                    goto_ = newArray;
                    break;
                }
                // Tags 32 to 56 are varint fields 4 to 7. const_, which falls between these in the
                // field list, is read at tag 208 further down.
                case 32:
                    boolean_ = input.private_();
                    break;
                case 40:
                    private_ = input.private_();
                    break;
                case 48:
                    break_ = input.private_();
                    break;
                case 56:
                    static_ = input.private_();
                    break;
                // Tags here with wire type 2 (66, 74, 82 and so on) hold the String fields, each
                // read with goto__2.
                case 66:
                    switch_ = input.goto__2();
                    break;
                case 74:
                    double_ = input.goto__2();
                    break;
                case 82:
                    long_ = input.goto__2();
                    break;
                case 90:
                    import_ = input.goto__2();
                    break;
                case 96:
                    case_ = input.boolean_();
                    break;
                case 106:
                    extends_ = input.goto__2();
                    break;
                case 114:
                    byte_ = input.goto__2();
                    break;
                case 130:
                    this_ = input.goto__2();
                    break;
                case 136:
                    super_ = input.private_();
                    break;
                case 144:
                    instanceof_ = input.private_();
                    break;
                case 154:
                    if__2 = input.goto__2();
                    break;
                case 160:
                    // Field 20 is held as a Boolean; tag 160 is 20 << 3 | 0.
                    transient_ = input.finally__2();
                    break;
                case 170:
                    default_ = input.goto__2();
                    break;
                case 176:
                    volatile_ = input.private_();
                    break;
                case 184:
                    class_ = input.boolean_();
                    break;
                case 194:
                    throw_ = input.goto__2();
                    break;
                case 202:
                    char_ = input.goto__2();
                    break;
                case 208:
                    const_ = input.private_();
                    break;
                case 224:
                    float_ = input.finally__2();
                    break;
                case 234: {
                    // Same append pattern as tag 18, applied to ai entries in native_.
                    int arrayLength = hj.do__2(input, 234);
                    ai[] newArray = new ai[(native_ == null ? 0 : native_.length) + arrayLength];
                    int currentIndex = 0;
                    if (native_ != null) {
                        System.arraycopy(native_, 0, newArray, 0, native_.length);
                        currentIndex = native_.length;
                    }
                    for (int i = currentIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new ai();
                        input.do__7(newArray[i]);
                        input.do__4();
                    }
                    newArray[newArray.length - 1] = new ai();
                    input.do__7(newArray[newArray.length - 1]);
                    native_ = newArray;
                    break;
                }
                case 242:
                    protected_ = input.goto__2();
                    break;
                case 248:
                    for_ = input.boolean_();
                    break;
                case 256:
                    implements_ = input.boolean_();
                    break;
                case 264:
                    package_ = input.boolean_();
                    break;
                case 274:
                    throws_ = input.goto__2();
                    break;
                case 280:
                    interface_ = input.private_();
                    break;
                case 288:
                    while_ = input.private_();
                    break;
                case 298:
                    continue_ = input.goto__2();
                    break;
                case 306:
                    synchronized_ = input.goto__2();
                    break;
                case 312:
                    short_ = input.boolean_();
                    break;
                case 330:
                    void_ = input.goto__2();
                    break;
                case 354: {
                    // When nothing is stored yet, the parsed value is kept directly. Otherwise
                    // abstract_.const_() is given the new value through do__6, and const_() on
                    // that result yields the v.COM5 that replaces abstract_.
                    v.COM5 operation = input.do__5(v.COM5.finally_());
                    if (abstract_ == null) {
                        abstract_ = operation;
                    } else {
                        v.COM5 merged = (v.COM5)
                            ((v.COM5.NUL) ((v.COM5.NUL) abstract_.const_()).do__6(operation)).const_();
                        abstract_ = merged;
                    }
                    break;
                }
                case 360: {
                    // Unpacked field 45 carries one int per tag 360, each read with
                    // input.boolean_(). It uses the same append and tag-skipping pattern as tag
                    // 18, so earlier values are kept.
                    int arrayLength = hj.do__2(input, 360);
                    int[] newArray = new int[(final_ == null ? 0 : final_.length) + arrayLength];
                    int currentIndex = 0;
                    if (final_ != null) {
                        System.arraycopy(final_, 0, newArray, 0, final_.length);
                        currentIndex = final_.length;
                    }
                    for (int i = currentIndex; i < newArray.length - 1; i++) {
                        newArray[i] = input.boolean_();
                        input.do__4();
                    }
                    newArray[newArray.length - 1] = input.boolean_();
                    final_ = newArray;
                    break;
                }
                case 362: {
                    // packed form of field 45: count the values first, then rewind and read them
                    int previousLimit = input.goto_(input.boolean_());
                    int count = 0;
                    // position is saved so that input.private__2 can return there. The counting
                    // loop reads and discards one value at a time while input.static_() is
                    // positive.
                    int position = input.switch_();
                    while (input.static_() > 0) {
                        input.boolean_();
                        count++;
                    }
                    input.private__2(position);
                    // The array holds the old values followed by the packed ones. Example: with 2
                    // held and 3 packed values, the length is 5 and slots 2 to 4 are filled in the
                    // second pass.
                    int[] newArray = new int[count + (final_ == null ? 0 : final_.length)];
                    int currentIndex = 0;
                    if (final_ != null) {
                        System.arraycopy(final_, 0, newArray, 0, final_.length);
                        currentIndex = final_.length;
                    }
                    // The second pass reads exactly count values from the restored position,
                    // without any tag reads in between.
                    for (int i = currentIndex; i < newArray.length; i++) {
                        newArray[i] = input.boolean_();
                    }
                    final_ = newArray;
                    input.boolean__2(previousLimit);
                    break;
                }
                // Field 46, a varint at 46 << 3 = 368.
                case 368:
                    return_ = input.private_();
                    break;
                // Unknown tags go to the superclass. When it returns false, parsing stops just as
                // for tag 0.
                default:
                    if (!super.do__2(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Writes fields in ascending field-number order from 1 to 46, skipping nulls, then lets the
     * superclass write its part last. finally_ must count exactly the bytes written here.
     */
    @Override
    public final void do__4(gy output) throws cq.LpT8, gz {
        if (do__2 != null) {
            output.do__12(1, do__2);
        }
        // The length check only skips the loop for empty arrays; null entries inside an array are
        // left out of the output.
        if (finally_ != null && finally_.length > 0) {
            for (int i = 0; i < finally_.length; i++) {
                ak item = finally_[i];
                if (item != null) {
                    output.do__15(2, item);
                }
            }
        }
        if (goto_ != null && goto_.length > 0) {
            for (int i = 0; i < goto_.length; i++) {
                aq item = goto_[i];
                if (item != null) {
                    output.do__15(3, item);
                }
            }
        }
        if (boolean_ != null) {
            output.finally__7(4, boolean_);
        }
        if (private_ != null) {
            output.finally__7(5, private_);
        }
        if (break_ != null) {
            output.finally__7(6, break_);
        }
        if (static_ != null) {
            output.finally__7(7, static_);
        }
        if (switch_ != null) {
            output.do__16(8, switch_);
        }
        if (double_ != null) {
            output.do__16(9, double_);
        }
        if (long_ != null) {
            output.do__16(10, long_);
        }
        if (import_ != null) {
            output.do__16(11, import_);
        }
        if (case_ != null) {
            output.do__12(12, case_);
        }
        if (extends_ != null) {
            output.do__16(13, extends_);
        }
        if (byte_ != null) {
            output.do__16(14, byte_);
        }
        if (this_ != null) {
            output.do__16(16, this_);
        }
        if (super_ != null) {
            output.finally__7(17, super_);
        }
        if (instanceof_ != null) {
            output.finally__7(18, instanceof_);
        }
        if (if__2 != null) {
            output.do__16(19, if__2);
        }
        if (transient_ != null) {
            output.do__17(20, transient_);
        }
        if (default_ != null) {
            output.do__16(21, default_);
        }
        if (volatile_ != null) {
            output.finally__7(22, volatile_);
        }
        if (class_ != null) {
            output.do__12(23, class_);
        }
        if (throw_ != null) {
            output.do__16(24, throw_);
        }
        if (char_ != null) {
            output.do__16(25, char_);
        }
        if (const_ != null) {
            output.finally__7(26, const_);
        }
        if (float_ != null) {
            output.do__17(28, float_);
        }
        if (native_ != null && native_.length > 0) {
            for (int i = 0; i < native_.length; i++) {
                ai item = native_[i];
                if (item != null) {
                    output.do__15(29, item);
                }
            }
        }
        if (protected_ != null) {
            output.do__16(30, protected_);
        }
        if (for_ != null) {
            output.do__12(31, for_);
        }
        if (implements_ != null) {
            output.do__12(32, implements_);
        }
        if (package_ != null) {
            output.do__12(33, package_);
        }
        if (throws_ != null) {
            output.do__16(34, throws_);
        }
        if (interface_ != null) {
            output.finally__7(35, interface_);
        }
        if (while_ != null) {
            output.finally__7(36, while_);
        }
        if (continue_ != null) {
            output.do__16(37, continue_);
        }
        if (synchronized_ != null) {
            output.do__16(38, synchronized_);
        }
        if (short_ != null) {
            output.do__12(39, short_);
        }
        if (void_ != null) {
            output.do__16(41, void_);
        }
        if (abstract_ != null) {
            output.do__14(44, abstract_);
        }
        // final_ is always written unpacked: goto__3 receives field 45 with wire type 0, matching
        // tag 360, and goto__2 receives the value, even when the values were read packed.
        if (final_ != null && final_.length > 0) {
            for (int value : final_) {
                output.goto__3(45, 0);
                output.goto__2(value);
            }
        }
        if (return_ != null) {
            output.finally__7(46, return_);
        }
        // Superclass output comes after all of this class's fields.
        super.do__4(output);
    }

    /**
     * Compares field by field: two nulls match, but a null and a value do not. Object arrays go
     * through he.do__8, and final_ goes through he.do__6.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof an)) {
            return false;
        }
        an other = (an) obj;
        if (do__2 == null) {
            if (other.do__2 != null) {
                return false;
            }
        } else if (!do__2.equals(other.do__2)) {
            return false;
        }
        if (!he.do__8(finally_, other.finally_)) {
            return false;
        }
        if (!he.do__8(goto_, other.goto_)) {
            return false;
        }
        if (boolean_ == null) {
            if (other.boolean_ != null) {
                return false;
            }
        } else if (!boolean_.equals(other.boolean_)) {
            return false;
        }
        if (private_ == null) {
            if (other.private_ != null) {
                return false;
            }
        } else if (!private_.equals(other.private_)) {
            return false;
        }
        if (break_ == null) {
            if (other.break_ != null) {
                return false;
            }
        } else if (!break_.equals(other.break_)) {
            return false;
        }
        if (const_ == null) {
            if (other.const_ != null) {
                return false;
            }
        } else if (!const_.equals(other.const_)) {
            return false;
        }
        if (static_ == null) {
            if (other.static_ != null) {
                return false;
            }
        } else if (!static_.equals(other.static_)) {
            return false;
        }
        if (switch_ == null) {
            if (other.switch_ != null) {
                return false;
            }
        } else if (!switch_.equals(other.switch_)) {
            return false;
        }
        if (double_ == null) {
            if (other.double_ != null) {
                return false;
            }
        } else if (!double_.equals(other.double_)) {
            return false;
        }
        if (long_ == null) {
            if (other.long_ != null) {
                return false;
            }
        } else if (!long_.equals(other.long_)) {
            return false;
        }
        if (import_ == null) {
            if (other.import_ != null) {
                return false;
            }
        } else if (!import_.equals(other.import_)) {
            return false;
        }
        if (case_ == null) {
            if (other.case_ != null) {
                return false;
            }
        } else if (!case_.equals(other.case_)) {
            return false;
        }
        if (extends_ == null) {
            if (other.extends_ != null) {
                return false;
            }
        } else if (!extends_.equals(other.extends_)) {
            return false;
        }
        if (byte_ == null) {
            if (other.byte_ != null) {
                return false;
            }
        } else if (!byte_.equals(other.byte_)) {
            return false;
        }
        if (this_ == null) {
            if (other.this_ != null) {
                return false;
            }
        } else if (!this_.equals(other.this_)) {
            return false;
        }
        if (super_ == null) {
            if (other.super_ != null) {
                return false;
            }
        } else if (!super_.equals(other.super_)) {
            return false;
        }
        if (instanceof_ == null) {
            if (other.instanceof_ != null) {
                return false;
            }
        } else if (!instanceof_.equals(other.instanceof_)) {
            return false;
        }
        if (if__2 == null) {
            if (other.if__2 != null) {
                return false;
            }
        } else if (!if__2.equals(other.if__2)) {
            return false;
        }
        if (transient_ == null) {
            if (other.transient_ != null) {
                return false;
            }
        } else if (!transient_.equals(other.transient_)) {
            return false;
        }
        if (default_ == null) {
            if (other.default_ != null) {
                return false;
            }
        } else if (!default_.equals(other.default_)) {
            return false;
        }
        if (volatile_ == null) {
            if (other.volatile_ != null) {
                return false;
            }
        } else if (!volatile_.equals(other.volatile_)) {
            return false;
        }
        if (class_ == null) {
            if (other.class_ != null) {
                return false;
            }
        } else if (!class_.equals(other.class_)) {
            return false;
        }
        if (throw_ == null) {
            if (other.throw_ != null) {
                return false;
            }
        } else if (!throw_.equals(other.throw_)) {
            return false;
        }
        if (char_ == null) {
            if (other.char_ != null) {
                return false;
            }
        } else if (!char_.equals(other.char_)) {
            return false;
        }
        if (float_ == null) {
            if (other.float_ != null) {
                return false;
            }
        } else if (!float_.equals(other.float_)) {
            return false;
        }
        if (!he.do__8(native_, other.native_)) {
            return false;
        }
        if (protected_ == null) {
            if (other.protected_ != null) {
                return false;
            }
        } else if (!protected_.equals(other.protected_)) {
            return false;
        }
        if (for_ == null) {
            if (other.for_ != null) {
                return false;
            }
        } else if (!for_.equals(other.for_)) {
            return false;
        }
        if (implements_ == null) {
            if (other.implements_ != null) {
                return false;
            }
        } else if (!implements_.equals(other.implements_)) {
            return false;
        }
        if (package_ == null) {
            if (other.package_ != null) {
                return false;
            }
        } else if (!package_.equals(other.package_)) {
            return false;
        }
        if (throws_ == null) {
            if (other.throws_ != null) {
                return false;
            }
        } else if (!throws_.equals(other.throws_)) {
            return false;
        }
        if (interface_ == null) {
            if (other.interface_ != null) {
                return false;
            }
        } else if (!interface_.equals(other.interface_)) {
            return false;
        }
        if (while_ == null) {
            if (other.while_ != null) {
                return false;
            }
        } else if (!while_.equals(other.while_)) {
            return false;
        }
        if (continue_ == null) {
            if (other.continue_ != null) {
                return false;
            }
        } else if (!continue_.equals(other.continue_)) {
            return false;
        }
        if (synchronized_ == null) {
            if (other.synchronized_ != null) {
                return false;
            }
        } else if (!synchronized_.equals(other.synchronized_)) {
            return false;
        }
        if (short_ == null) {
            if (other.short_ != null) {
                return false;
            }
        } else if (!short_.equals(other.short_)) {
            return false;
        }
        if (void_ == null) {
            if (other.void_ != null) {
                return false;
            }
        } else if (!void_.equals(other.void_)) {
            return false;
        }
        if (abstract_ == null) {
            if (other.abstract_ != null) {
                return false;
            }
        } else if (!abstract_.equals(other.abstract_)) {
            return false;
        }
        if (!he.do__6(final_, other.final_)) {
            return false;
        }
        if (return_ == null) {
            if (other.return_ != null) {
                return false;
            }
        } else if (!return_.equals(other.return_)) {
            return false;
        }
        // A present else_ must equal other.else_. Otherwise other.else_ must also be absent, so a
        // null else_ and one whose finally__2() is true compare equal.
        if (else_ != null && !else_.finally__2()) {
            return else_.equals(other.else_);
        }
        return other.else_ == null || other.else_.finally__2();
    }

    /**
     * Returns the byte count do__4 would write, starting from the superclass's share. Each branch
     * mirrors a branch of do__4, so adding a field means changing both methods.
     */
    @Override
    protected final int finally_() {
        int size = super.finally_();
        if (do__2 != null) {
            size += gy.finally__2(1, do__2);
        }
        // Null array entries add nothing, just as do__4 skips them.
        if (finally_ != null && finally_.length > 0) {
            for (int i = 0; i < finally_.length; i++) {
                ak item = finally_[i];
                if (item != null) {
                    size += gy.finally__3(2, item);
                }
            }
        }
        if (goto_ != null && goto_.length > 0) {
            for (int i = 0; i < goto_.length; i++) {
                aq item = goto_[i];
                if (item != null) {
                    size += gy.finally__3(3, item);
                }
            }
        }
        if (boolean_ != null) {
            size += gy.goto_(4, boolean_);
        }
        if (private_ != null) {
            size += gy.goto_(5, private_);
        }
        if (break_ != null) {
            size += gy.goto_(6, break_);
        }
        if (static_ != null) {
            size += gy.goto_(7, static_);
        }
        if (switch_ != null) {
            size += gy.finally__4(8, switch_);
        }
        if (double_ != null) {
            size += gy.finally__4(9, double_);
        }
        if (long_ != null) {
            size += gy.finally__4(10, long_);
        }
        if (import_ != null) {
            size += gy.finally__4(11, import_);
        }
        if (case_ != null) {
            size += gy.finally__2(12, case_);
        }
        if (extends_ != null) {
            size += gy.finally__4(13, extends_);
        }
        if (byte_ != null) {
            size += gy.finally__4(14, byte_);
        }
        if (this_ != null) {
            size += gy.finally__4(16, this_);
        }
        if (super_ != null) {
            size += gy.goto_(17, super_);
        }
        if (instanceof_ != null) {
            size += gy.goto_(18, instanceof_);
        }
        if (if__2 != null) {
            size += gy.finally__4(19, if__2);
        }
        if (transient_ != null) {
            // The unboxed value is not used. A boolean always encodes as one byte, so the size is
            // the tag size for field 20 plus 1.
            transient_.booleanValue();
            size += gy.finally_(20) + 1;
        }
        if (default_ != null) {
            size += gy.finally__4(21, default_);
        }
        if (volatile_ != null) {
            size += gy.goto_(22, volatile_);
        }
        if (class_ != null) {
            size += gy.finally__2(23, class_);
        }
        if (throw_ != null) {
            size += gy.finally__4(24, throw_);
        }
        if (char_ != null) {
            size += gy.finally__4(25, char_);
        }
        if (const_ != null) {
            size += gy.goto_(26, const_);
        }
        if (float_ != null) {
            // Same as field 20: the tag size for field 28 plus one value byte.
            float_.booleanValue();
            size += gy.finally_(28) + 1;
        }
        if (native_ != null && native_.length > 0) {
            for (int i = 0; i < native_.length; i++) {
                ai item = native_[i];
                if (item != null) {
                    size += gy.finally__3(29, item);
                }
            }
        }
        if (protected_ != null) {
            size += gy.finally__4(30, protected_);
        }
        if (for_ != null) {
            size += gy.finally__2(31, for_);
        }
        if (implements_ != null) {
            size += gy.finally__2(32, implements_);
        }
        if (package_ != null) {
            size += gy.finally__2(33, package_);
        }
        if (throws_ != null) {
            size += gy.finally__4(34, throws_);
        }
        if (interface_ != null) {
            size += gy.goto_(35, interface_);
        }
        if (while_ != null) {
            size += gy.goto_(36, while_);
        }
        if (continue_ != null) {
            size += gy.finally__4(37, continue_);
        }
        if (synchronized_ != null) {
            size += gy.finally__4(38, synchronized_);
        }
        if (short_ != null) {
            size += gy.finally__2(39, short_);
        }
        if (void_ != null) {
            size += gy.finally__4(41, void_);
        }
        if (abstract_ != null) {
            size += cq.goto__2(44, abstract_);
        }
        if (final_ != null && final_.length > 0) {
            // dataSize sums the varint size of each value as returned by gy.boolean_. Example:
            // three values of sizes 1, 1 and 2 give dataSize 4, and the total added is 4 + 6 = 10.
            int dataSize = 0;
            for (int i = 0; i < final_.length; i++) {
                dataSize += gy.boolean_(final_[i]);
            }
            // each value carries a two-byte tag for field 45
            size = size + dataSize + (2 * final_.length);
        }
        if (return_ != null) {
            size += gy.goto_(46, return_.longValue());
        }
        return size;
    }

    /**
     * Folds every field that equals compares into h * 31 + fieldHash, with null counting as 0,
     * starting from 17 * 31 plus the class name's hash. Equal objects hash equally only as long as
     * both methods cover the same fields.
     */
    @Override
    public final int hashCode() {
        int result = (17 * 31) + getClass().getName().hashCode();
        int result2 = (result * 31) + (do__2 == null ? 0 : do__2.hashCode());
        // result2, result3 and result4 are partial sums of one h * 31 + x chain. The split does
        // not change the value, but the field order must stay fixed.
        int result3 = (((((((result2 * 31) + he.do__4(finally_)) * 31) +
            he.do__4(goto_)) * 31 +
            (boolean_ == null ? 0 : boolean_.hashCode())) * 31 +
            (private_ == null ? 0 : private_.hashCode())) * 31 +
            (break_ == null ? 0 : break_.hashCode())) * 31+
            (const_ == null ? 0 : const_.hashCode());
        int result4 = (((((((((((((((((((((((((((((((((((result3 * 31) +
            (static_ == null ? 0 : static_.hashCode())) * 31 +
            (switch_ == null ? 0 : switch_.hashCode())) * 31 +
            (double_ == null ? 0 : double_.hashCode())) * 31 +
            (long_ == null ? 0 : long_.hashCode())) * 31 +
            (import_ == null ? 0 : import_.hashCode())) * 31 +
            (case_ == null ? 0 : case_.hashCode())) * 31 +
            (extends_ == null ? 0 : extends_.hashCode())) * 31 +
            (byte_ == null ? 0 : byte_.hashCode())) * 31 +
            (this_ == null ? 0 : this_.hashCode())) * 31 +
            (super_ == null ? 0 : super_.hashCode())) * 31 +
            (instanceof_ == null ? 0 : instanceof_.hashCode())) * 31 +
            (if__2 == null ? 0 : if__2.hashCode())) * 31 +
            (transient_ == null ? 0 : transient_.hashCode())) * 31 +
            (default_ == null ? 0 : default_.hashCode())) * 31 +
            (volatile_ == null ? 0 : volatile_.hashCode())) * 31 +
            (class_ == null ? 0 : class_.hashCode())) * 31 +
            (throw_ == null ? 0 : throw_.hashCode())) * 31 +
            (char_ == null ? 0 : char_.hashCode())) * 31 +
            (float_ == null ? 0 : float_.hashCode())) * 31 +
            he.do__4(native_)) * 31 +
            (protected_ == null ? 0 : protected_.hashCode())) * 31 +
            (for_ == null ? 0 : for_.hashCode())) * 31 +
            (implements_ == null ? 0 : implements_.hashCode())) * 31 +
            (package_ == null ? 0 : package_.hashCode())) * 31 +
            (throws_ == null ? 0 : throws_.hashCode())) * 31 +
            (interface_ == null ? 0 : interface_.hashCode())) * 31 +
            (while_ == null ? 0 : while_.hashCode())) * 31 +
            (continue_ == null ? 0 : continue_.hashCode())) * 31 +
            (synchronized_ == null ? 0 : synchronized_.hashCode())) * 31 +
            (short_ == null ? 0 : short_.hashCode())) * 31 +
            (void_ == null ? 0 : void_.hashCode())) * 31 +
            (abstract_ == null ? 0 : abstract_.hashCode())) * 31 +
            he.do__2(final_)) * 31 +
            (return_ == null ? 0 : return_.hashCode())) * 31;
        // else_ adds to the hash only in the case where equals compares it, that is, when it is
        // non-null and finally__2() is false. Otherwise 0 is added, so both kinds of absent else_
        // hash alike.
        if (else_ != null && !else_.finally__2()) {
            return result4 + else_.hashCode();
        }
        return result4 + 0;
    }
}
