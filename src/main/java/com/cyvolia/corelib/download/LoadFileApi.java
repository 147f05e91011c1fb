/*
 * Retrofit interface that issues a GET to a caller-supplied URL and returns the raw response body.
 */
package com.cyvolia.corelib.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);
}
