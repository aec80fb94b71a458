/*
 * Posts commands and routes into LiveData from any thread by hopping to the main thread.
 */
package base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import commands.Command
import commands.Route

/**
 * Commands and routes are delivered once each: an observer that comes back after a
 * configuration change does not see them again.
 */
abstract class BaseViewModel : ViewModel() {

    class Once<out T>(private val content: T) {
        private var handled = false

        /**
         * The first take returns the content and later ones return null, so a second observer of
         * the same value sees nothing.
         */
        fun take(): T? {
            if (handled) return null
            handled = true
            return content
        }

        /**
         * peek neither reads nor changes the handled flag, so it reads without consuming.
         */
        fun peek(): T = content
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val commandQueue = MutableLiveData<Once<Command>>()
    private val routeQueue = MutableLiveData<Once<Route>>()

    val commands: LiveData<Once<Command>> get() = commandQueue
    val routes: LiveData<Once<Route>> get() = routeQueue

    fun postCommand(command: Command) {
        onMain { commandQueue.value = Once(command) }
    }

    fun postRoute(route: Route) {
        onMain { routeQueue.value = Once(route) }
    }

    private fun onMain(action: () -> Unit) {
        // LiveData setValue must run on the main thread, so calls from other threads are posted to
        // the main handler instead of run at once.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    fun sendEvent(command: Command) = postCommand(command)

    fun postState(command: Command) = postCommand(command)

    fun emit(command: Command) = postCommand(command)
}
