/*
 * Shows a two-step feedback flow: first a list of topics, then a text field for a message. Tapping
 * a topic sends its PagerItemData to infoData. The action button first switches to the second step
 * and then passes the typed text to submitDone. secondPageShown tracks the step, and the public
 * handleBack and isSecondPageShown let the host step back from the text field to the list instead
 * of leaving. The view is bound in onCreateView, filled in onViewCreated and released in
 * onDestroyView.
 */
package com.example.resources.feedback

import app.core.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SearchScreenBinding
import com.example.resources.R
import app.pager.PagerItemData
import app.pager.SelectableItemAdapter

class GuideFlowFragment(
    private val submitDone: (text: String) -> Unit,
    private val infoData: (itemData: PagerItemData) -> Unit
) : Fragment() {

    /**
     * The fragment manager makes the fragment anew through this after a rotation or a restored
     * process; the host's callbacks are gone then, so onCreate closes the flow back to the form.
     */
    constructor() : this({}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the no-argument constructor made this one; the form's submit opens a
        // new flow with live callbacks.
        if (savedInstanceState != null) parentFragmentManager.popBackStack()
    }

    /**
     * Null outside the view's lifetime. Every use goes through safe calls, so a call after
     * onDestroyView changes no view.
     */
    private var binding: SearchScreenBinding? = null
    /**
     * Lives in the fragment, not the view, and is not saved, so it starts false on every new
     * instance.
     */
    private var secondPageShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated unattached, because the fragment manager adds the returned root to the
        // container itself.
        binding = SearchScreenBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment, which can outlive its view on the back stack,
        // holds none of them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the list before wiring the buttons. Its getString calls need the fragment
        // attached, which holds by onViewCreated.
        loadDataAndAdapter()

        binding?.actionText?.setOnClickListener {
            onNextClick()
        }

        binding?.iconView?.setOnClickListener {
            onBackClick()
        }
    }

    private fun onNextClick() {

        // The first tap only changes the screen. Every tap after that submits again, since the
        // flag stays true.
        if (secondPageShown) {
            // A missing view or text gives an empty string, so submitDone always gets a non-null
            // value.
            val text = binding?.searchInput?.text?.toString() ?: ""
            submitDone(text)
            AnalyticsLogger.logEvent(
                activity,
                "GuideFragment",
                "guide_scr_submit",
                "guide_scr_submit"
            )
        } else {
            // Step two marks the second step marker active, shows 2/2, relabels the button and
            // swaps the list for the divider and text field.
            binding?.trailingDivider?.setBackgroundResource(R.drawable.bg_step_active)
            binding?.titleView?.text = getString(R.string.guide_feedback_title)
            binding?.countText?.text = "2/2"
            binding?.actionText?.text = getString(R.string.submit)
            binding?.resultsList?.visibility = View.GONE
            binding?.dividerView?.visibility = View.VISIBLE
            binding?.searchInput?.visibility = View.VISIBLE
        }
        // Set after both branches: it moves the flow to step two on the first tap and keeps it
        // there.
        secondPageShown = true
    }

    private fun onBackClick() {
        // Goes to the activity's back dispatch directly, not through handleBack.
        activity?.onBackPressed()
    }

    private fun callBackAdapter(m: PagerItemData) {
        infoData(m)
    }

    fun handleBack() {
        // On step two, sets every view back to the step one look and clears the flag. On step one,
        // the press goes on to the activity.
        if (secondPageShown) {
            binding?.leadingDivider?.setBackgroundResource(R.drawable.bg_step_active)
            binding?.trailingDivider?.setBackgroundResource(R.drawable.bg_step_inactive)
            binding?.titleView?.text = getString(R.string.guide_select_title)
            binding?.countText?.text = "1/2"
            binding?.actionText?.text = getString(R.string.next)
            binding?.resultsList?.visibility = View.VISIBLE
            binding?.dividerView?.visibility = View.GONE
            binding?.searchInput?.visibility = View.GONE
            secondPageShown = false
        } else {
            activity?.onBackPressed()
        }
    }

    fun isSecondPageShown(): Boolean {
        return secondPageShown
    }

    private fun loadDataAndAdapter() {
        // Eleven fixed topics. The title comes from localized strings, while info is a fixed
        // English label that reaches infoData with the item.
        val items = arrayListOf<PagerItemData>()

        items.add(
            PagerItemData(
                title = getString(R.string.video_download),
                img = R.drawable.ic_video_download,
                info = "Video download",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.clean_file),
                img = R.drawable.ic_clean_file,
                info = "Clean file",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.internal_storage),
                img = R.drawable.ic_internal_storage,
                info = "Internal Storage",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.external_storage),
                img = R.drawable.ic_external_storage,
                info = "External Storage",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.how_to_download),
                img = R.drawable.ic_how_to_download,
                info = "How to download",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.hide_file),
                img = R.drawable.ic_hide_file,
                info = "Hide file",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.move_to),
                img = R.drawable.ic_move_to,
                info = "Move to",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.copy_to),
                img = R.drawable.ic_copy_to,
                info = "Copy to",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.compress_decompress),
                img = R.drawable.ic_compress_decompress,
                info = "Compress/Decompress",
                isSelected = false
            )
        )

        items.add(
            PagerItemData(
                title = getString(R.string.file_send_receive),
                img = R.drawable.ic_file_send_receive,
                info = "File send/receive",
                isSelected = false
            )
        )


        items.add(
            PagerItemData(
                title = getString(R.string.edit_scan_document), img = R.drawable.ic_edit_scan_document, info = "Edit scan document", isSelected = false
            )
        )

        // Each item click passes that item through callBackAdapter to infoData.
        val adapter = SelectableItemAdapter(items, compactLayout = true) {
            callBackAdapter(it)
        }

        binding?.resultsList?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.resultsList?.adapter = adapter
    }
}
