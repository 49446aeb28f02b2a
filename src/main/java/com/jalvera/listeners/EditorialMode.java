/*
 * Enumerates two editorial modes, NORMAL and TAKE_NOTE, which carry no data.
 */
package com.jalvera.listeners;

public enum EditorialMode {
    NORMAL,
    TAKE_NOTE;

}
