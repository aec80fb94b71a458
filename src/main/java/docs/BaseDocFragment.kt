package docs

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.components.ComponentContextFactory
import app.contexts.ContextHelper
import app.hilt.ComponentHolder
import app.viewmodel.hilt.ViewModelFactories
import com.torvefen.docskanner.ApplyFilterFragment
import com.torvefen.docskanner.ui.base.BaseFragment
import viewer.ApplyFilterFragmentInjector

/**
 * Base of the doc scanner screens that edit a document's pages: the injected fragment base (as the
 * other screens' Hilt bases), so its view models come from the app's component.
 */
abstract class BaseDocFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId), ComponentHolder {

    private var componentContext: ContextWrapper? = null
    private var contextReady = false
    private var injected = false
    private val componentManager by lazy { ComponentContextFactory(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private fun ensureContext() {
        if (componentContext == null) {
            componentContext = ComponentContextFactory.createContext(super.getContext(), this)
            contextReady = ContextHelper.isHiltContext(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ApplyFilterFragmentInjector).injectApplyFilterFragment(this as ApplyFilterFragment)
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) return null
        ensureContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextFactory.createInflaterContext(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.fragmentFactory(this, super.defaultViewModelProviderFactory)
}
