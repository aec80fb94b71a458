/*
 * Implemented by the share screen so its picker can report that file selection is done.
 */
package shareit.sharekar.midrop.easyshare.copydata

interface DialogHost {
    fun onDone()
}
