package gk.mokerlib.paid.model;

/**
 * A question of a help topic with its answer.
 */
public class HelpQuestionBean {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
