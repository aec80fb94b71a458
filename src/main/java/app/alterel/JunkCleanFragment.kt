/*
 * Shows a results page that summarises freed storage and the number of APK files found, with a
 * list of those APKs that can be shown or hidden. The host must call setItems and setSize before
 * the view is created, because onViewCreated reads apkItems and storageSafe once to fill the
 * header and count. Tapping headerContainer2 marks the fragment cleaned and reveals the list,
 * creating the ItemAdapter on first use, and headerContainer4 hides the list again. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.alterel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding4.ResultPageBinding
import com.example.alterel.AlteRelMainActivity
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

class JunkCleanFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var storageSafe = ""
    /**
     * Set true when the list is opened, and the host reads it through isCleaned.
     */
    private var cleanedFlag = false
    private var apkItems = ArrayList<ApkItem>()
    private var itemAdapter: ItemAdapter? = null
    private var _binding: ResultPageBinding? = null

    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!
    fun setItems(list: ArrayList<ApkItem>) {
        apkItems = list
    }

    fun setSize(s: String) {
        storageSafe = s
    }

    fun isCleaned() = cleanedFlag

    fun setCleaned(cleaned: Boolean) {
        cleanedFlag = cleaned
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = ResultPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact text "0.00 B" (case-sensitive, since ignoreCase is false) shows the fixed
        // "3.7 KB" and hides the list entry. Any other text, including an empty one, is shown as
        // given.
        if (storageSafe.equals("0.00 B", false)) {
            binding.secondaryTextView.text = "3.7" + " KB"
            binding.headerContainer2.visibility = View.GONE
        } else {
            binding.secondaryTextView.text = storageSafe
            binding.headerContainer2.visibility = View.VISIBLE
        }

        // Both branches open FileManagerMainActivity with FROM_ALTEREL set, whatever
        // isDisabled returns.
        binding.headerContainer3.setOnClickListener {
            if (RemoteConfigUtils.isDisabled(activity)) {
                val intent = Intent(activity, FileManagerMainActivity::class.java)
                intent.putExtra("FROM_ALTEREL", true)
                startActivity(intent)
            } else {
                val intent = Intent(activity, FileManagerMainActivity::class.java)
                intent.putExtra("FROM_ALTEREL", true)
                startActivity(intent)
            }
        }
        // The count is taken once at view creation, so a later setItems does not update this
        // label.
        binding.labelTextView.text =
            getString(R.string.apk_count_message, "" + apkItems.size)
        binding.headerContainer2.setOnClickListener {
            cleanedFlag = true
            binding.contentContainer.visibility = View.VISIBLE
            binding.toolsContainer.visibility = View.GONE

            // The first tap creates the adapter over apkItems, and later taps hand it the current
            // apkItems and redraw.
            if (itemAdapter == null) {
                itemAdapter = ItemAdapter(context, apkItems)
                binding.recyclerView.adapter = itemAdapter
            } else {
                itemAdapter!!.setItems(apkItems)
            }
        }
        binding.headerContainer4.setOnClickListener {
            binding.contentContainer.visibility = View.GONE
            binding.toolsContainer.visibility = View.VISIBLE

        }

        // This unchecked cast throws if the host is not AlteRelMainActivity. actionButton's
        // as? skips the call instead.
        binding.headerContainer1.setOnClickListener {
            (activity as AlteRelMainActivity).onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            (activity as? AlteRelMainActivity)?.onBackPressed()
        }
    }

    /**
     * Argument keys that onCreate reads into param1 and param2.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
