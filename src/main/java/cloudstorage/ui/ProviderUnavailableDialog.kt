/*
 * Shows a message that the cloud provider is unavailable, with one OK button that only dismisses
 * it. Being built from its class alone, it needs no arguments.
 */
package cloudstorage.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrovel.cloudstorage.R

class ProviderUnavailableDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cloud_provider_unavailable)
            .setPositiveButton(R.string.ok, null)
            .create()
}
