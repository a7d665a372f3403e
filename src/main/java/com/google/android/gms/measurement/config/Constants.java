/*
 * An empty final class in this package that declares no fields or methods.
 */
package com.google.android.gms.measurement.config;

final class Constants {
}
