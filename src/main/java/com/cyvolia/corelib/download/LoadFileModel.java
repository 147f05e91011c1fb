package com.cyvolia.corelib.download;

import android.os.Handler;
import android.os.Looper;

import com.cyvolia.corelib.app.ConfigKeys;
import com.cyvolia.corelib.app.Configurator;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Downloads a document through LoadFileApi; the callback runs on the main thread.
 */
public final class LoadFileModel {

    private LoadFileModel() {
    }

    /**
     * An absolute url is fetched as is; a relative one is resolved against the API host.
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        String host = Configurator.getConfiguration(ConfigKeys.API_HOST);
        HttpUrl base = host != null ? HttpUrl.parse(host) : null;
        if (base == null) {
            // Without a configured host the url must be absolute; its root serves as the base.
            HttpUrl absolute = HttpUrl.parse(url);
            if (absolute == null) {
                throw new IllegalArgumentException("无效的下载地址: " + url);
            }
            base = absolute.resolve("/");
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Retrofit is built for each download; nothing is cached between calls.
        LoadFileApi api = new Retrofit.Builder()
                .baseUrl(base)
                .callbackExecutor(mainHandler::post)
                .build()
                .create(LoadFileApi.class);
        api.loadPdfFile(url).enqueue(callback);
    }
}
