/*
 * Gson-mapped pair of a DoubtPost and an is_save flag.
 */
package com.gallanor.model.askDoubt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Doubts {

    /**
     * A Boolean wrapper, so a missing key gives null rather than false.
     */
    @SerializedName("is_save")
    @Expose
    private Boolean isSave;

    @SerializedName("post")
    @Expose
    private DoubtPost post;

    public Boolean getIsSave() {
        return isSave;
    }

    public DoubtPost getPost() {
        return post;
    }

    public void setIsSave(Boolean isSave) {
        this.isSave = isSave;
    }

    public void setPost(DoubtPost post) {
        this.post = post;
    }

}
