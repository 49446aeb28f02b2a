/*
 * Reports a click on a list item together with its position.
 */
package gk.mokerlib.paid.dialog;

public interface AdapterCallback<T> {
    void onItemClick(T item, int position);
}
