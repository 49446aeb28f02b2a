/*
 * Declares inserts of one or many HomeDataBean rows and a synchronous fetchAllData returning a
 * plain List.
 */
package indian.education.system.database;

import indian.education.system.database.model.HomeDataBean;

import java.util.List;

public interface HomeDataDAO {

    Long insertOnlySingleRecord(HomeDataBean HomeDataBean);

    List<Long> insertListRecords(List<HomeDataBean> HomeDataBean);


    List<HomeDataBean> fetchAllData();


}
