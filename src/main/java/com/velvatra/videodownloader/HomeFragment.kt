/*
 * Hosts the home screen layout, keeps its view binding only while the view exists, looks up the
 * system clipboard once the view is created, and forwards back-image taps to the host activity.
 */
package com.velvatra.videodownloader

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvatra.videodownloader.databinding.LayoutVideoDownloaderHomeScreenBinding

class HomeFragment : Fragment() {
    companion object {
        fun newInstance(): HomeFragment{
            return HomeFragment()
        }
    }
    private var _binding: LayoutVideoDownloaderHomeScreenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    var clipboard: ClipboardManager? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutVideoDownloaderHomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding so no view references outlive the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // as? leaves clipboard null if the service is missing or of another type.
        clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        binding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

}
