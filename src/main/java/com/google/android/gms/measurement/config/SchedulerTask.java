/*
 * A delayed task whose runTask calls run on the SchedulerHelper given at construction, while the
 * service context goes to DelayedTask2.
 */
package com.google.android.gms.measurement.config;

final class SchedulerTask extends DelayedTask2 {
    private final SchedulerHelper helper;

    SchedulerTask(SchedulerHelper helper, ServiceContext serviceContext) {
        super(serviceContext);
        this.helper = helper;
    }

    @Override
    public final void runTask() {
        this.helper.run();
    }
}
