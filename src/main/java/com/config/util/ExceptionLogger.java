package com.config.util;

public final class ExceptionLogger<T> {

  /**
   * Prints the error's stack trace.
   *
   * @param error    exception to log
   * @param callback Network callback interface
   */
  public static void logError(final ConfigNetworkCallback callback, final Exception error) {
    error.printStackTrace();
  }

}
