/*
 * Three display states: show progress, show no-data, or hide both.
 */
package com.gallanor.type;

public enum  ProgressType {
    SHOW_PROGRESS,
    SHOW_NO_DATA,
    HIDE_ALL
}
