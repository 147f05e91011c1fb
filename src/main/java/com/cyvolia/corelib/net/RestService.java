/*
 * Retrofit interface in which every call takes its target through @Url, so the passed string
 * replaces the configured base path instead of a fixed relative path. Parameters travel in the
 * query for GET, download and DELETE, and as a form body for post and put. The raw variants send a
 * prebuilt RequestBody unchanged. upload sends multipart data.
 */
package com.cyvolia.corelib.net;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {
    @GET Call<String> get(@Url String url);

    @GET Call<String> get(@Url String url, @QueryMap
    WeakHashMap<String,Object> params);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url,
                                @QueryMap
                                        WeakHashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap
    WeakHashMap<String,Object> params);

    @POST
    Call<String> postRaw(@Url String url, @Body
                         RequestBody body);

    @Multipart
    @POST
    Call<String> upload(@Url String url,
                        @PartMap Map<String,
                                RequestBody> params,
                        @Part List<MultipartBody.Part> parts);

    @PUT
    Call<String> putRaw(@Url String url,@Body
    RequestBody body);

    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap
    WeakHashMap<String,Object> params);

    @DELETE Call<String> delete(@Url String url,@QueryMap
    WeakHashMap<String,Object> params);
}
