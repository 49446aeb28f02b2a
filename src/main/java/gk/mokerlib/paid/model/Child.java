/*
 * Serializable holder of a group's id, title and packages. Only the package list can be replaced
 * after it is read.
 */
package gk.mokerlib.paid.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of packages inside a home section.
 */
public class Child implements Serializable {

    private int id;
    private String title;
    private List<Package> packages;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }
}
