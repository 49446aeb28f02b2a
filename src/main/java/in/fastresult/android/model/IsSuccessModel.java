/*
 * Wraps one int success flag; it is 0 until set, and no other value is defined here.
 */
package in.fastresult.android.model;

public class IsSuccessModel {

    private int is_success;

    public int getIsSuccess() {
        return is_success;
    }

    public void setIsSuccess(int is_success) {
        this.is_success = is_success;
    }
}
