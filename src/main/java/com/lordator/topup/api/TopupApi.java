/*
 * Retrofit declaration of the main top-up backend: app landing configuration, transaction history,
 * number lookup, checkout, support messages, and management of the user account, cards and phones.
 * Every method takes its credential as the Authorization header value; ChargeCallback, for one,
 * passes the Firebase ID token there unchanged.
 */
package com.lordator.topup.api;

import com.lordator.topup.model.AccountInfo;
import com.lordator.topup.model.AppConfig;
import com.lordator.topup.model.PaymentRequest;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.Subject;
import com.lordator.topup.model.SupportMessage;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.model.TransactionResult;
import com.lordator.topup.model.UserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface TopupApi {
    @GET("landing")
    Call<AppConfig> getLanding(@Header("Authorization") String authToken);

    @GET("user/transactions/all")
    Call<List<RechargeTransaction>> getAllTransactions(@Header("Authorization") String authToken);

    @GET("user/transactions/{transactionId}")
    Call<RechargeTransaction> getTransaction(@Header("Authorization") String authToken, @Path("transactionId") int transactionId);

    /**
     * msisdn is a primitive long, so a number must always be supplied; countryCodeTo carries the
     * destination country's code.
     */
    @GET("info")
    Call<TopUpInfo> getInfo(@Header("Authorization") String authToken,
                            @Query("msisdn") long msisdn,
                            @Query("countryCodeTo") String countryCodeTo);

    /**
     * The no-cache header stops HTTP caches from serving a stored checkout reply. msisdn is a
     * boxed Long, and Retrofit leaves a null query parameter out of the URL.
     */
    @Headers("Cache-Control: no-cache")
    @POST("checkout")
    Call<TransactionResult> checkout(@Header("Authorization") String authToken,
                                     @Query("msisdn") Long msisdn,
                                     @Body PaymentRequest paymentRequest);

    /**
     * Same request shape as checkout, posted to the direct 3-D Secure path, but without the
     * no-cache header.
     */
    @POST("checkout/direct/3ds")
    Call<TransactionResult> checkoutDirect3ds(@Header("Authorization") String authToken,
                                     @Query("msisdn") Long msisdn,
                                           @Body PaymentRequest paymentRequest);

    /**
     * language is sent in the query string alongside the token.
     */
    @GET("subject")
    Call<List<Subject>> getSubjects(@Header("Authorization") String authToken,
                                    @Query("language") String language);

    @POST("message")
    Call<Void> sendMessage(@Header("Authorization") String authToken,
                           @Body SupportMessage message);

    @GET("user")
    Call<AccountInfo> getUser(@Header("Authorization") String authToken);

    @POST("user")
    Call<Void> createUser(@Header("Authorization") String authToken,
                          @Body UserProfile profile);

    /**
     * The id is an int put into the URL path; this call and deletePhone return no body.
     */
    @DELETE("user/credit-cards/{creditCardId}")
    Call<Void> deleteCreditCard(@Header("Authorization") String authToken,
                                @Path("creditCardId") int creditCardId);

    @DELETE("user/phones/{phoneId}")
    Call<Void> deletePhone(@Header("Authorization") String authToken,
                           @Path("phoneId") int phoneId);
}
