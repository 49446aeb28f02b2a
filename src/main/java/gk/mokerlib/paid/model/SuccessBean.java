package gk.mokerlib.paid.model;

/**
 * A server's answer to a stored request.
 */
public class SuccessBean {

    private String isinsert;

    public String getIsinsert() {
        return isinsert;
    }
}
