/*
 * Stores one segment of a buffered channel's cells in a single atomic array, with each cell's
 * element and state kept side by side. The accessors turn a cell index into its two slots, and
 * state changes use atomic exchange or compare-and-set so that senders, receivers and cancellation
 * can race on the same cell. When a suspended coroutine is cancelled, onCancellation retries until
 * the cell's state settles and drops the element. For a sender, it passes that element to the
 * channel's undelivered-element handler. It then calls complete, which for a receiver first waits
 * for the channel's buffer expansion and then marks the slot as cleaned.
 */
package app.concurrent.channels

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.channels.BUFFERED
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.channels.DONE_RCV
import kotlinx.coroutines.channels.INTERRUPTED_RCV
import kotlinx.coroutines.channels.INTERRUPTED_SEND
import kotlinx.coroutines.channels.RESUMING_BY_EB
import kotlinx.coroutines.channels.RESUMING_BY_RCV
import kotlinx.coroutines.channels.SEGMENT_SIZE
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.callUndeliveredElement

internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    private val channel: BufferedChannel<*>?,
    pointers: Int
) : Segment<ChannelSegment>(id, prev, pointers) {
    // Cell i keeps its element at slot 2 * i and its state at slot 2 * i + 1.
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SEGMENT_SIZE * 2)

    /**
     * Counts cells, not array slots; the array is twice this length.
     */
    override val numberOfSlots get() = SEGMENT_SIZE

    /**
     * Retrieves an element stored in a specific slot.
     */
    fun getElement(index: Int): Any? = slots[index * 2]
    /**
     * Reads the state half of cell index, the odd slot after its element.
     */
    fun getState(index: Int): Any? = slots[index * 2 + 1]

    /**
     * Sets the specified [value] into a slot.
     */
    fun setElement(index: Int, value: Any?) {
        slots[index * 2] = value
    }
    fun setState(index: Int, value: Any?) {
        slots[index * 2 + 1] = value
    }
    fun storeElement(index: Int, value: Any?) { setElement(index, value) }

    /**
     * Returns the element of a slot and clears it.
     */
    fun takeElement(index: Int): Any? {
        val element = getElement(index)
        clearElement(index)
        return element
    }

    fun clearElement(index: Int) {
        setElement(index, null)
    }

    /**
     * Returns the state that was replaced, so the caller can tell which state it overwrote.
     */
    fun exchangeState(index: Int, update: Any?): Any? =
        slots.getAndSet(index * 2 + 1, update)
    /**
     * AtomicReferenceArray compares by reference, so the marker objects must be the same
     * instances, not merely equal.
     */
    fun compareAndSetState(index: Int, expect: Any?, update: Any?): Boolean =
        slots.compareAndSet(index * 2 + 1, expect, update)

    // Indices from SEGMENT_SIZE upwards denote a cancelled sender in cell (index - SEGMENT_SIZE).
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // An index of SEGMENT_SIZE + 3, for example, means a cancelled sender in cell 3, while
        // plain 3 means a cancelled receiver there.
        val isSender = index >= SEGMENT_SIZE
        val i = if (isSender) index - SEGMENT_SIZE else index
        // Read before the loop so the element is still at hand for the undelivered-element handler
        // after clearElement wipes it.
        val elem = getElement(i)
        while (true) {
            val state = getState(i)
            when {
                state is Waiter || state is WrappedWaiter -> {
                    // If another thread changed the state first, the CAS fails and the loop reads
                    // the new state again.
                    if (compareAndSetState(i, state, if (isSender) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                        clearElement(i)
                        complete(i, !isSender)
                        if (isSender) getChannel().onUndeliveredElement?.callUndeliveredElement(elem, context)
                        return
                    }
                }
                // Already interrupted: only the element cleanup and sender notification remain,
                // with no second complete.
                state === INTERRUPTED_SEND || state === INTERRUPTED_RCV -> {
                    clearElement(i)
                    if (isSender) getChannel().onUndeliveredElement?.callUndeliveredElement(elem, context)
                    return
                }
                // Resuming states are transient, so spin until they turn into a final state.
                state === RESUMING_BY_EB || state === RESUMING_BY_RCV -> continue
                // The element was handed over or buffered, so cancellation must not touch the
                // cell.
                state === DONE_RCV || state === BUFFERED -> return
                state === CHANNEL_CLOSED -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    fun complete(index: Int, isReceiver: Boolean) {
        // Turns the local index into the channel-wide cell number, e.g. segment 2, cell 5 gives 2
        // * SEGMENT_SIZE + 5.
        if (isReceiver) getChannel().waitExpandBufferCompletion(id * SEGMENT_SIZE + index)
        onSlotCleaned()
    }

    /**
     * Throws if the segment was built without a channel; the cast is unchecked, so the element
     * type is not verified.
     */
    @Suppress("UNCHECKED_CAST")
    fun getChannel(): BufferedChannel<Any?> = this.channel!! as BufferedChannel<Any?>
}
