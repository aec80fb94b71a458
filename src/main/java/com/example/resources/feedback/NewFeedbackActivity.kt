/*
 * Collects user feedback and sends it by email with a copy saved to Firebase Realtime Database.
 * The user types text, may pick images, and may toggle issue categories in a horizontal list that
 * stays in step with a tab row. Tapping submit checks the text and opens GuideFlowFragment, which
 * reports improvement toggles through improvedData and the extra thoughts through
 * submitFeedbackData. submitData then builds the email body, saves the record and launches a Gmail
 * send intent. When that intent returns, a rating prompt appears, and closing it finishes the
 * activity.
 */
package com.example.resources.feedback

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.ThemeUtils
import com.example.resources.PrefsStore
import com.example.resources.recordException
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import app.core.AnalyticsLogger
import app.binding2.ContentTabsBinding
import app.pager.PagerItemData
import app.pager.SelectableItemAdapter
import notesapp.BaseParentActivityNotes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewFeedbackActivity : BaseParentActivityNotes() {
    /**
     * Grows with each image pick and is never cleared here, so a second pick adds to the first;
     * every entry is attached as EXTRA_STREAM.
     */
    private val attachedUris = mutableListOf<Uri>()
    private val baseCode = 8523
    var binding: ContentTabsBinding? = null
    /**
     * Set from the FROM_DOWNLOADER extra; it only chooses which email subject is used.
     */
    private var fromDownloader = false
    /**
     * When true, onCreate prefills the text field with ratingText.
     */
    private var fromRating = false
    private var pendingText = ""
    private var ratingText: String? = null
    /**
     * Null until the first submit tap, which replaces it with a new empty list; improvedData fills
     * it while GuideFlowFragment is shown.
     */
    private var selectedImprovements: ArrayList<String>? = null
    /**
     * Created empty by setupViewPager and updated through issueFoundData as list items are
     * toggled.
     */
    private var selectedIssues: ArrayList<String>? = null

    /**
     * The chooser's result comes back to onActivityResult under request code 121; if it cannot be
     * started, the exception is recorded instead of crashing the screen.
     */
    fun pickImages() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            val chooserIntent = Intent.createChooser(intent, "Select Pictures")
            startActivityForResult(chooserIntent, 121)
        } catch (ex: Exception) {
            Throwable("Pick multiple images from ACTION_PICK", ex).recordException()
        }
    }

    /**
     * Any exception, including no activity matching the Gmail package, is caught, so nothing
     * visible happens in that case.
     */
    fun sendFeedbackEmail(msg: String?) {
        try {
            AnalyticsLogger.logEvent(this.applicationContext, "NewFeedbackActivity", "Submit", "Submit")
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(Rateus_layer_filemanager.getContactEmail()))
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    if (fromDownloader) "File manager Feedback_FM" else "File manager Feedback"
                )
                putExtra(Intent.EXTRA_TEXT, msg)
                if (attachedUris.isNotEmpty()) {
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachedUris))
                }
                // Lets the receiving mail app read the content URIs returned by the image picker.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setPackage("com.google.android.gm")
            }
            // -1 is RESULT_OK, which the caller of this activity receives once it finishes.
            setResult(-1)
            // Request code 565 makes onActivityResult show the rating prompt whatever result the
            // mail app returns.
            startActivityForResult(emailIntent, 565)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 565 is handled before the RESULT_OK check, so even a cancelled email leads to the
        // rating prompt.
        if (requestCode == 565) {
            showRatingPrompt(this)
            return
        }
        if (requestCode == 121 && resultCode == -1) {
            try {
                if (data != null) {
                    // Multiple selections arrive in clipData; a single one may arrive only in
                    // data. For example, picking 3 images after an earlier pick of 2 leaves 5
                    // URIs, and the label reads "5 " followed by string a0.
                    if (data.clipData != null) {
                        val clip = data.clipData!!
                        for (i in 0 until clip.itemCount) {
                            val uri = data.clipData!!.getItemAt(i).uri
                            attachedUris.add(uri)
                        }
                    } else if (data.data != null) {
                        attachedUris.add(data.data!!)
                    }
                }
                if (attachedUris.isNotEmpty()) {
                    binding?.detailText?.visibility = View.VISIBLE
                    binding?.detailText?.text = attachedUris.size.toString() + " " + getString(R.string.a0)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * While GuideFlowFragment is shown from the back stack, back steps to its first page or pops
     * it; in every other case back opens the exit dialog instead of finishing at once.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("GuideFlowFragment")
        if (fragment is GuideFlowFragment && (fragment.isAdded || fragment.isAdded)) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Let the fragment step back from its second page, otherwise pop it
                if (fragment.isSecondPageShown()) {
                    fragment.handleBack()
                } else {
                    supportFragmentManager.popBackStack()
                }
            } else {
                showRatingDialog()
            }
        } else {
            showRatingDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentTabsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        fromRating = intent.getBooleanExtra("from-rating", false)
        ratingText = intent.getStringExtra("rating-text")
        if (intent != null) {
            if (intent.getBooleanExtra("FROM_DOWNLOADER", false)) {
                fromDownloader = true
            }
        }
        if (fromRating) {
            binding?.editText?.setText(ratingText)
        }
        binding?.separator?.setOnClickListener {
            pickImages()
            AnalyticsLogger.logEvent(this.applicationContext, "NewFeedbackActivity", "Upload_Image", "Upload_Image")
        }
        binding?.iconImage?.setOnClickListener { showRatingDialog() }
        binding?.summaryText?.setOnClickListener {
            // Each submit tap starts a fresh list, so improvements chosen on an earlier visit to
            // the fragment are dropped.
            selectedImprovements = ArrayList()
            val feedback = binding?.editText?.text?.toString()
            // The trimmed text must have at least 10 characters; "  hello  " trims to 5 and only
            // shows the toast.
            if (feedback.isNullOrEmpty() || feedback.trim().length < 10) {
                Toast.makeText(applicationContext, getString(R.string.A0), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // submitFeedbackData receives the fragment's additional-thoughts string, and
                // improvedData receives each toggled item.
                showFragment(GuideFlowFragment(::submitFeedbackData, ::improvedData))
            }
            AnalyticsLogger.logEvent(this.applicationContext, "NewFeedbackActivity", "feedback_submit", "feedback_submit")
        }
        setupViewPager()

        // Light bar appearance makes the status and navigation bar icons dark.
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }

    fun setupViewPager() {
        // Resets the issue selection; the adapter reports toggles through issueFoundData.
        selectedIssues = ArrayList()
        val dataList = ArrayList<PagerItemData>()
        dataList.add(PagerItemData(getString(R.string.y), R.drawable.c, "Cleaner", false))
        dataList.add(PagerItemData(getString(R.string.X), R.drawable.p, "Hider", false))
        dataList.add(PagerItemData(getString(R.string.P), R.drawable.d0, "Downloader", false))
        dataList.add(PagerItemData(getString(R.string.J0), R.drawable.L, "Scan Document", false))
        dataList.add(PagerItemData(getString(R.string.t0), R.drawable.H, "Notes", false))
        dataList.add(PagerItemData(getString(R.string.Q0), R.drawable.X, "Text Recognition", false))
        dataList.add(PagerItemData(getString(R.string.V), R.drawable.m, "File Transfer", false))
        dataList.add(PagerItemData(getString(R.string.u), R.drawable.b, "Bugs", false))
        dataList.add(PagerItemData(getString(R.string.h), R.drawable.a, "Ads", false))
        val adapter = SelectableItemAdapter(dataList, false, ::issueFoundData)
        binding?.recyclerView?.adapter = adapter // bind to RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Add one tab per item
        val tabCount = dataList.size
        // One tab per item, so tab index and adapter position refer to the same item.
        for (i in 0 until tabCount) {
            val tab = binding?.tabLayout?.newTab()
            if (tab != null) {
                binding?.tabLayout?.addTab(tab)
            }
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()

                // The tab is synced only after scrolling stops; NO_POSITION means no item is fully
                // visible, and then no tab is selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem != RecyclerView.NO_POSITION) {
                    binding?.tabLayout?.getTabAt(firstVisibleItem)?.select()
                }
            }
        })
        binding?.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab taps scroll the list to the matching item, which completes the two-way sync
                // with the scroll listener.
                tab?.let { binding?.recyclerView?.smoothScrollToPosition(it.position) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Shown after the mail app returns. Dismissing, cancelling, or any exception while building
     * the dialog finishes the given activity.
     */
    fun showRatingPrompt(activity: Activity) {
        try {
            // Returns without a dialog when ThemeUtils.isActivityAlive reports false.
            if (!ThemeUtils.isActivityAlive(activity)) return
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.n)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
            val closeButton = dialog.findViewById<TextView>(R.id.y)
            closeButton?.setOnClickListener {
                // Close only the rating dialog
                dialog.dismiss()
            }
            dialog.show()
            dialog.setOnDismissListener {
                // Finish the activity when dismissed
                activity.finish()
            }
            dialog.setOnCancelListener {
                // Finish the activity when canceled
                activity.finish()
            }
        } catch (t: Throwable) {
            activity.finish()
        }
    }

    /**
     * The exit confirmation used by back presses and iconImage: OK finishes the activity, while
     * cancel only closes the dialog.
     */
    fun showRatingDialog() {
        try {
            if (!ThemeUtils.isActivityAlive(this)) return
            val dialog = Dialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.m)
                // Tapping outside does not close it, so one of the two buttons has to be used.
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawableResource(R.color.f)
            }
            val okButton = dialog.findViewById<TextView>(R.id.g1)
            val cancelButton = dialog.findViewById<TextView>(R.id.i0)
            okButton?.setOnClickListener {
                // Close both activity and dialog
                finish()
                dialog.dismiss()
            }
            cancelButton?.setOnClickListener {
                // Close only the dialog
                dialog.dismiss()
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            dialog.window?.setLayout(-1, -2)
            dialog.show()
        } catch (t: Throwable) {
        }
    }

    fun submitData(
        items: ArrayList<String>, userFeedback: String?,
        imp: ArrayList<String>
    ) {
        try {
            var issues = ""
            // Joins the issues as, for example, ["Bugs", "Ads"] to "Issue-[Bugs, Ads]"; an empty
            // list leaves the string empty, and improvements are joined the same way under
            // "Improve-[".
            if (items.size > 0) {
                val sb = StringBuilder()
                sb.append("Issue-[")
                for (i in items.indices) {
                    if (i == 0) {
                        sb.append(items[i])
                    } else {
                        sb.append(", ").append(items[i])
                    }
                }
                sb.append("]")
                issues = sb.toString()
            }
            var improvement = ""
            if (imp.size > 0) {
                val sb = StringBuilder()
                sb.append("Improve-[")
                for (i in imp.indices) {
                    if (i == 0) {
                        sb.append(imp[i])
                    } else {
                        sb.append(", ").append(imp[i])
                    }
                }
                sb.append("]")
                improvement = sb.toString()
            }
            var feedbackText = binding?.editText?.text?.toString()
            // Saves the raw text, without the prefix added below, before the length check, so a
            // record is written even when the email step is refused.
            saveDataInFirebase(feedbackText, items, imp, userFeedback)
            if (!feedbackText.isNullOrEmpty()) {
                feedbackText = "Issue Content:-$feedbackText"
            }
            var additional = userFeedback ?: ""
            if (additional.isNotEmpty()) {
                additional = "Additional Thoughts:-$additional"
            }
            Log.d("feeddata", "submitData: $userFeedback $additional")
            // The body holds the text, the extra thoughts, the issue and improvement lines, then
            // the app version and device info; empty parts leave blank lines.
            val emailMsg = "       \n" + feedbackText + "\n                       \n" + additional +
                    "\n            \n" + issues + "     \n\n" + improvement + "\n\nApp version " +
                    PrefsStore.getAppVersionName(applicationContext) + "\n" + ThemeUtils.getDeviceInfo()
            // Applies the same 10-character rule as the submit button before any email is sent.
            if (TextUtils.isEmpty(feedbackText) || feedbackText == null || feedbackText.trim().length < 10) {
                Toast.makeText(applicationContext, getString(R.string.A0), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            sendFeedbackEmail(emailMsg)
        } catch (e: Exception) {
        }
    }

    /**
     * Called by GuideFlowFragment; a null list is replaced by an empty one so submitData always
     * gets lists.
     */
    private fun submitFeedbackData(data: String) {
        submitData(selectedIssues ?: ArrayList(), data, selectedImprovements ?: ArrayList())
    }

    /**
     * Selecting adds the item's info and deselecting removes one matching entry.
     */
    private fun improvedData(data: PagerItemData) {
        // Remove or add improvements
        if (data.isSelected) {
            selectedImprovements?.add(data.info)
        } else {
            selectedImprovements?.remove(data.info)
        }
    }

    /**
     * Same add-or-remove rule as improvedData, applied to the issue list.
     */
    private fun issueFoundData(data: PagerItemData) {
        // Remove or add issues
        if (data.isSelected) {
            selectedIssues?.add(data.info)
        } else {
            selectedIssues?.remove(data.info)
        }
    }

    fun saveDataInFirebase(
        feedBackData: String?,
        issueFound: ArrayList<String>,
        improve: ArrayList<String>,
        anyData: String?
    ) {
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled if the
        // activity is destroyed first; exceptions are swallowed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val database = FirebaseDatabase.getInstance()
                val databaseRef = database.getReference("New_Feedback_Data")
                val data: MutableMap<String, Any> = hashMapOf(
                    "feedback_text" to (feedBackData ?: ""),
                    "issue_found" to issueFound,
                    "improvement" to improve,
                    "additional" to (anyData ?: ""),
                    "app_version" to PrefsStore.getAppVersionName(this@NewFeedbackActivity),
                    "device_detail" to ThemeUtils.getDeviceInfoList()
                )
                // The success, failure and completion listeners are empty, so the outcome of the
                // write is not observed.
                databaseRef.h().i(data)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
                    .addOnCompleteListener { }
            } catch (e: Exception) {
            }
        }
    }

    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The tag is the one onBackPressed looks up, and the back-stack entry is what makes
        // backStackEntryCount non-zero there.
        transaction.replace(R.id.J, fragment, "GuideFlowFragment")
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
