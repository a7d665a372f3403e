package com.google.android.gms.measurement.finally_;

import android.util.Log;

final class PRN implements Runnable {
    private final LPt3 logger;
    private final Object arg1;
    private final String message;
    private final Object arg2;
    private final Object arg3;
    private final int level;

    PRN(LPt3 logger, int level, String message, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        String entry;
        char c;
        j config = this.logger.instanceof_.goto_();
        if (config.float_()) {
            if (this.logger.do__3 == '\u0000') {
                if (this.logger.transient_().const_()) {
                    this.logger.default_();
                    c = 'C';
                } else {
                    this.logger.default_();
                    c = 'c';
                }
                this.logger.do__3 = c;
            }
            if (this.logger.finally_ < 0) {
                this.logger.finally_ = this.logger.transient_().break_();
            }
            // The level index selects one character of the level code table
            char logTypeChar = "01VDIWEA?".charAt(this.level);
            char formatCodeChar = this.logger.do__3;
            long startTime = this.logger.finally_;
            String formatted = LPt3.do__6(true, this.message, this.arg1, this.arg2, this.arg3);
            entry = new StringBuilder(String.valueOf(formatted).length() + 24).append("2").append(logTypeChar).append(formatCodeChar).append(startTime).append(":").append(formatted).toString();
            if (entry.length() > 1024) {
                entry = entry.substring(0, 1024);
            }
            config.finally_.do__3(entry, 1L);
            return;
        }
        entry = "Persisted config not initialized. Not logging error/warn";
        this.logger.do__7(Log.ERROR, entry);
    }
}
