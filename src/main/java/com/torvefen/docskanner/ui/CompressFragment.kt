/*
 * Lets the user compress a loaded PDF by dragging a seek bar, showing a preview, the file size and
 * progress. On view creation it asks the view model to load document info, then observes three
 * LiveData streams: the source document, the compressed output file and a size text. The view
 * model drives the screen through onCommand, which can show or hide a progress dialog, a spinner,
 * an error dialog or an input dialog, or open the resulting PDF. The fragment is its own
 * CoroutineScope, backed by a MainScope that is cancelled in onDestroy. The progressDialog field
 * is both the dialog handle and the guard that stops a new compression while one is running.
 */
package com.torvefen.docskanner.ui

import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.core.AnalyticsLogger
import editor.EditorCommand
import app.ui.injection.CompressHiltFragment
import com.torvefen.docskanner.databinding.LayoutCompressBinding
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.editor.EditorDialogCommands
import docs.adapters.DocEditorViewModel2
import dialogs.DialogBody
import dialogs.DialogConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ToastUtils
import commands.Command
import loading.LoadingCommand
import viewbinding.viewBindings
import java.io.File
import kotlin.coroutines.CoroutineContext

class CompressFragment : CompressHiltFragment(R.layout.docs_compress),CoroutineScope{
    /**
     * Non-null from showProgressDialog until dismissProgressDialog clears it; the seek bar
     * listener reads it to skip compression.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Coroutines started with launch in this fragment run here; onDestroy cancels them.
     */
    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    override val viewBinding by viewBindings(LayoutCompressBinding::bind)
    override val viewModel by viewModels<DocEditorViewModel2>()
    /**
     * The result is ignored: whenever the PDF viewer returns, this screen is closed too.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        activity?.onBackPressed()
    }
    /**
     * Only a DialogBody.Input body fills in the title, text field and buttons; any other body
     * shows the inflated layout with nothing bound.
     */
    private fun showConfigDialog(config: DialogConfig) {
        context?.let {
            val dialogLayout = LayoutInflater.from(context).inflate(R.layout.m, null)
            val dialogBuilder = AlertDialog.Builder(it,com.example.resources.R.style.b)
            val set = dialogBuilder.create()

            val body = config.body
            if (body is DialogBody.Input) {
                val inputLayout = dialogLayout.findViewById<EditText>(R.id.u0)
                inputLayout?.setText(body.text)
                dialogLayout?.findViewById<TextView>(R.id.W2)?.text = config.title
                dialogLayout?.findViewById<TextView>(R.id.H1)?.text = config.confirmText
                dialogLayout?.findViewById<TextView>(R.id.H1)?.setOnClickListener {
                    body.onConfirm?.let {
                        // The edited text goes to the callback before the dialog closes; with no
                        // onConfirm, confirm only dismisses.
                        it(inputLayout!!.text.toString())

                    }
                    set.dismiss()
                }
                dialogLayout?.findViewById<TextView>(R.id.l1)?.text = config.cancelText
                dialogLayout?.findViewById<TextView>(R.id.l1)?.setOnClickListener {
                    set.dismiss()
                }
            }
            set.setView(dialogLayout)
            set.show()
        }

    }
    private fun hideLoadingIndicator() {
        // Commands can arrive when no view exists; returning early keeps the binding from being
        // touched then.
        if (view == null) return
        viewBinding.e.stopSpinning()
        viewBinding.e.visibility = View.GONE
    }

    private fun showLoadingIndicator() {
        if (view == null) return
        viewBinding.e.visibility = View.VISIBLE
        viewBinding.e.spin()
    }
    private fun addMedia(f: File) {
        // The broadcast is sent on the IO dispatcher; if the fragment is destroyed first, the
        // cancelled scope drops it.
        launch {
            withContext(Dispatchers.IO) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(f)
                intent.data = uri
                context?.sendBroadcast(intent)
            }
        }
    }
    fun dismissProgressDialog() {
        // The field is cleared only when the dialog is showing; otherwise it keeps its value.
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }
    fun observeViewModel(viewModel: DocEditorViewModel2) {
        if (view == null) return

        // A null document, or an update arriving after the view is gone, is skipped.
        viewModel.documentLiveData.observe(viewLifecycleOwner) { pdfDocument ->
            if(pdfDocument == null){
                return@observe
            } else if(view == null) {
                return@observe
            }
            viewBinding.d.initWithFile(pdfDocument)
            resetProgressDialog()
            // The label is string r followed by a readable size, e.g. a length of 1,536,000 bytes
            // is shown as roughly "1.5 MB".
            viewBinding.k.text = this.getString(R.string.r)+ Formatter.formatFileSize(context, pdfDocument.length())


        }
        // The compressed file replaces the size label with its own size and closes the progress
        // dialog.
        viewModel.outputFileLiveData.observe(viewLifecycleOwner) { pdfDocument ->
            if(pdfDocument == null){
                return@observe
            } else if(view == null) {
                return@observe
            }
            resetProgressDialog()
            viewBinding.k.text = this.getString(R.string.r)+Formatter.formatFileSize(context, pdfDocument.length())

        }
        // The size text is shown as given, with no formatting here.
        viewModel.sizeLiveData.observe(viewLifecycleOwner){
          if (view == null) return@observe
            viewBinding.l.text = it
        }
    }

    fun resetProgressDialog() {
        dismissProgressDialog()
    }
    override fun onViewCreated() {
      super.onViewCreated()
        // Loading is requested before observing; LiveData hands the latest value to a new
        // observer, so a result set before observe is still shown.
        viewModel.loadDocumentInfo(context)
        observeViewModel(viewModel)
    }

    override fun onCommand(command: Command) {
        super.onCommand(command)

        when (command) {
            is EditorCommand.Progress -> {
                // The show flag picks between opening and closing the progress dialog.
                if (command.show) {
                   showProgressDialog()
                } else {
                    dismissProgressDialog()
                }
            }
            is EditorCommand.ShowError -> {
               showErrorDialog()
            }
            is EditorDialogCommands.ShowConfigDialog -> {
               showConfigDialog(command.config)
            }
            is LoadingCommand.Visibility -> {
                if(command.visible){
                    showLoadingIndicator()
                } else {
                    hideLoadingIndicator()
                }

            }
            is EditorCommand.OpenPdf -> {
              // requireActivity below throws without an activity, so the command is dropped then.
              if(activity==null ) return
                // The file is registered with the media scanner before the viewer opens.
                addMedia(command.file)
                AnalyticsLogger.logEvent(context,"pdf_screen","opened_from", "compress_screen")
                // When isDisabled returns false the viewer opens at once; otherwise it opens in
                // the callback given to the ad gate.
                if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                    DashboardFragment.openPdfViewer(command.file, activityLauncher)
                } else {
                    AdShowGate.showAdIfEligible(requireActivity()) {
                        DashboardFragment.openPdfViewer(command.file, activityLauncher)
                    }
                }

            }
            else -> Unit
        }
    }

    override fun onBindViews() {
        super.onBindViews()
        initView()
    }
    fun initView(){
        if (view == null) return
        // Only the release of the thumb starts compression, with the final progress value;
        // intermediate changes do nothing.
        viewBinding.g.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if(seekBar == null) return
                val finalProgress = seekBar.progress
                // Compress only when no progress dialog is shown
                if(progressDialog == null) {
                    viewModel.compressDocument(context,finalProgress)
                }
            }
        })


        viewBinding.j.setOnClickListener {
            // Renaming needs a compressed output to exist, and passes the current seek bar level
            // along.
            if(viewModel.outputFileLiveData.value!=null){
                viewModel.onRenameClicked(viewBinding.g.progress)

            }else{
                ToastUtils.showToast(context,getString(R.string.x))
            }
        }
        viewBinding.b.setOnClickListener {
            AnalyticsLogger.logEvent(context,"compress_screen","toolbar_action", "back_button")
            activity?.onBackPressed()
        }
    }


    /**
     * The dialog cannot be cancelled by the user, so it closes only through dismissProgressDialog,
     * via a Progress command or new document or output data.
     */
    fun showProgressDialog() {
        context?.let {
            val dialogLayout = LayoutInflater.from(context).inflate(R.layout.C, null)
            val dialogBuilder = AlertDialog.Builder(it,com.example.resources.R.style.b)
            dialogBuilder.setCancelable(false)
            dialogBuilder.setView(dialogLayout)
            // show() returns the dialog, which is stored so it can be dismissed and so it blocks
            // compression.
            progressDialog = dialogBuilder.show()
        }
    }
    fun reloadData(){
        // Only asks the view model to delete the compressed file; nothing on screen is changed
        // here.
        viewModel.deleteCompressedFile()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any media-scan coroutine still pending.
        coroutineScope.cancel()
    }


    fun showErrorDialog() {
        context?.let {
            // No message is set here; the layout's own content is shown, and its H1 button only
            // dismisses.
            val dialogLayout = LayoutInflater.from(context).inflate(R.layout.g, null)
            val dialogBuilder = AlertDialog.Builder(it,com.example.resources.R.style.b)
            val set = dialogBuilder.create()
            dialogLayout?.findViewById<TextView>(R.id.H1)?.setOnClickListener {
                set.dismiss()
            }
            set.setView(dialogLayout)
            set.show()
        }

    }

}
