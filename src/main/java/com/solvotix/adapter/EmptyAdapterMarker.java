/*
 * Declares an empty final class with no members of its own.
 */
package com.solvotix.adapter;

public final class EmptyAdapterMarker {
}
