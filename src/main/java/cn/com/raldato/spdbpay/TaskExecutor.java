package cn.com.raldato.spdbpay;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程与主线程的任务执行
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void runInBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
