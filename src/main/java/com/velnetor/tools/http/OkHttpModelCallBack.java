package com.velnetor.tools.http;

import com.velnetor.tools.manager.GsonManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of an OkHttpWork call: the JSON body as the model named by the subclass's type argument.
 */
public abstract class OkHttpModelCallBack<T> {

    public abstract void onSuccess(T model);

    public abstract void onFail(String errorMsg);

    /**
     * Throws on JSON that does not fit the model, and OkHttpWork turns that into onFail. An empty
     * body gives null.
     */
    T parse(String json) {
        return GsonManager.getGson().fromJson(json, modelType());
    }

    private Type modelType() {
        Class<?> type = getClass();
        // Walks up to the direct subclass of OkHttpModelCallBack, the one whose type argument
        // names the model.
        while (type.getSuperclass() != OkHttpModelCallBack.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type model = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A type variable or wildcard cannot be read, so the type falls back to Object and
            // Gson builds maps, lists and plain values.
            if (model instanceof Class || model instanceof ParameterizedType) {
                return model;
            }
        }
        return Object.class;
    }
}
