/*
 * Enumerates the three modes a board selection flow can run in.
 */
package com.study.Listeners;

public enum BoardSelectionType {
    TYPE_DEFAULT, TYPE_CHANGE_SELECTION, TYPE_OPEN_CONTENT
}
