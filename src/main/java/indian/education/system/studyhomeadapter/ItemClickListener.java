/*
 * Callback for taps on either a grid item or a section header.
 */
package indian.education.system.studyhomeadapter;

import indian.education.system.database.model.StudyPageLayout;

public interface ItemClickListener {
    void itemClicked(StudyPageLayout studyPageLayout);

    void itemClicked(Section mSection);


}
