/*
 * Shows one category's note backgrounds in a list and reports the user's pick to the host
 * activity. The category index comes from the fragment arguments. Each successful UI state from
 * the activity-scoped view model rebuilds the adapter. When a tapped image still needs
 * downloading, the fragment shows a blocking progress dialog and queues a WorkManager job. It
 * selects the image only after that job succeeds, and hides the dialog once the job finishes in
 * any way.
 */
package notesapp

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ui.binding.RecyclerFrameBinding
import com.zenrera.notelib.R
import kotlinx.coroutines.launch

class ContentFragment : Fragment() {

    companion object {
        /**
         * Puts the index into the arguments bundle so that indexOf can read it back after the
         * fragment is recreated.
         */
        fun newInstance(index: Int): ContentFragment {
            val fragment = ContentFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity, so every ContentFragment in the same activity observes the same
     * uiState.
     */
    private val viewModel: CategoryViewModel by activityViewModels()
    private var loadingDialog: AlertDialog? = null

    private var _binding: RecyclerFrameBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to 0 when no arguments were set. Being lazy, it is read from the arguments only
     * once.
     */
    val indexOf: Int by lazy { arguments?.getInt("index") ?: 0 }

    /**
     * The host activity must implement ISelectBackgroundNote, or this cast throws. It also throws
     * if the fragment is detached, because requireActivity does.
     */
    private val listener: ISelectBackgroundNote
        get() = requireActivity() as ISelectBackgroundNote

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerFrameBinding.inflate(layoutInflater)

        // Collection stops with the view lifecycle. Each new Success state replaces the whole
        // adapter, while other states leave the current list in place.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state is UiState.Success) {
                    // With null categories, both category and the submitted list become null.
                    val category = state.data.categories?.get(indexOf)
                    val baseUrl = state.data.imageBaseUrl.orEmpty()
                    binding.recyclerView.adapter = NoteBackgroundAdapter(
                        lifecycleScope,
                        imageBaseUrl = baseUrl,
                        categoryName = category?.categoryName.orEmpty(),
                        callback = { image, isDownloadRequired ->
                            if (isDownloadRequired) {
                                // The dialog cannot be cancelled, so only hideLoadingDialog in the
                                // work observer closes it.
                                showLoadingDialog(requireActivity())
                                startImageDownload(
                                    image,
                                    category?.categoryName.orEmpty(),
                                    baseUrl
                                )
                            } else {
                                listener.onClickNoteBackground(category?.categoryName, image)
                            }
                        },
                        lastSelectPath = listener.getLastImagePath().orEmpty()
                    ).also { it.submitList(category?.images) }
                }
            }
        }
        return binding.root
    }

    // Downloads the image in the background and selects it once the work has finished.
    @SuppressLint("NotifyDataSetChanged")
    private fun startImageDownload(image: Image, category: String, baseUrl: String) {
        // These three keys are the only input the queued ImageDownloadWorker receives.
        val inputData = workDataOf(
            "image_url" to image.toUrl(baseUrl),
            "category_name" to category,
            "file_name" to image.toNameWithExtension(),
        )

        val workRequest = OneTimeWorkRequestBuilder<ImageDownloadWorker>()
            .setInputData(inputData)
            .build()

        val workManager = WorkManager.getInstance(requireActivity())
        workManager.enqueue(workRequest)

        // Fires on every state change of this work, but hides the dialog only once the work reaches a
        // finished state, whether it succeeded, failed or was cancelled; it selects the image only on success.
        workManager.getWorkInfoByIdLiveData(workRequest.id).observe(this) { workInfo ->
            if (workInfo?.state?.isFinished == true) {
                hideLoadingDialog()
                if (isAdded && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    listener.onClickNoteBackground(category, image)
                    (binding.recyclerView.adapter as? NoteBackgroundAdapter)
                        ?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Clearing the binding here means binding must not be touched after onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so hideLoadingDialog dismisses
     * only the most recent one.
     */
    fun showLoadingDialog(context: Context) {
        val progressBar = ProgressBar(context)
        progressBar.setPadding(50, 50, 50, 50)
        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.loading_progress),
            PorterDuff.Mode.SRC_IN
        )
        loadingDialog = AlertDialog.Builder(context).setView(progressBar).setCancelable(false)
            .create().apply {
                // The transparent window background leaves only the tinted spinner visible.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                show()
            }
    }

    fun hideLoadingDialog() {
        // Dismisses only a dialog that is still showing, and any exception thrown by dismiss is
        // swallowed.
        runCatching {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }
}
