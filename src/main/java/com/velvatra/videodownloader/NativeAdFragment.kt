/*
 * Once its view exists, loads an interstitial ad with the configured unit id and shows it from the
 * load callback; its back button asks the host BrowserActivity to close it.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.AdConfig
import com.example.resources.loadInterstitialAd
import com.example.resources.showInterstitialAd
import com.velvatra.videodownloader.databinding.FragmentNativeAdBinding

class NativeAdFragment : Fragment() {

    private var _binding: FragmentNativeAdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNativeAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       // Skips the ad entirely when the fragment has no activity.
       if (activity != null) {
           loadInterstitialAd(activity, AdConfig.interstitialAdUnitId()) {
               activity.showInterstitialAd {

               }
           }
       }

        // The as? cast makes the tap do nothing when the host is not a BrowserActivity.
        binding.btnBack.setOnClickListener {
            (activity as? BrowserActivity)?.closeAdActivity()
        }
    }
}
