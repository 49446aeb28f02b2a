/*
 * Declares StudyPageLayout data access: single and list inserts returning Long values, removal of
 * one item, a twelve-field update keyed by did, an observable Flowable of all items, and an
 * argument-less delete.
 */
package indian.education.system.database;

import indian.education.system.database.model.StudyPageLayout;

import java.util.List;

import io.reactivex.Flowable;

public interface StudyPageLayoutDAO {

  Long insertOnlySingleRecord(StudyPageLayout item);

  List<Long> insertListRecords(List<StudyPageLayout> item);

  void deleteRecord(StudyPageLayout item);

  int update(int did, String title, int display_order,int isVisible,String extra_data,String icon_url,String background_color_code,String view_type,int archive_color_code,String icon_type,int columnCount,int rowCount);

  Flowable<List<StudyPageLayout>> fetchAllData();

  void delete();
}
