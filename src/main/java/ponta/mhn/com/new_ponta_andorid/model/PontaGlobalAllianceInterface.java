/*
 * Retrofit service with a single POST call.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PontaGlobalAllianceInterface {
    /**
     * The path resolves against the Retrofit base URL, and the returned Call sends nothing until
     * it is executed or enqueued.
     */
    @POST("Initiate")
    Call<GetPontaGlobalAllianceCardResponse> getPontaJapanCard(
            @Body GetPontaGlobalAllianceCardRequest body
    );

}
