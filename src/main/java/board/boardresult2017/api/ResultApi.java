/*
 * GET get-result-detail with query id, for example id=2, returns a list of DetailItem.
 */
package board.boardresult2017.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ResultApi {

    @GET("get-result-detail")
    Call<List<DetailItem>> getResult(@Query("id") String resultId);
}
