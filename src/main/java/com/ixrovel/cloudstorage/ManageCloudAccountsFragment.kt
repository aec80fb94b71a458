/*
 * Lists the user's cloud accounts and lets them open one or add another. Once the view exists,
 * clicks on an adapter row pass that email to the activity's openAccount, and the add button goes
 * to the provider-choice screen. A coroutine then loads the account emails with their connection
 * names and hands the list to the adapter.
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
import com.ixrovel.cloudstorage.databinding.ManageCloudAccountsBinding
import cloudstorage.ui.AccountListAdapter
import cloudstorage.ui.ManagedCloudAccount
import cloudstorage.ui.getCloudStorageActivity
import kotlinx.coroutines.launch

class ManageCloudAccountsFragment : Fragment() {
    private var binding: ManageCloudAccountsBinding? = null
    private lateinit var accountsAdapter: AccountListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return ManageCloudAccountsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a host activity or context nothing is set up, so the lateinit adapter stays
        // unassigned and the coroutine below never starts.
        val activity = getCloudStorageActivity() ?: return
        val context = context ?: return
        accountsAdapter = AccountListAdapter { email ->
            activity.openAccount(email)
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = accountsAdapter
        }

        binding?.addAccountButton?.setOnClickListener {
            activity.showScreen(CloudStorageActivity.Screen.CHOOSE_PROVIDER)
        }

        // This load runs in the view's lifecycle scope, so it is cancelled along with the view;
        // each account's connection name is looked up in turn, and every account is marked active.
        viewLifecycleOwner.lifecycleScope.launch {
            val accounts = activity.cloudAccountManager.getAccounts().map { email ->
                ManagedCloudAccount(
                    email = email,
                    connectionName = activity.cloudAccountManager.getConnectionName(email),
                    isActive = true
                )
            }
            accountsAdapter.submitList(accounts)
        }
    }
}
