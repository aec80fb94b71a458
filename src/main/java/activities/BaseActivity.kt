package activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import commands.Command
import commands.Route

/**
 * An activity that shows [viewBinding]'s root and follows [viewModel]: its commands reach
 * [onCommand] and its routes [onRoute]; [onViewCreated] runs once the content is set.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : base.BaseActivity() {

    abstract val viewBinding: VB

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        (viewModel as? BaseViewModel)?.let { model ->
            model.commands.observe(this) { event -> event.take()?.let(::onCommand) }
            model.routes.observe(this) { event -> event.take()?.let(::onRoute) }
        }
        onViewCreated()
    }

    open fun onViewCreated() {}

    open fun onCommand(command: Command) {}

    open fun onRoute(route: Route) {}
}
