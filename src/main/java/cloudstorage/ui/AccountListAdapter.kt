/*
 * Shows ManagedCloudAccount rows in a RecyclerView, each with a title, a colored status line and a
 * menu button. ListAdapter diffs each submitted list with diffCallback, and every bind wires the
 * menu button to report that row's email through onMenuClick.
 */
package cloudstorage.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.cloudstorage.databinding.AccountItemBinding
import com.ixrovel.cloudstorage.R

class AccountListAdapter(
    private val onMenuClick: (String) -> Unit
) : ListAdapter<ManagedCloudAccount, AccountListAdapter.AccountViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AccountViewHolder(
        private val binding: AccountItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(account: ManagedCloudAccount) {
            val context = binding.root.context
            val defaultName = context.getString(R.string.default_connection_name)

            // A custom name becomes the title only when it is non-blank and differs from the
            // localized default name; otherwise the email is the title and the status line holds
            // just the status string.
            if (!account.connectionName.isBlank() && account.connectionName != defaultName) {
                binding.titleText.text = account.connectionName

                val statusPrefix =  context.getString(
                    if (account.isActive) R.string.account_active else R.string.account_inactive
                )

                binding.statusText.text = "${account.email}  $statusPrefix"
            } else {
                binding.titleText.text = account.email
                binding.statusText.setText(
                    if (account.isActive) {
                        R.string.account_active
                    } else {
                        R.string.account_inactive
                    }
                )
            }

            binding.statusText.setTextColor(
                Color.parseColor(if (account.isActive) "#00AA36" else "#FF0000")
            )

            // Reset on every bind so a recycled holder reports its current account's email, not a
            // previous one's.
            binding.menuButton.setOnClickListener {
                onMenuClick(account.email)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ManagedCloudAccount>() {
            override fun areItemsTheSame(
                oldItem: ManagedCloudAccount,
                newItem: ManagedCloudAccount
            ): Boolean {
                // Email is the row identity, so a renamed or toggled account is rebound in place;
                // data class equality below compares all three fields.
                return oldItem.email == newItem.email
            }

            override fun areContentsTheSame(
                oldItem: ManagedCloudAccount,
                newItem: ManagedCloudAccount
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
