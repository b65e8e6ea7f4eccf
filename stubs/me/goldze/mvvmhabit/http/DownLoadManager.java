// Stand-in for MVVMHabit's DownLoadManager (me.goldze.mvvmhabit.http): downloads a URL over OkHttp
// into the file its ProgressCallBack names; the callbacks run on the main thread.
package me.goldze.mvvmhabit.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        onMain(callBack::onStart);
        Request request;
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (RuntimeException e) {
            onMain(() -> callBack.onError(e));
            return;
        }
        // Sends a plain OkHttp call, where the library goes through Retrofit and reports progress
        // over its RxBus.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + downUrl);
                    }
                    callBack.saveFile(body);
                    onMain(() -> callBack.onSuccess(body));
                } catch (Exception e) {
                    onMain(() -> callBack.onError(e));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
