package gk.mokerlib.paid.model;

import java.util.List;

/**
 * The paid home page: its sections (tabs), the sliders shown on each tab, the base URL of the
 * package images, and how many hours a newly added test keeps its package tagged NEW.
 */
public class PaidHomeBean {

    private List<SectionData> sectionDataList;
    private List<Package> slidersBeanList;
    private String imagePath;
    private int testTimeToRemainsNew;

    public List<SectionData> getSectionDataList() {
        return sectionDataList;
    }

    public List<Package> getSlidersBeanList() {
        return slidersBeanList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getTestTimeToRemainsNew() {
        return testTimeToRemainsNew;
    }
}
