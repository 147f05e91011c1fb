/*
 * Sends one HTTP request per RestClient through a Retrofit service that all clients share. The
 * Builder gathers the relative url, form params, upload files and callbacks, and build() hands
 * them to a client. post(), get() or upload() then picks the matching service method and enqueues
 * the call. Responses come back as plain strings and go to the optional ISuccess or IError
 * callbacks. The shared service is rebuilt whenever the configured API host differs from the one
 * it was made for.
 */
package com.cyvolia.corelib.net;

import android.os.Handler;
import android.os.Looper;

import com.cyvolia.corelib.app.ConfigKeys;
import com.cyvolia.corelib.app.Configurator;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One request, made with builder(): url, params, callbacks, then post(), get() or upload().
 */
public class RestClient {

    /**
     * Read and written only inside the synchronized service(), so concurrent first requests build
     * it once.
     */
    private static RestService sService;
    /**
     * The host that sService was built with, compared against the current setting on each request.
     */
    private static String sServiceHost;

    private final String mUrl;
    private final WeakHashMap<String, Object> mParams;
    private final String mFileKey;
    private final List<File> mFiles;
    private final ISuccess mSuccess;
    private final IError mError;

    private RestClient(Builder builder) {
        mUrl = builder.mUrl;
        mParams = builder.mParams;
        mFileKey = builder.mFileKey;
        mFiles = builder.mFiles;
        mSuccess = builder.mSuccess;
        mError = builder.mError;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The service for the configured host; made again when the host setting changes.
     */
    private static synchronized RestService service() {
        String host = Configurator.getConfiguration(ConfigKeys.API_HOST);
        // Rebuilds only on the first request or after the host setting changes, so the host must
        // be configured before any request is made.
        if (sService == null || !host.equals(sServiceHost)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            sService = new Retrofit.Builder()
                    .baseUrl(host)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RestService.class);
            sServiceHost = host;
        }
        return sService;
    }

    public void post() {
        request(HttpMethod.POST);
    }

    public void get() {
        request(HttpMethod.GET);
    }

    public void upload() {
        request(HttpMethod.UPLOAD);
    }

    private void request(HttpMethod method) {
        RestService service = service();
        Call<String> call;
        switch (method) {
            case GET:
                call = service.get(mUrl, mParams);
                break;
            case UPLOAD:
                Map<String, RequestBody> texts = new HashMap<>();
                // The Builder drops null values, so every value here has a toString(); each param
                // becomes a text/plain part holding that text.
                for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                    texts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"),
                            entry.getValue().toString()));
                }
                List<MultipartBody.Part> parts = new ArrayList<>();
                // Every file becomes one part under the same form field name mFileKey, so several
                // files share that name; with no files, only the text parts are sent.
                for (File file : mFiles) {
                    parts.add(MultipartBody.Part.createFormData(mFileKey, file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)));
                }
                call = service.upload(mUrl, texts, parts);
                break;
            default:
                // POST is the default branch.
                call = service.post(mUrl, mParams);
                break;
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 2xx response reaches onSuccess, with the body string. Any other status
                // goes to onError with its code and reason phrase, for example 404 with its
                // message.
                if (response.isSuccessful()) {
                    if (mSuccess != null) {
                        mSuccess.onSuccess(response.body());
                    }
                } else if (mError != null) {
                    mError.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mError != null) {
                    // -1 marks a failure that produced no HTTP status, such as a lost connection,
                    // apart from real status codes.
                    mError.onError(-1, t.getMessage());
                }
            }
        });
    }

    public static class Builder {
        private String mUrl;
        /**
         * The client takes this map and the file list by reference, so params() or files() calls
         * on the same builder after build() are seen by that client.
         */
        private final WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        private String mFileKey;
        private final List<File> mFiles = new ArrayList<>();
        private ISuccess mSuccess;
        private IError mError;

        Builder() {
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * A null value is left out: the callers pass null for a field that is not sent.
         */
        public Builder params(String key, Object value) {
            if (value != null) {
                mParams.put(key, value);
            }
            return this;
        }

        public Builder params(WeakHashMap<String, Object> params) {
            // Each entry goes through params(key, value), so null values from the map are dropped
            // here too.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder fileKey(String fileKey) {
            mFileKey = fileKey;
            return this;
        }

        public Builder files(File file) {
            mFiles.add(file);
            return this;
        }

        public Builder files(List<File> files) {
            mFiles.addAll(files);
            return this;
        }

        public Builder success(ISuccess success) {
            mSuccess = success;
            return this;
        }

        public Builder error(IError error) {
            mError = error;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
