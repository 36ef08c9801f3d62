/*
 * Declares the Retrofit service for the hotspot backend: sign-up and login (email, Facebook token
 * or verified phone headers), user profile, hotspot lists and submissions, subscriptions, points
 * and offers, promo codes and connection reports. NetModule.getApi turns this interface into a
 * live object, so every path is resolved against the server URL chosen there. Every call except
 * the four login and sign-up calls authenticates with the WiFi-User-Token header. Each method only
 * builds a Call, and nothing is sent until the caller runs execute() or enqueue(). @FormUrlEncoded
 * methods send @Field values as a form body, while @Body objects are written as JSON by the Gson
 * converter.
 */
package com.evraro.net;

import com.evraro.net.model.AddHotspotRequest;
import com.evraro.net.model.BuyOfferAnswer;
import com.evraro.net.model.CredentialsAnswer;
import com.evraro.net.model.HotspotOffersAnswer;
import com.evraro.net.model.HotspotsAnswer;
import com.evraro.net.model.LoginAnswer;
import com.evraro.net.model.MyPointsAnswer;
import com.evraro.net.model.NetAnswer;
import com.evraro.net.model.PromoCodeAnswer;
import com.evraro.net.model.RulesAnswer;
import com.evraro.net.model.SubscribeAnswer;
import com.evraro.net.model.SubscriptionsAnswer;
import com.evraro.net.model.SuccessInfoRequest;
import com.evraro.net.model.UserAnswer;
import com.evraro.net.model.common.SimpleAnswer;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * All four login and sign-up calls return LoginAnswer, so their results can share one handling
     * path.
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    Call<LoginAnswer> login(@Field("email") String email,
                            @Field("password") String password,
                            @Field("device_type") String device_type,
                            @Field("device") String device
    );


    @FormUrlEncoded
    @POST("api/auth/signup")
    Call<LoginAnswer> signUp(@Field("email") String email,
                             @Field("password") String password,
                             @Field("referral_token") String referral_code,
                             @Field("device_type") String device_type,
                             @Field("device") String device
    );


    @GET("api/user")
    Call<UserAnswer> getUser(@Header("WiFi-User-Token") String token);

    /**
     * All five form fields are sent on every save, so a caller changing one value must still pass
     * the current values of the rest.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Call<UserAnswer> saveProfile(
            @Header("WiFi-User-Token") String token,
            @Field("firstname") String firstName,
            @Field("surname") String surName,
            @Field("email") String email,
            @Field("device_type") String device_type,
            @Field("device") String device
    );

    /**
     * Hits the same endpoint as getList but without the allow_wifimap and offset query parameters.
     */
    @GET("api/wifi/list")
    Call<NetAnswer> getListOld(@Header("WiFi-User-Token") String token);

    /**
     * Both query values are primitive ints, so they are always present in the URL, unlike in
     * getListOld.
     */
    @GET("api/wifi/list")
    Call<NetAnswer> getList(@Header("WiFi-User-Token") String token,
                            @Query("allow_wifimap") int allow_wifimap,
                            @Query("offset") int offset);

    /**
     * The request object is serialized by the Gson from NetModule, whose naming policy writes a
     * Java field such as pointId as "point_id".
     */
    @POST("api/wifi/private")
    Call<SimpleAnswer> addHotspot(@Body AddHotspotRequest request,
                                  @Header("WiFi-User-Token") String token);


    @GET("api/wifi/mylist")
    Call<NetAnswer> getMyList(@Header("WiFi-User-Token") String token);


    @FormUrlEncoded
    @POST("api/wifi/subscribe")
    Call<SubscribeAnswer> subscribe(@Header("WiFi-User-Token") String token,
                                    @Field("source") String source,
                                    @Field("plan") String plan,
                                    @Field("app") String app);

    /**
     * With a leading slash, Retrofit resolves the path from the host root instead of under the
     * base URL's path, and the two match only while the base URL has no path of its own.
     */
    @FormUrlEncoded
    @POST("/api/wifi/points/buy")
    Call<BuyOfferAnswer> buyOffer(@Header("WiFi-User-Token") String token,
                                           @Field("offer") long offerId);




    /**
     * Same endpoint family and response type as subscribe, but with no source field.
     */
    @FormUrlEncoded
    @POST("api/wifi/points/subscribe")
    Call<SubscribeAnswer> subscribeByPoints(@Header("WiFi-User-Token") String token,
                                    @Field("plan") String plan,
                                                @Field("app") String app);


    /**
     * Retrofit binds parameters by annotation, not by position, so the header coming after the
     * field changes nothing.
     */
    @FormUrlEncoded
    @POST("api/promo/code")
    Call<PromoCodeAnswer> enterPromo(@Field("code") String promo,
                                     @Header("WiFi-User-Token") String token);

    /**
     * The Facebook token travels in a header, not in the form, and the leading slash anchors the
     * path at the host root.
     */
    @FormUrlEncoded
    @POST("/api/auth/facebooklogin")
    Call<LoginAnswer> loginFb(@Header("Facebook-Token") String fb_token,
                              @Field("referral_token") String referral_code,
                              @Field("device_type") String device_type,
                              @Field("device") String device);







    /**
     * Both values are passed through unchanged as request headers, and referral_token, device_type
     * and device follow the same rules as in signUp.
     */
    @FormUrlEncoded
    @POST("api/auth/digitslogin")
    Call<LoginAnswer> loginDigits(@Header("X-Auth-Service-Provider") String header1,
                                  @Header("X-Verify-Credentials-Authorization") String header2,
                                  @Field("referral_token") String referral_token,
                                  @Field("device_type") String device_type,
                                  @Field("device") String device);

    /**
     * A POST with no body: the two verification headers plus the user token are the whole request,
     * and the reply is the updated user.
     */
    @POST("api/user/digits")
    Call<UserAnswer> setPhone(@Header("X-Auth-Service-Provider") String header1,
                              @Header("X-Verify-Credentials-Authorization") String header2,
                              @Header("WiFi-User-Token") String token);


    @GET("api/wifi/credentials")
    Call<CredentialsAnswer> getCredentials(@Header("WiFi-User-Token") String token);


    /**
     * Overload that adds last_id as a query parameter, while the one-argument form omits it.
     */
    @GET("api/wifi/rules")
    Call<RulesAnswer> getRules(@Header("WiFi-User-Token") String token, @Query("last_id") int last_id);

    @GET("api/wifi/rules")
    Call<RulesAnswer> getRules(@Header("WiFi-User-Token") String token);


    /**
     * Called by SendStatisticsService for each stored row with success > 0, and unsuccessAccess
     * for rows with a fault count.
     */
    @POST("api/wifi/successaccess")
    Call<PromoCodeAnswer> successAccess(@Body SuccessInfoRequest request,
                                        @Header("WiFi-User-Token") String token);


    @POST("api/wifi/unsuccessaccess")
    Call<PromoCodeAnswer> unsuccessAccess(@Body SuccessInfoRequest request,
                                          @Header("WiFi-User-Token") String token);

    /**
     * A POST with no body; the reply carries the user as UserAnswer.
     */
    @POST("api/wifi/cancel")
    Call<UserAnswer> cancelSubscription(@Header("WiFi-User-Token") String token);

    /**
     * The Java parameter provider is sent as the query name "app".
     */
    @GET("api/wifi/subscriptions")
    Call<SubscriptionsAnswer> getSubscriptions(@Header("WiFi-User-Token") String token,
                                               @Query("app") String provider);




    /**
     * This call and the next two have root-anchored paths, and all return MyPointsAnswer, so one
     * parser serves all three.
     */
    @GET("/api/wifi/mypoints")
    Call<MyPointsAnswer> myPoints(@Header("WiFi-User-Token") String token);

    @GET("/api/wifi/mypoints/plus")
    Call<MyPointsAnswer> myPointsPlus(@Header("WiFi-User-Token") String token);

    @GET("/api/wifi/mypoints/minus")
    Call<MyPointsAnswer> myPointsMinus(@Header("WiFi-User-Token") String token);



    /**
     * The offer list is selected by the long pointId, which is sent as the "point" query value.
     */
    @GET("/api/wifi/hotspotoffers")
    Call<HotspotOffersAnswer> hotspotOffers(@Header("WiFi-User-Token") String token,
                                             @Query("point") long pointId);


    /**
     * Coordinates are doubles placed in the query string; limit, distance and allow_wifimap are
     * ints and so are always sent.
     */
    @GET("api/wifi/hotspots")
    Call<HotspotsAnswer> getHotspots(@Query("lat") double lat,
                                     @Query("lon") double lon,
                                     @Query("limit") int limit,
                                     @Query("distance") int distance,
                                     @Query("allow_wifimap") int allow_wifimap,
                                     @Header("WiFi-User-Token") String token);
}
