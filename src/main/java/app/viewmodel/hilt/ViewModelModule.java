/*
 * Builds the FactoryHolder from the view model class map and the component builder;
 * ViewModelFactories later reaches that holder through its entry points.
 */
package app.viewmodel.hilt;

import java.util.Map;

import dagger.internal.Provider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public abstract class ViewModelModule implements Provider {
    public static ViewModelFactories.FactoryHolder getFactoryHolder(
            Map<Class<?>, Object> viewModelClasses,
            ViewModelComponentBuilder componentBuilder) {
        return new ViewModelFactories.FactoryHolder(viewModelClasses, componentBuilder);
    }

}
