/*
 * Declares one Retrofit GET of "me" with fields and access_token query parameters.
 */
package com.evraro.net;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FbApi {
    @GET("me")
    Call<Object> getMe(@Query("fields") String fields,
                       @Query("access_token") String token);
}
