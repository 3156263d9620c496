package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

/**
 * The view model provider behind ViewModelFactory (route /XX/SERVICE/PROVIDER): an
 * AndroidViewModel is built with the application, any other view model with its no-argument
 * constructor.
 */
public class ViewModelServiceImpl implements IViewModelService {

    @Override
    public <T extends ViewModel> T createViewModel(Application application, Class<T> modelClass) {
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application.class).newInstance(application);
            }
            return modelClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    @Override
    public void init(Context context) {
    }
}
