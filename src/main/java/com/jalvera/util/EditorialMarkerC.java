/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.jalvera.util;

public final class EditorialMarkerC {
}
