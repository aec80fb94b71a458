/*
 * Gives activities and fragments a view model factory. Each static method fetches the
 * FactoryHolder from the Hilt entry point of the activity or fragment and wraps the caller's
 * delegate factory. The holder keeps the class map and component builder, and each wrap call
 * builds a new HiltViewModelFactory from them. Hilt classes then go through a component, while
 * other classes reach the delegate.
 */
package app.viewmodel.hilt;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public abstract class ViewModelFactories {

    public static ViewModelProvider.Factory activityFactory(
            ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return ((ActivityEntryPoint) app.hilt.EntryPoints.get(activity, ActivityEntryPoint.class))
                .getFactoryHolder()
                .forActivity(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory fragmentFactory(
            Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return ((FragmentEntryPoint) app.hilt.EntryPoints.get(fragment, FragmentEntryPoint.class))
                .getFactoryHolder()
                .forFragment(fragment, delegateFactory);
    }

    /**
     * Serves both paths: forActivity and forFragment both reduce to wrap, with the same map and
     * builder.
     */
    public static final class FactoryHolder {

        public final Map<Class<?>, Object> viewModelClasses;
        public final ViewModelComponentBuilder componentBuilder;

        public FactoryHolder(
                Map<Class<?>, Object> viewModelClasses, ViewModelComponentBuilder componentBuilder) {
            this.viewModelClasses = viewModelClasses;
            this.componentBuilder = componentBuilder;
        }

        public ViewModelProvider.Factory forActivity(
                ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
            return wrap(delegateFactory);
        }

        public ViewModelProvider.Factory forFragment(
                Fragment fragment, ViewModelProvider.Factory delegateFactory) {
            return wrap(delegateFactory);
        }

        /**
         * The delegate passes through Checks.checkNotNull before the factory is built around it.
         */
        public final ViewModelProvider.Factory wrap(ViewModelProvider.Factory delegateFactory) {
            return new HiltViewModelFactory(
                    viewModelClasses, app.hilt.Checks.checkNotNull(delegateFactory), componentBuilder);
        }
    }

    /**
     * activityFactory looks this up on the activity to reach its FactoryHolder; FragmentEntryPoint
     * plays the same part for fragments.
     */
    public interface ActivityEntryPoint {

        FactoryHolder getFactoryHolder();
    }

    public interface FragmentEntryPoint {

        FactoryHolder getFactoryHolder();
    }
}
