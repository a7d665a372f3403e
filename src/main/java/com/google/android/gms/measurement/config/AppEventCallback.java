package com.google.android.gms.measurement.config;

import android.os.Bundle;

/**
 * Interface para eventos de aplicaciones.
 */
public interface AppEventCallback {

  /**
   * Recibe un evento de medición.
   *
   * @param origin The origin of the event.
   * @param name The name of the event.
   * @param params The parameters for the event.
   * @param timestampMillis The time stamp of the event.
   */
  void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
