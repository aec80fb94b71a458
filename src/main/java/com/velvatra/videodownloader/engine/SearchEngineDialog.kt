/*
 * Lets the user pick a search engine from a grid and stores the choice. show() puts the incognito
 * flag into the arguments. onCreateView reads the stored Engine.engine off the main thread, passes
 * it to a SearchEngineAdapter and submits every SearchEngine value. On confirm, the adapter's
 * selection is written back to Engine.engine and reported to the parent fragment or the host
 * activity, whichever implements OnSearchEngineSelected. onStart widens the window after it
 * exists.
 */
package com.velvatra.videodownloader.engine

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.velvatra.videodownloader.databinding.SearchEnegineDialogBinding
import com.velvatra.videodownloader.utils.WrappableGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchEngineDialog : DialogFragment() {
    companion object{
        /**
         * The flag goes into the arguments bundle, so it comes back if the FragmentManager
         * recreates the dialog.
         */
        fun show(fragmentManager: FragmentManager, incognito: Boolean){
            val dialog = SearchEngineDialog().apply {
                arguments = bundleOf("incognito" to incognito)
            }
            
            dialog.show(fragmentManager, "SearchEngineDialog")
        }
    }

    /**
     * Both hosts are found with safe casts. A host that doesn't implement the interface yields
     * null and isn't notified.
     */
    val listenerActivity get() = activity as? OnSearchEngineSelected
    val listener get() = parentFragment as? OnSearchEngineSelected
    /**
     * Missing arguments fall back to false.
     */
    val incognito by lazy { arguments?.getBoolean("incognito") ?: false }

    private val _binding by lazy { SearchEnegineDialogBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = _binding
        // lifecycleScope starts on the main thread and runs straight to the IO switch. The grid is
        // set up at once, but the adapter is set only after the read finishes.
        lifecycleScope.launch {
            binding.layout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0FAF1")))
            binding.searchEngineRv.layoutManager = WrappableGridLayoutManager(requireContext(), 4)

            // The saved engine is read off the main thread
            binding.searchEngineRv.adapter = SearchEngineAdapter(
                withContext(Dispatchers.IO) {
                    Engine.engine
                }
            ).apply { submitList(SearchEngine.values().toList()) }

            binding.confirm.setOnClickListener {
                // A null selection skips saving and notifying, but the dialog still dismisses.
                val selected = (binding.searchEngineRv.adapter as? SearchEngineAdapter)?.selectedEngine
                selected?.let {
                    // The choice is stored before the callbacks run, so listeners that read
                    // Engine.engine see the new value.
                    Engine.engine = selected
                    listener?.onSearchEngineSelected(selected)
                    listenerActivity?.onSearchEngineSelected(selected)
                }
                dismiss()
            }

            binding.cancel.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Errors while sizing the window are swallowed. The transparent window background lets the
        // tinted layout show at full width.
        runCatching {
            dialog?.window?.apply {
                setLayout(MATCH_PARENT, WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    interface OnSearchEngineSelected {
        fun onSearchEngineSelected(engine: SearchEngine)
    }
}
