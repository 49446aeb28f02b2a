/*
 * Callback reporting that a section's toggle was switched open or closed.
 */
package indian.education.system.studyhomeadapter;

public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
