/*
 * Three connection states: connecting, connected and not connected.
 */
package indian.education.system.utils;

public enum NetworkConfig {

    CONNECTING,
    CONNECTED,
    NOT_CONNECTED;
}
