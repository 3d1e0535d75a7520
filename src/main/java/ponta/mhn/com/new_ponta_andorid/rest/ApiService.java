/*
 * Declares the app's REST endpoints as a Retrofit interface, so Retrofit builds the implementation
 * and each method returns a Call that sends nothing until the caller runs execute or enqueue.
 * Paths are relative and resolve against the Retrofit instance's base URL. Many methods return a
 * raw JsonElement for the caller to pick apart; the others name Model, ModelMeta or JsonObject
 * types that the instance's converter must build from the body. Callers usually enqueue with a
 * RetrofitCallback subclass, which sends 200 responses with a body to onSuccess and everything
 * else to the error paths.
 */
package ponta.mhn.com.new_ponta_andorid.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ponta.mhn.com.new_ponta_andorid.model.Account;
import ponta.mhn.com.new_ponta_andorid.model.Activation;
import ponta.mhn.com.new_ponta_andorid.model.AddAddress;
import ponta.mhn.com.new_ponta_andorid.model.ChangeEmail;
import ponta.mhn.com.new_ponta_andorid.model.ChangePassword;
import ponta.mhn.com.new_ponta_andorid.model.ChangePhone;
import ponta.mhn.com.new_ponta_andorid.model.City;
import ponta.mhn.com.new_ponta_andorid.model.ClaimVoucherCashier;
import ponta.mhn.com.new_ponta_andorid.model.DefaultAddress;
import ponta.mhn.com.new_ponta_andorid.model.DeviceToken;
import ponta.mhn.com.new_ponta_andorid.model.Devices;
import ponta.mhn.com.new_ponta_andorid.model.GetPointPartner;
import ponta.mhn.com.new_ponta_andorid.model.History;
import ponta.mhn.com.new_ponta_andorid.model.Inbox;
import ponta.mhn.com.new_ponta_andorid.model.InboxDetail;
import ponta.mhn.com.new_ponta_andorid.model.Listrik;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.ModelMeta;
import ponta.mhn.com.new_ponta_andorid.model.MyVoucher;
import ponta.mhn.com.new_ponta_andorid.model.News;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.PontaPartner;
import ponta.mhn.com.new_ponta_andorid.model.ProcessPartner;
import ponta.mhn.com.new_ponta_andorid.model.ProfileUpdate;
import ponta.mhn.com.new_ponta_andorid.model.Promotion;
import ponta.mhn.com.new_ponta_andorid.model.Province;
import ponta.mhn.com.new_ponta_andorid.model.PulsaDanData;
import ponta.mhn.com.new_ponta_andorid.model.Redeem;
import ponta.mhn.com.new_ponta_andorid.model.Register;
import ponta.mhn.com.new_ponta_andorid.model.ResetPassword;
import ponta.mhn.com.new_ponta_andorid.model.ScanRedeem;
import ponta.mhn.com.new_ponta_andorid.model.Token;
import ponta.mhn.com.new_ponta_andorid.model.VerifyOtp;
import ponta.mhn.com.new_ponta_andorid.model.Voucher;
import ponta.mhn.com.new_ponta_andorid.model.Vouchers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * These suppressions only silence IDE inspections and change nothing at runtime.
 */
@SuppressWarnings({"SameParameterValue", "UnnecessaryInterfaceModifier"})
public interface ApiService {

    @POST("account/device")
    Call<JsonElement> deviceToken(@Body DeviceToken data) ;

    @POST("account/editprofile")
    Call<JsonElement> editProfile(@Body ProfileUpdate data) ;

    @POST("account/changemobile")
    Call<JsonElement> changePhone(@Body ChangePhone data) ;

    @POST("account/changepassword")
    Call<JsonElement> changePassword(@Body ChangePassword data) ;

    @POST("account/changeemail")
    Call<JsonElement> changeEmail(@Body ChangeEmail data) ;

    @POST("account/logout")
    Call<JsonElement> logout() ;

    @POST("account/address")
    Call<JsonElement> addAddress(@Body AddAddress data) ;

    // This shares its method and path with setMainAddress below, so the server can tell the two
    // apart only by the body: AddAddress here, DefaultAddress there.
    @POST("account/address/{id}")
    Call<JsonElement> updateAddress(@Path("id") String id, @Body AddAddress data) ;

    @POST("account/address/{id}")
    Call<JsonElement> setMainAddress(@Path("id") String id, @Body DefaultAddress data) ;

    @POST("account/deleteaddress/{id}")
    Call<JsonElement> deleteAddress(@Path("id") String id) ;

    @POST("users/register")
    Call<JsonElement> register(@Body Register data) ;

    @POST("users/activation")
    Call<JsonElement> activation(@Body Activation data) ;

    @POST("users/login")
    Call<Model<Token>> login(@Body Login data) ;

    @POST("users/refresh-token")
    Call<JsonElement> refreshToken() ;

    // This POST sends no body; mobile and card travel as URL query parameters, and Retrofit omits
    // either one whose value is null.
    @POST("users/verify")
    Call<JsonElement> verifyAccount(@Query("mobile") String mobile, @Query("card") String card) ;

    // The Devices object is the JSON body, while mobile is added to the URL as a query parameter.
    @POST("users/otprequest")
    Call<JsonElement> requestOtp(@Body Devices data, @Query("mobile") String mobile) ;

    @POST("users/verifyotp")
    Call<JsonElement> verifyOtp(@Body VerifyOtp data) ;

    @POST("users/resetpassword")
    Call<JsonElement> resetPassword(@Body ResetPassword data) ;

    // Only this endpoint, getDetailInbox and getNewInbox wrap their inbox result in Model;
    // readAllInbox and deleteAllInbox below return raw JSON.
    @POST("inbox/delete/{id}")
    Call<Model<JsonElement>> deleteInbox(@Path("id") String id) ;


    // Retrofit appends limit and start as query parameters to this relative URL, so the caller
    // picks both the page size and the offset.
    @GET("vouchers?")
    Call<Model<Voucher[]>> getVouchers(@Query("limit") int limit, @Query("start") int start) ;

    @GET("vouchers/featured")
    Call<JsonElement> getVoucherSpecial() ;

    @GET("vouchers/favourites")
    Call<JsonElement> getFavNow() ;

    @GET("exchange")
    Call<JsonElement> getExchange() ;

    @GET("vouchergame")
    Call<JsonElement> getGames() ;

    @GET("popupbanner")
    Call<JsonElement> getPopUpBanner() ;

    @GET("exchange/{id}")
    Call<JsonElement> getExchangeValue(@Path("id") int id) ;

    @GET("vouchergame/{id}")
    Call<JsonElement> getGamesValue(@Path("id") int id) ;

    @GET("feature_ponta")
    Call<JsonElement> getFeatured() ;

    @GET("pln")
    Call<JsonElement> getPlnList() ;

    @GET("mobilevouchers")
    Call<JsonElement> getPulsa() ;

    @GET("transactions/listpoints")
    Call<JsonElement> getPointExpired() ;

    @GET("account/refresh")
    Call<JsonElement> checkToken() ;

    @GET("users/cards")
    Call<JsonElement> getCardList() ;

    // The page size is fixed at 10 in the path and Retrofit adds start after it, so start 20
    // produces myvouchers?limit=10&start=20.
    @GET("myvouchers?limit=10")
    Call<ModelMeta<MyVoucher[]>> getMyVouchers(@Query("start") int start) ;

    @GET("myvouchers/{id}")
    Call<JsonElement> getDetailVouchers(@Path("id") int id) ;

    @GET("inbox?limit=10")
    Call<ModelMeta<Inbox[]>> getInbox(@Query("start") int start) ;

    @GET("inbox/{id}")
    Call<Model<InboxDetail>> getDetailInbox(@Path("id") String id) ;

    @GET("inbox/new")
    Call<Model<JsonObject>> getNewInbox() ;

    @GET("inbox/readall")
    Call<JsonElement> readAllInbox() ;

    @GET("inbox/deleteall")
    Call<JsonElement> deleteAllInbox() ;

    // getPoint and pointUser hit the same GET path; getPoint returns a typed Model<Point>, which
    // CallbackPoint and PointCallback consume, and pointUser returns raw JSON.
    @GET("account/getpoint")
    Call<Model<Point>> getPoint() ;

    @GET("account/getpoint")
    Call<JsonElement> pointUser() ;

    // account and account2 share this GET path and differ only in the response type, raw JSON
    // versus Model<Account>.
    @GET("account/detail")
    Call<JsonElement> account() ;

    @GET("account/detail")
    Call<Model<Account>> account2() ;

    @GET("account/address")
    Call<JsonElement> getAddress() ;

    // As with the other "?limit=10" paths, only the start offset varies per call.
    @GET("transactions?limit=10")
    Call<Model<History[]>> getHistoryTransaction(@Query("start") int start) ;

    // The four redemption methods share one GET path and each sends at most one query key: none
    // here, then disable, enable or stop. The server sees only which key is present, and a null
    // value makes Retrofit drop the key entirely.
    @GET("account/redemption")
    Call<Model<JsonObject>> usePoint() ;

    @GET("account/redemption")
    Call<Model<JsonObject>> turnOffSecure(@Query("disable") String disable) ;

    // The parameter is named disable, but its value is sent under the enable query key.
    @GET("account/redemption")
    Call<Model<JsonObject>> turnOnSecure(@Query("enable") String disable) ;

    @GET("account/redemption")
    Call<Model<JsonObject>> dontUsePoint(@Query("stop") String disable) ;

    @GET("allmerchant")
    Call<JsonElement> getMerchantPga() ;

    // The filter criteria go in a caller-built JsonObject body, and the page size of 10 is fixed
    // in the path.
    @POST("allmerchant?limit=10")
    Call<Model<Merchant[]>> getAllMerchant(@Body JsonObject data, @Query("start") int start) ;

    // The platform value is fixed in the path, so this call takes no arguments.
    @GET("about/version?platform=android")
    Call<JsonElement> checkVersion() ;

    @GET("news?")
    Call<Model<News[]>> getAllNews(@Query("limit") int limit, @Query("start") int start) ;

    // The id is a boxed Integer, and Retrofit rejects a null path value when it builds the
    // request.
    @GET("news/{id}")
    Call<Model<News>> getDetailNews(@Path("id") Integer id) ;

    @GET("promo?")
    Call<Model<Promotion[]>> getPromotion(@Query("limit") int limit, @Query("start") int start) ;

    @GET("promo/detail/{id}")
    Call<JsonElement> getDetailPromo(@Path("id") Integer id) ;

    @GET("fortune/detail")
    Call<JsonElement> getFortune() ;

    @GET("pontaball")
    Call<JsonElement> ponball() ;

    // This POST has no body; the fixed claim=1 query on the same path used by ponball is what
    // marks it as a claim.
    @POST("pontaball?claim=1")
    Call<JsonElement> getPrize() ;

    @POST("myvouchers/claim/{id}")
    Call<JsonElement> claimMyVoucher(@Path("id") int id) ;

    // The voucher id goes in the path and the ClaimVoucherCashier body carries the redemption
    // details.
    @POST("myvouchers/redeem/{id}")
    Call<JsonElement> claimVoucherCashier(@Path("id") int id, @Body ClaimVoucherCashier data) ;

    @GET("pontaball/leaderboard")
    Call<JsonElement> getLeaderboard() ;

    // The avatar payload is a JsonObject whose shape is left entirely to the caller.
    @POST("account/uploadavatar")
    Call<JsonElement> uploadAvatar(@Body JsonObject data) ;

    @GET("survey")
    Call<JsonElement> getSurvey() ;

    @GET("survey/{id}")
    Call<JsonElement> getSurveyDetail(@Path("id") int id) ;

    // A null category makes Retrofit send no query parameter at all.
    @GET("offer")
    Call<JsonElement> getOffering(@Query("category") String category) ;

    @GET("offer/{id}")
    Call<JsonElement> getOfferDetail(@Path("id") int id) ;

    @GET("mobiledata")
    Call<JsonElement> getPaketData() ;

    // Unlike most redeem calls here, this one returns a typed Model<Redeem>.
    @POST("qrcode")
    Call<Model<Redeem>> scanQr(@Body ScanRedeem data) ;

    // inquiryPln and redeemPln take the same id and the same Listrik body and differ only in the
    // path segment.
    @POST("pln/inquiry/{id}")
    Call<JsonElement> inquiryPln(@Path("id") int id, @Body Listrik data) ;

    @POST("pln/redeem/{id}")
    Call<JsonElement> redeemPln(@Path("id") int id, @Body Listrik data) ;

    // PulsaDanData is also the body for redeemExchange, redeemGame and redeemPaketData, with the
    // item id always in the path.
    @POST("mobilevouchers/redeem/{id}")
    Call<JsonElement> redeemPulsa(@Path("id") int id, @Body PulsaDanData data) ;

    // This detail lookup is a POST with no body, unlike the GET lookups for the other item types.
    @POST("vouchers/{id}")
    Call<JsonElement> getVoucherDetail(@Path("id") int id) ;

    @POST("vouchers/redeem/{id}")
    Call<JsonElement> redeemVoucher(@Path("id") int id, @Body Vouchers data) ;

    @POST("exchange/transfer/{id}")
    Call<JsonElement> redeemExchange(@Path("id") int id, @Body PulsaDanData data) ;

    @POST("vouchergame/redeem/{id}")
    Call<JsonElement> redeemGame(@Path("id") int id, @Body PulsaDanData data) ;

    @POST("mobiledata/redeem/{id}")
    Call<JsonElement> redeemPaketData(@Path("id") int id, @Body PulsaDanData data) ;

    // This has the same shape as getAllMerchant: a JsonObject body, a fixed limit of 10 and a
    // start offset per page.
    @POST("merchant/filter?limit=10")
    Call<Model<Merchant[]>> postMerchantFilter(@Body JsonObject data, @Query("start") int start) ;

    @POST("merchant/search?limit=10")
    Call<Model<Merchant[]>> postMerchantSearch(@Body JsonObject data, @Query("start") int start) ;

    @POST("transactions/getpoint")
    Call<JsonElement> getPartnerPoint(@Body GetPointPartner data) ;

    // The ProcessPartner body is answered with a typed Model<PontaPartner>, while getPartnerPoint
    // above returns raw JSON.
    @POST("transactions/submit")
    Call<Model<PontaPartner>> submitPartner(@Body ProcessPartner data) ;


    // The province id in the path selects the cities returned.
    @GET("province/{id}")
    Call<Model<City[]>> getCity(@Path("id") String id) ;

    @GET("province")
    Call<Model<Province[]>> getProvince() ;

    @GET("merchant/{id}")
    Call<Model<Merchant[]>> getMerchantDetail(@Path("id") Integer id) ;

    // This shares its path with the GET account methods above and differs only in being a POST.
    @POST("account/detail")
    Call<JsonElement> getExpiredPoint() ;
}
