/*
 * Retrofit declaration of the recurring top-up endpoints to list, create and delete scheduled
 * top-ups, each identified to the server by a userId query parameter rather than an auth header.
 */
package com.lordator.topup.api;

import com.lordator.topup.model.ScheduledTopup;
import com.lordator.topup.model.TopupScheduleRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface RecurrentTopupApi {
    @GET("recurrent/topup")
    Call<List<ScheduledTopup>> getTopups(@Query("userId") String idToken);

    @POST("recurrent/topup")
    Call<Void> createTopup(@Body TopupScheduleRequest request, @Query("userId") String userId);

    /**
     * id fills the {id} path segment of the URL.
     */
    @DELETE("recurrent/topup/{id}")
    Call<Void> deleteTopup(@Path("id") int id, @Query("userId") String idToken);
}
