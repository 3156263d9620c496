// Stand-in for android.arch.lifecycle.ComputableLiveData (lifecycle livedata is not served), which
// Room's LiveData queries extend: the value is computed on the executor when the LiveData becomes
// active, and again after each invalidate() while it is observed.
package android.arch.lifecycle;

import android.arch.core.executor.ArchTaskExecutor;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ComputableLiveData<T> {
    private final Executor executor;
    private final LiveData<T> liveData;
    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final AtomicBoolean computing = new AtomicBoolean(false);

    private final Runnable refreshRunnable = new Runnable() {
        @WorkerThread
        @Override
        public void run() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            value = compute();
                        }
                        if (computed) {
                            liveData.postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };

    private final Runnable invalidationRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isActive = liveData.hasActiveObservers();
            if (invalid.compareAndSet(false, true) && isActive) {
                executor.execute(refreshRunnable);
            }
        }
    };

    public ComputableLiveData() {
        // With this stub's inline IO executor, compute() runs on the calling thread; the library
        // computes on a background thread.
        this(ArchTaskExecutor.getIOThreadExecutor());
    }

    public ComputableLiveData(@NonNull Executor executor) {
        this.executor = executor;
        liveData = new LiveData<T>() {
            @Override
            protected void onActive() {
                ComputableLiveData.this.executor.execute(refreshRunnable);
            }
        };
    }

    @NonNull
    public LiveData<T> getLiveData() {
        return liveData;
    }

    public void invalidate() {
        ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable);
    }

    @WorkerThread
    protected abstract T compute();
}
