/*
 * Shows the user's connected cloud accounts in a list and offers a button to add another.
 * onViewCreated builds the adapter and wires the add button to the provider-choice screen. The
 * adapter's click callback logs an event and opens the chosen account. onResume then reloads the
 * accounts each time the screen comes back to the foreground and hands them to that adapter.
 */
package com.ixrovel.cloudstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrovel.cloudstorage.databinding.CloudConnectedBinding
import kotlinx.coroutines.launch
import cloudstorage.ui.getCloudStorageActivity

class CloudConnectedFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every later access goes through ?. to
     * cope with a destroyed view.
     */
    private var binding: CloudConnectedBinding? = null
    /**
     * Assigned in onViewCreated, which runs before onResume; reading it before that assignment
     * throws.
     */
    private lateinit var accountsAdapter: ConnectedAccountAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = CloudConnectedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val act = getCloudStorageActivity() ?: return

        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed mid-fetch.
        viewLifecycleOwner.lifecycleScope.launch {
            val accounts = act.cloudAccountManager.getAccounts()
            // A non-empty list gets a leading native ad placeholder item
            val items = if (accounts.isNotEmpty()) {
                // Two accounts give three items, with the placeholder first; an empty list is
                // submitted unchanged, so the ad never appears on its own.
                listOf("native_ad_item_email") + accounts
            } else {
                accounts
            }
            accountsAdapter.submitList(items)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val act = getCloudStorageActivity() ?: return
        val ctx = context ?: return

        accountsAdapter = ConnectedAccountAdapter(
            act,
            viewLifecycleOwner.lifecycleScope
        ) { email ->
            act.logEvent("cloud_storage_tuple_card_clicked")
            act.openAccount(email)
        }

        binding?.accountsList?.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = accountsAdapter
        }

        binding?.addStorage?.setOnClickListener {
            act.logEvent("add_cloud_storage")
            act.showScreen(CloudStorageActivity.Screen.CHOOSE_PROVIDER)
        }
    }
}
