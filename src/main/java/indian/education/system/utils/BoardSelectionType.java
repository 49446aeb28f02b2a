/*
 * Names three kinds of board selection as enum constants.
 */
package indian.education.system.utils;

public enum BoardSelectionType {
    TYPE_DEFAULT,
    TYPE_CHANGE_SELECTION,
    TYPE_OPEN_CONTENT;
}
