/*
 * Forwards app lifecycle events to listeners through the inherited scope, which the constructor
 * sets up from uiScope. Each of the eight callbacks works the same way: it launches one coroutine
 * per listener entry and returns at once.
 */
package ads.util

import dramerex.AbstractEventListenerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An event dispatcher for app lifecycle events.
 *
 * This class invokes app lifecycle event callbacks.
 */
internal class LifecycleEventDispatcher(
  uiScope: CoroutineScope,
  listeners: Map<String, LifecycleEventListener?>,
) : AbstractEventListenerImpl<LifecycleEventListener>(uiScope, listeners), LifecycleListener {

  /**
   * The method is not suspending, so the event is only scheduled here; listeners run later in
   * their own coroutines, and a null entry value is skipped.
   */
  override fun onStart() {
    for (listener in listeners) {
      scope.launch { listener.value?.onStart() }
    }
  }

  override fun onStop() {
    for (listener in listeners) {
      scope.launch { listener.value?.onStop() }
    }
  }

  override fun onCreate() {
    for (listener in listeners) {
      scope.launch { listener.value?.onCreate() }
    }
  }

  override fun onDestroy() {
    for (listener in listeners) {
      scope.launch { listener.value?.onDestroy() }
    }
  }

  override fun onPause() {
    for (listener in listeners) {
      scope.launch { listener.value?.onPause() }
    }
  }

  override fun onResume() {
    for (listener in listeners) {
      scope.launch { listener.value?.onResume() }
    }
  }

  override fun onUserLeaveHint() {
    for (listener in listeners) {
      scope.launch { listener.value?.onUserLeaveHint() }
    }
  }

  override fun onRestart() {
    for (listener in listeners) {
      scope.launch { listener.value?.onRestart() }
    }
  }
}
