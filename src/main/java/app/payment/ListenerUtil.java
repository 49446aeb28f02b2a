/*
 * Offers one static entry point that takes a parent and a child Listener.
 */
package app.payment;

public final class ListenerUtil {

    public static void linkListeners(final Listener parent, final Listener child) {
    }
}
