/*
 * Holds six int values for one post, each read and written through a plain getter and setter, with
 * no checks, conversion or derived value.
 */
package indian.education.system.database.model;

public class Post {
    /**
     * Every field is a primitive int, so an unset field reads 0. Nothing limits the range stored,
     * and the class gives no value any meaning, even for the flag-like names.
     */
    private int id;
    private int is_bookmarked;
    private int is_notification_on;
    private int is_upvoted;
    private int option_answer;
    private int user_answer;

    public int getId() {
        return id;
    }

    public int getIs_bookmarked() {
        return is_bookmarked;
    }

    public int getIs_notification_on() {
        return is_notification_on;
    }

    public int getIs_upvoted() {
        return is_upvoted;
    }

    public int getOption_answer() {
        return option_answer;
    }

    public int getUser_answer() {
        return user_answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_bookmarked(int is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public void setIs_notification_on(int is_notification_on) {
        this.is_notification_on = is_notification_on;
    }

    public void setIs_upvoted(int is_upvoted) {
        this.is_upvoted = is_upvoted;
    }

    public void setOption_answer(int option_answer) {
        this.option_answer = option_answer;
    }

    public void setUser_answer(int user_answer) {
        this.user_answer = user_answer;
    }
}
