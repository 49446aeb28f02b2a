package indian.education.system.studyhomeadapter;

/**
 * A titled group of the study page grid; sections start expanded.
 */
public class Section {

    private final String name;

    public boolean isExpanded;

    public Section(String name) {
        this.name = name;
        isExpanded = true;
    }

    public String getName() {
        return name;
    }
}
