package com.quatevio.xiaoxin.commonlibrary.factory.vm;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The IViewModelService that ViewModelFactory is given: every view model here is an
 * AndroidViewModel built from the application.
 */
@Route(path = "/XX/SERVICE/PROVIDER")
public class ViewModelService implements IViewModelService {

    @Override
    public <T extends ViewModel> T createViewModel(Application application, Class<T> modelClass) {
        try {
            // Requires a public constructor that takes just an Application, as AndroidViewModel
            // subclasses have.
            return modelClass.getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that throws, surfaces as an unchecked exception.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    @Override
    public void init(Context context) {
    }
}
