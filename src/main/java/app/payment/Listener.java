/*
 * Callback contract that accepts child listeners and receives a result string.
 */
package app.payment;

public interface Listener {
    void onChildAdded(Listener child);

    void onResult(String items);
}
