/*
 * Holds a load status and optional message. LOADED and LOADING are shared instances with a null
 * message; error() builds a new FAILED state each call.
 */
package indian.education.system.utils;

public class NetworkState {

    public static NetworkState LOADED;
    public static NetworkState LOADING;

    static {
        LOADED = new NetworkState(Status.SUCCESS);
        LOADING = new NetworkState(Status.RUNNING);
    }

    private Status status;
    private String message;

    private NetworkState(Status status) {
        this.status = status;
    }

    private NetworkState(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public static NetworkState error(String msg) {
        // A null message is replaced with "unknown error", so failed states always carry text.
        return new NetworkState(Status.FAILED, (msg == null ? "unknown error" : msg));
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }
}
