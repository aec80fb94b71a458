/*
 * An activity base that builds its own dependency component on first use and supplies a view model
 * factory wrapped around the default one.
 */
package base

import android.Manifest
import android.content.pm.PackageManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.hilt.ComponentHolder
import app.hilt.EntryPoints
import app.viewmodel.hilt.ViewModelFactories
import components.ActivityComponentEntryPoints
import components.ActivityRetainedEntryPoints
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

open class BaseActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId), ComponentHolder {

    /**
     * Built lazily because it needs application and defaultViewModelCreationExtras, which are
     * usable only once the activity is attached. Each activity instance first builds its own
     * retained component, then builds the activity component from it.
     */
    private val activityComponent: Any by lazy {
        val retainedComponent = EntryPoints.get(application, ActivityRetainedEntryPoints.SingletonEntry::class.java)
            .createActivityRetainedBuilder()
            .savedStateHandleHolder(SavedStateHandleHolder(defaultViewModelCreationExtras))
            .build()
        EntryPoints.get(retainedComponent, ActivityComponentEntryPoints.ActivityBuilderEntry::class.java)
            .createActivityBuilder()
            .activity(this)
            .build()
    }

    override fun generatedComponent(): Any = activityComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Asks for fine location only when it is not yet granted; if it already is, nothing happens
     * and no permission result callback arrives.
     */
    fun requestLocation(requestCode: Int) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }
}
