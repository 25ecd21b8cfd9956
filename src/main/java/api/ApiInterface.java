/*
 * Declares one GET to "adconfig" that sends the package name as a query parameter.
 */
package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("adconfig")
    Call<AdResponse> getAdConfig(@Query("package") String packageName);
}
