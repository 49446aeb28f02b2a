/*
 * Holds three values, an is_insert flag as an int, a message and a current count, each with a
 * plain getter and setter and no validation or defaults beyond Java's 0 and null.
 */
package indian.education.system.model;

public class IsInsertModel {
   private int is_insert;
   private String message;
   private int current_count;

    public int getCurrent_count() {
        return current_count;
    }

    public int getIs_insert() {
        return is_insert;
    }

    public String getMessage() {
        return message;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public void setIs_insert(int is_insert) {
        this.is_insert = is_insert;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
