// Stands in for the NIM SDK's internal com.netease.nimlib.observer.ObserverNotifier: the observers of
// every *ServiceObserver / *ServiceObserve interface, keyed "<InterfaceSimpleName>/<methodName>", and
// events handed to them on the main thread.
package com.netease.nimlib.observer;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverNotifier {
    private static final Map<String, List<Observer>> observers = new HashMap<>();

    /** Posts the event; it reaches the observers registered under key when it is delivered. */
    public static void notifyObservers(final String key, final Object payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Observer> targets;
                synchronized (ObserverNotifier.class) {
                    List<Observer> list = observers.get(key);
                    targets = list == null ? new ArrayList<Observer>() : new ArrayList<>(list);
                }
                for (Observer observer : targets) {
                    observer.onEvent(payload);
                }
            }
        });
    }

    public static synchronized void register(String key, Observer observer, boolean register) {
        List<Observer> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    public static synchronized void reset() {
        observers.clear();
    }

    /** An implementation of an observe interface: each observeXxx(observer, register) registers. */
    public static <T> T proxy(final Class<T> observeInterface) {
        return observeInterface.cast(Proxy.newProxyInstance(observeInterface.getClassLoader(),
                new Class<?>[]{observeInterface}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        } else if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        } else if (method.getName().equals("toString")) {
                            return observeInterface.getName();
                        }
                        register(observeInterface.getSimpleName() + "/" + method.getName(), (Observer) args[0],
                                (Boolean) args[1]);
                        return null;
                    }
                }));
    }
}
