package com.google.android.gms.measurement.finally_;

final class PRN implements Runnable {
    private final LPt3 break_;
    private final Object goto_;
    private final String finally_;
    private final Object boolean_;
    private final Object private_;
    private final int do__2;

    PRN(LPt3 logger, int logMsgTypeInt, String logMsgString, Object logMsgReference, Object logMsgSource, Object logMsgTag) {
        this.break_ = logger;
        this.do__2 = logMsgTypeInt;
        this.finally_ = logMsgString;
        this.goto_ = logMsgReference;
        this.boolean_ = logMsgSource;
        this.private_ = logMsgTag;
    }

    @Override
    public final void run() {
        String entry;
        char c;
        j config = this.break_.instanceof_.goto_();
        if (config.float_()) {
            if (this.break_.do__3 == '\u0000') {
                if (this.break_.transient_().const_()) {
                    this.break_.default_();
                    c = 'C';
                } else {
                    this.break_.default_();
                    c = 'c';
                }
                this.break_.do__3 = c;
            }
            if (this.break_.finally_ < 0) {
                this.break_.finally_ = this.break_.transient_().break_();
            }
            // The level index selects one character of the level code table
            char logTypeChar = "01VDIWEA?".charAt(this.do__2);
            char formatCodeChar = this.break_.do__3;
            long startTime = this.break_.finally_;
            String formatted = LPt3.do__6(true, this.finally_, this.goto_, this.boolean_, this.private_);
            entry = new StringBuilder(String.valueOf(formatted).length() + 24).append("2").append(logTypeChar).append(formatCodeChar).append(startTime).append(":").append(formatted).toString();
            if (entry.length() > 1024) {
                entry = entry.substring(0, 1024);
            }
            config.finally_.do__3(entry, 1L);
            return;
        }
        entry = "Persisted config not initialized. Not logging error/warn";
        this.break_.do__7(6, entry);
    }
}
