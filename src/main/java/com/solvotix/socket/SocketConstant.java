/*
 * Shared constants for result-update sockets: integer message-type codes, the list of codes a
 * message may carry, and string keys used for endpoints and the socket host.
 */
package com.solvotix.socket;

public interface SocketConstant {

    int MESSAGE_TYPE_TEXT = 1;

    int MESSAGE_TYPE_URL_NATIVE = 2;

    int MESSAGE_TYPE_URL_OUTSIDE_APP = 3;

    int MESSAGE_TYPE_URL_INSIDE_APP = 4;

    int MESSAGE_TYPE_VIDEO = 5;

    int MESSAGE_TYPE_RESULT_DECLARED = 6;

    /**
     * SocketHelper.isMessageValid accepts a message only if its type appears here; every code from
     * 1 to 6 is listed, so a new type must be added to pass validation.
     */
    int[] MESSAGE_TYPE_SUPPORTED = {
            MESSAGE_TYPE_TEXT,
            MESSAGE_TYPE_URL_NATIVE,
            MESSAGE_TYPE_URL_INSIDE_APP,
            MESSAGE_TYPE_URL_OUTSIDE_APP,
            MESSAGE_TYPE_VIDEO,
            MESSAGE_TYPE_RESULT_DECLARED
    };

    /**
     * These string values are used as endpoint names and a config key by callers.
     */
    String GET_RESULT_TIMER = "get-result-timer";
    String GET_RESULT_UPDATES = "get-result-updates";
    String HOST_RESULT_UPDATE_SOCKET = "host_result_update_socket";

}
