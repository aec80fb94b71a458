/*
 * Shows a single hotspot instruction card whose texts depend on a Boolean passed to newInstance:
 * true asks the user to close the hotspot and false asks them to open it. The flag travels in the
 * arguments bundle, is read in onCreate and applied to the card's subtitle, caption and title in
 * onViewCreated.
 */
package app.filelist.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ImageTextItemBinding
import shareit.sharekar.midrop.easyshare.copydata.R

class HotspotFragment2 : Fragment() {

    /**
     * Inflated lazily on first access with the fragment's own layoutInflater, so every
     * onCreateView call on this instance returns the same root view.
     */
    private val binding: ImageTextItemBinding by lazy { ImageTextItemBinding.inflate(layoutInflater) }

    /**
     * Null until onCreate runs, and stays null if there is no arguments bundle; false if the
     * bundle lacks the key.
     */
    private var oreoOrAbove : Boolean? = null


    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oreoOrAbove = arguments?.getBoolean("isOreoOrAbove")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws when no arguments bundle was present; instances built
        // through newInstance always carry the flag.
        if (oreoOrAbove!!){
            binding.subtitle.text = getString(R.string.close_hotspot_title)
            binding.caption.text = "Disable mobile Hotspot to transfer files"
            binding.title.text = "CLOSE"
        }else{
            binding.subtitle.text = "Please open hotspot"
            binding.caption.text = "Your device requires opening Hotspot by yourself"
            binding.title.text = "OPEN"
        }
    }

    companion object Factory{
        fun newInstance(isOreoOrAbove : Boolean): HotspotFragment2 {
            val fragment = HotspotFragment2()
            val args = Bundle()
            args.putBoolean("isOreoOrAbove", isOreoOrAbove)
            fragment.arguments = args
            return fragment
        }
    }

}
