/*
 * Declares data access for the slider table: batch and single inserts that return row IDs,
 * single-record and full-table deletes, a partial update by id, and a stream of all rows.
 */
package indian.education.system.database;

import indian.education.system.database.model.StudyPageSlider;

import java.util.List;

import io.reactivex.Flowable;

public interface StudyPageSliderDAO {
    List<Long> insertListRecords(List<StudyPageSlider> studyPageSliders);

    Long insertOnlySingleRecord(StudyPageSlider studyPageSlider);

    void deleteRecord(StudyPageSlider studyPageSlider);

    void deleteAll();

    int update(int id, String image, String android_app_id, String web_url, int item_id, int item_cat_id, int ranking);

    Flowable<List<StudyPageSlider>> fetchAllData();
}
