/*
 * Shows the cloud storage screen from a view binding and forwards close-button taps to the hosting
 * CloudStorageActivity, doing nothing if the host is a different activity.
 */
package cloudstorage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.ixrovel.cloudstorage.databinding.CloudStorageBinding

class CloudStorageFragment : Fragment() {

    private var binding: CloudStorageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        return CloudStorageBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.closeButton?.setOnClickListener {
            getCloudStorageActivity()?.onCloseClicked()
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no destroyed view tree between onDestroyView and a later
        // onCreateView.
        binding = null
        super.onDestroyView()
    }
}
