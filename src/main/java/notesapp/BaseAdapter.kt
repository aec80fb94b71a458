/*
 * ListAdapter base whose subclasses create and bind holders in onCreateItemViewHolder and
 * onBindItemViewHolder; list updates are diffed with the DiffUtil callback passed in.
 */
package notesapp

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseAdapter<T : Any>(diffUtil: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseHolder>(diffUtil) {

    abstract fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder


    abstract fun onBindItemViewHolder(holder: BaseHolder, position: Int)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder = onCreateItemViewHolder(parent, viewType)

    /**
     * Only forwards, so binding logic lives entirely in subclasses.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) =
        onBindItemViewHolder(holder, position)
}
