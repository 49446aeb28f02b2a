package gk.mokerlib.paid.model;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the paid home page (or one exam): its groups of packages, with the page's sliders.
 */
public class SectionData implements Serializable {

    private int id;
    private String title;
    private List<Child> children;
    private List<Package> slidersBeanList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Child> getChildren() {
        return children;
    }

    public List<Package> getSlidersBeanList() {
        return slidersBeanList;
    }

    public void setSlidersBeanList(List<Package> slidersBeanList) {
        this.slidersBeanList = slidersBeanList;
    }
}
