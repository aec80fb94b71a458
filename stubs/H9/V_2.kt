// Stand-in for a minified kotlinx.coroutines name seen in the code: V_2 is Dispatchers (a = Default, b = IO, c = Main).
package H9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object V_2 {
    @JvmStatic
    fun a(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun c(): MainCoroutineDispatcher = Dispatchers.Main
}
