/*
 * Three progress states for an operation: running, succeeded or failed.
 */
package indian.education.system.utils;

public enum Status {
    RUNNING,
    SUCCESS,
    FAILED
}
