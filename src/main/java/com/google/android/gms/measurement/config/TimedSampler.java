/*
 * Keeps one randomly chosen string from all those offered during a time window, plus the offer
 * count, in three preference entries derived from one key. offerSample fills the single slot by
 * reservoir sampling; takeSample, at most once per interval, either returns nothing, drops a stale
 * window, or returns the sample and starts a new window. Both require the worker thread.
 */
package com.google.android.gms.measurement.config;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;

public final class TimedSampler {
  private final ServiceConfig config;
  private final String valueKey;
  private final String countKey;
  private final String startKey;
  private final long intervalMillis;

  TimedSampler(ServiceConfig config, String key, long every) {
    this.config = config;
    Preconditions.checkNotEmpty(key);
    Preconditions.checkArgument(every > 0L);
    startKey = String.valueOf(key).concat(":start");
    countKey = String.valueOf(key).concat(":count");
    valueKey = String.valueOf(key).concat(":value");
    intervalMillis = every;
  }

  /**
   * Starting a window clears the sample and count and stamps the current time; a missing start
   * reads as 0 and means no window has begun.
   */
  private final void resetWindow() {
    config.checkOnWorkerThread();
    long now = config.getClock().currentTimeMillis();
    SharedPreferences.Editor editor = config.getPreferences().edit();
    editor.remove(countKey);
    editor.remove(valueKey);
    editor.putLong(startKey, now);
    editor.apply();
  }

  private final long getStartTime() {
    return config.getPreferences().getLong(startKey, 0L);
  }

  public final Pair<String, Long> takeSample() {
    config.checkOnWorkerThread();
    config.checkOnWorkerThread();
    long lastStart = getStartTime();
    long elapsed;
    if (lastStart == 0L) {
      // initialize start
      resetWindow();
      elapsed = 0L;
    } else {
      // The absolute difference means a clock set backwards still counts as elapsed time.
      elapsed = Math.abs(lastStart - config.getClock().currentTimeMillis());
    }

    if (elapsed < intervalMillis) {
      return null;
    }

    // Example with interval 1000: elapsed 1500 falls through and yields the sample, while 2500
    // exceeds 2000, so the stale window is dropped and restarted.
    if (elapsed > intervalMillis << 1) {
      resetWindow();
      return null;
    }

    String sampledValue = config.getPreferences().getString(valueKey, null);
    long sampledCount = config.getPreferences().getLong(countKey, 0L);
    resetWindow();

    if (sampledValue == null || sampledCount <= 0L) {
      return ServiceConfig.EMPTY_SAMPLE;
    }

    return new Pair<String, Long>(sampledValue, Long.valueOf(sampledCount));
  }

  public final void offerSample(String value, long weight) {
    config.checkOnWorkerThread();
    if (getStartTime() == 0L) {
      // initialize start
      resetWindow();
    }
    value = value == null ? "" : value;
    long existingCount = config.getPreferences().getLong(countKey, 0L);
    if (existingCount <= 0L) {
      SharedPreferences.Editor editor = config.getPreferences().edit();
      editor.putString(valueKey, value);
      editor.putLong(countKey, 1L);
      editor.apply();
      return;
    }

    long combinedWeight = existingCount + 1L;
    long discriminator = (config.getUtils().getRandom().nextLong() & Long.MAX_VALUE);
    // keep the new value with a probability of 1 / combinedWeight
    boolean replaceValue = discriminator < (Long.MAX_VALUE / combinedWeight);
    SharedPreferences.Editor editor = config.getPreferences().edit();
    if (replaceValue) editor.putString(valueKey, value);
    editor.putLong(countKey, combinedWeight);
    editor.apply();
  }
}
