package gk.mokerlib.paid.util;

/**
 * Whether a request is running, so a screen does not start the same request twice.
 */
public enum APIStatus {
    NOT_STARTED, RUNNING
}
