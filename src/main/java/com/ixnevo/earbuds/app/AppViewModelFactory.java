/*
 * Builds view models by reflection from one shared factory. create first tries a public
 * (Application, MyRepository) constructor and falls back to a public (Application) one. The
 * application and repository are fixed by the first getInstance call.
 */
package com.ixnevo.earbuds.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevo.earbuds.data.MyRepository;

/**
 * Builds the screens' view models: each through its (Application, MyRepository) constructor with
 * the app's repository, or else through its (Application) constructor.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {
    private static volatile AppViewModelFactory instance;

    private final Application mApplication;
    private final MyRepository mRepository;

    /**
     * Only the first call's application is kept; later calls get the same factory and their
     * argument is ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (AppViewModelFactory.class) {
                if (instance == null) {
                    instance = new AppViewModelFactory(application, Injection.provideMyRepository());
                }
            }
        }
        return instance;
    }

    private AppViewModelFactory(Application application, MyRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            try {
                // getConstructor finds public constructors only, so a non-public two-argument
                // constructor falls through to the one-argument attempt.
                return modelClass.getConstructor(Application.class, MyRepository.class).newInstance(mApplication, mRepository);
            } catch (NoSuchMethodException e) {
                return modelClass.getConstructor(Application.class).newInstance(mApplication);
            }
        } catch (ReflectiveOperationException e) {
            // Catches a missing fallback constructor, a constructor that throws, or an abstract
            // class, and turns each into an unchecked error that names the class.
            throw new IllegalArgumentException("Cannot create view model " + modelClass.getName(), e);
        }
    }
}
