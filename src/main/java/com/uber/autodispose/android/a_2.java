/*
 * Serves the checker in package a. A null defaultChecker throws NullPointerException, and any
 * checked exception from the chosen supplier is rethrown unchecked through Exceptions.propagate.
 */
package com.uber.autodispose.android;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;

/** Checks the main thread, preferring an override checker when one is set. */
public final class a_2 {
  private static volatile BooleanSupplier a;

  public static boolean a(BooleanSupplier defaultChecker) {
    if (defaultChecker == null) {
      throw new NullPointerException("defaultChecker == null");
    }
    // Reads the volatile field once, so the null test and the call use the same supplier even if
    // the field changes between them.
    BooleanSupplier local = a_2.a;

    try {
      if (local == null) {
        return defaultChecker.getAsBoolean();
      }
      return local.getAsBoolean();
    } catch (Exception e) {
      throw Exceptions.propagate(e);
    }
  }
}
