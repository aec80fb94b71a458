/*
 * Shows a swipe card whose subtitle and main swipe button label depend on an integer passed to
 * newInstance. 0 picks the not-discoverer strings, and any other value picks the discoverer
 * strings. The value travels in the arguments bundle, is read in onCreate and applied in
 * onViewCreated, while the left swipe button gets the same label in both cases.
 */
package app.filelist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.SwipeCardBinding
import shareit.sharekar.midrop.easyshare.copydata.R

class SwipeActionFragment : Fragment() {
    val binding: SwipeCardBinding by lazy { SwipeCardBinding.inflate(layoutInflater) }
    private var discovererFlag: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments bundle; a bundle without the key yields 0, the
        // not-discoverer case.
        discovererFlag = arguments?.getInt("isDiscoverer")!!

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

        // This label comes from the com.example.resources R class, while the other strings use
        // this app's R. activity?.getString passes null when the fragment is detached.
        binding.swipeButtonLeft.setButtonText(activity?.getString(com.example.resources.R.string.swipe_left_label))
        if (discovererFlag == 0){
            binding.subtitle.text = activity?.getString(R.string.subtitle_not_discoverer)
            binding.swipeButton.setButtonText(activity?.getString(R.string.swipe_button_not_discoverer))
        }
        else{
            binding.subtitle.text = activity?.getString(R.string.subtitle_discoverer)
            binding.swipeButton.setButtonText(activity?.getString(R.string.swipe_button_discoverer))

        }

    }

    companion object Factory{
        fun newInstance(isDiscoverer : Int): SwipeActionFragment {
            val fragment = SwipeActionFragment()
            val args = Bundle()
            args.putInt("isDiscoverer", isDiscoverer)
            fragment.arguments = args
            return fragment
        }
    }

}
