package app.viewmodel.hilt;

import java.util.Map;

public abstract class ViewModelModule implements r8.d_2 {
    /**
     * Supplies a FactoryHolder built from the class map and component builder as given.
     */
    public static ViewModelFactories.FactoryHolder getFactoryHolder(
            Map<Class<?>, Object> viewModelClasses,
            m8.e componentBuilder) {
        return new ViewModelFactories.FactoryHolder(viewModelClasses, componentBuilder);
    }

}
