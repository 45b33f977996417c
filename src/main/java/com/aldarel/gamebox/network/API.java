/*
 * Gives the app one Retrofit service for its multipart POST endpoints. Callers go through
 * API.Retrofit(), which builds the RetrofitAPI proxy on first use from the shared OkHttpClient and
 * then returns the same instance. Each interface method returns a Call<String> that the caller
 * must execute or enqueue before anything is sent. The scalars converter keeps responses as raw
 * strings, so each caller parses its own, and enqueued callbacks run on the main thread.
 */
package com.aldarel.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class API {
    /**
     * One client is shared by every call; connect, read and write each give up after ten seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Cached proxy, null until the first Retrofit() call; later calls return this instance, so the
     * base URL and client stay fixed from then on.
     */
    private static RetrofitAPI retrofitAPI;
    public static RetrofitAPI Retrofit(){
        if(retrofitAPI == null){
            retrofitAPI = new Retrofit.Builder()
                    .baseUrl(HttpUrl.URL_DEBUG)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(client)
                    // Answers on the main thread, as Retrofit's Android platform gives them on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }

    public interface RetrofitAPI{
        /**
         * Posts a sale listing to transaction/submit_signed, sending imformations as the "yzm"
         * part and signTime as "signed". Parts are written in parameter order, so the images come
         * after all text parts.
         */
        @Multipart
        @POST("transaction/submit_signed")
        Call<String> dealSell(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part("signed") String signTime,
                @Part MultipartBody.Part[] image
        );

        /**
         * Posts to transaction/submit instead of submit_signed, adding an "id" part and sending no
         * "signed" part.
         */
        @Multipart
        @POST("transaction/submit")
        Call<String> dealSellModify(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part("id") String id,
                @Part MultipartBody.Part[] image
        );
        /**
         * Same fields as dealSellModify, but sent to transaction/submit_signed with "signed"
         * added. Because parts follow parameter order, "signed" comes after the images here, while
         * dealSell puts it before them.
         */
        @Multipart
        @POST("transaction/submit_signed")
        Call<String> dealSellModify_new(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part("id") String id,
                @Part MultipartBody.Part[] image,
                @Part("signed") String signTime
        );

        /**
         * Posts to transaction/submit_buy with the listing fields of dealSell minus "signed", plus
         * buy_userName as the "buy_username" part after the images.
         */
        @Multipart
        @POST("transaction/submit_buy")
        Call<String> dealSell_new(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part MultipartBody.Part[] image,
                @Part("buy_username") String buy_userName
                );

        /**
         * Uploads one prebuilt part to Fileupload/uploadfiles; the caller sets the part's form
         * name and filename when building the MultipartBody.Part.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFile(@Part MultipartBody.Part file);                            //单个

        /**
         * Although it shares the name uploadFile, this overload posts to
         * GoldBox/transaction/submit, so passing an array rather than a single part changes the
         * endpoint.
         */
        @Multipart
        @POST("GoldBox/transaction/submit")
        Call<String> uploadFile(@Part MultipartBody.Part[] file);

        /**
         * Each map key becomes a part name and each RequestBody its content, so the caller
         * controls names and media types. A null key or value makes Retrofit throw
         * IllegalArgumentException when the request is built.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFiles(@PartMap Map<String, RequestBody> fileMap);                              //多个

        /**
         * Same endpoint and shape as the single-part uploadFile, so the request is identical
         * whichever one is called.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadImage(@Part MultipartBody.Part image);

        /**
         * uid is passed as a RequestBody, so no converter runs on it and the caller chooses its
         * media type; the image goes to file/uploadavart.
         */
        @Multipart
        @POST("file/uploadavart")
        Call<String> uploadImage3(@Part("uid") RequestBody desc,@Part MultipartBody.Part image);

        /**
         * Retrofit ignores annotation order; this sends uid and every image part to
         * Userexpand/uploadtransaction.
         */
        @POST("Userexpand/uploadtransaction")
        @Multipart
        Call<String> uploadPostPic(@Part("uid") RequestBody desc,@Part MultipartBody.Part[] image);

        /**提交评论*/
        @Multipart
        @POST("Comments/commit")
        Call<String> SendComment(
                @Part("gid") String gid,
                @Part("pid") String pid,
                @Part("content") String content,
                @Part("uid") String uid,
                @Part("appid") String appid,
                @Part("username") String username,
                @Part("score") String score,
                @Part MultipartBody.Part[] image);


        /** 提交客服*/
        @Multipart
        @POST("Userexpand/kefu_complaint")
        Call<String> SubitPeopleComPlaint(
                @Part("user") String uid,
                @Part("username") String username,
                @Part("contact") String contact,
                @Part("object") String object,
                @Part("objectcontact") String objectcontact,
                @Part("description") String description,
                @Part MultipartBody.Part[] image
                );

        /**提交投诉*/
        @Multipart
        @POST("Userexpand/submitproblem")
        Call<String> SubitComPlaint(
                @Part("device") String device,
                @Part("description") String description,
                @Part("contact") String contacts,
                @Part("question") String question,
                @Part("gamename") String gamename,
                @Part("user") String userId,
                @Part MultipartBody.Part[] image);

        /**提交回收*/
        @Multipart
        @POST("OfficialTrans/submit")
        Call<String> dealRecycle(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part MultipartBody.Part[] image
        );

        /**
         * Same endpoint as dealRecycle; the extra "id" part is the only difference in the request.
         */
        @Multipart
        @POST("OfficialTrans/submit")
        Call<String> dealRecycleModify(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String imformations,
                @Part("id") String id,
                @Part MultipartBody.Part[] image
        );
    }
}
