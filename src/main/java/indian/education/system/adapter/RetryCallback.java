/*
 * One-method callback interface; implementers decide what retry does.
 */
package indian.education.system.adapter;

public interface RetryCallback {

    void retry();
}
