// Stand-in for android.arch.core:runtime's ArchTaskExecutor (not served): Room and LiveData ask it
// for the main and disk-IO threads. Disk IO runs on the calling thread; main-thread work is posted
// to the main looper, or run at once when already on it.
package android.arch.core.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();
    private static final Executor IO = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Runs inline, while the library runs disk IO on a background thread pool.
            command.run();
        }
    };
    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            INSTANCE.postToMainThread(command);
        }
    };
    private Handler mainHandler;

    public static ArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    public static Executor getIOThreadExecutor() {
        return IO;
    }

    public static Executor getMainThreadExecutor() {
        return MAIN;
    }

    public void executeOnDiskIO(Runnable runnable) {
        IO.execute(runnable);
    }

    public void postToMainThread(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    public void executeOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
