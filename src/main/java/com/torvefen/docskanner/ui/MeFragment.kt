/*
 * Shows the user's documents in a docs list backed by DashboardViewModel and reacts to what the
 * view model sends back. Docs state arrives through docsLiveData and is passed to the docs view,
 * whose callbacks are wired to view model handlers. Commands go through handleCommand, which shows
 * dialogs, opens files or detail screens, or moves files to the trash folder, and PDF routes go
 * through onRoute. The fragment's own MainScope carries the trash coroutine and is cancelled in
 * onDestroy, and every return from the PDF viewer launcher reloads the history list.
 */
package com.torvefen.docskanner.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import navigation.NavigationUtils

import viewbinding.viewBinding

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import com.example.resources.AdShowGate
import com.simplemobiletools.commons.DatabaseforTrash
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.scanMediaFiles
import com.itextpdf.text.pdf.PdfReader
import com.torvefen.docskanner.R
import com.torvefen.docskanner.databinding.FragmentMeBinding
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardRoutes
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardViewModel
import com.torvefen.docskanner.ui.dashboard.fragment.FragmentAction
import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.DocsUiState

import dialogs.DialogBody
import dialog.DialogConfig

import app.core.AnalyticsLogger
import app.core.TrashDatabase
import extensions.hide
import extensions.show
import app.ui.injection.FunctionObserver
import app.ui.injection.MeHiltFragment

import mvi.Command
import mvi.Route

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import java.io.File
import java.io.IOException

/**
 * Delegating to MainScope makes launch run on the main dispatcher, and the scope lives until
 * onDestroy rather than the view lifecycle.
 */
class MeFragment : MeHiltFragment(R.layout.fragment_docs_me), CoroutineScope by MainScope() {
    override val viewBinding: FragmentMeBinding by viewBinding(FragmentMeBinding::bind)
    override val viewModel: DashboardViewModel by viewModels()

    /**
     * Runs the base loading and starts observing the docs UI state
     * coming from [DashboardViewModel].
     */
    override fun onStartLoad() {
        // Running inside with(viewModel) puts the view model in receiver position, so the
        // startObservingDocs extension can be called, while super.onStartLoad still calls the base
        // fragment.
        with(viewModel) {
            super.onStartLoad()
            startObservingDocs()
        }
    }

    /**
     * Initializes the document list UI and sets click listeners.
     */
    override fun onSetupViews() {
        super.onSetupViews()
        initDocsView()
        bindClickListeners()

    }

    /**
     * Handles UI commands emitted by the view model.
     *
     * @param command Command to handle
     */
    override fun handleCommand(command: Command) {
        super.handleCommand(command)
        // Commands not listed here are handled only by the super call; OpenDocument is sent to
        // moveToRecycleBin.
        when (command) {
            is FragmentAction.ApplyConfig -> showDialog(command.config)



            is FragmentAction.ShowDocument -> openDocFile(command.docModel)
            is FragmentAction.OpenPath -> navigateToDetail(command.path)

            is FragmentAction.OpenDocument -> moveToRecycleBin(command.item)

        }
    }

    /**
     * Opens a PDF route unless the file is encrypted or unreadable.
     */
    override fun onRoute(route: Route) {
        super.onRoute(route)
        if (route is DashboardRoutes.OpenPdf) {
            val path = route.file.path
            // isPdfEncrypted also returns true when the file cannot be read, so unreadable PDFs
            // get the same "locked" toast instead of navigation.
            if (!isPdfEncrypted(path)) {
                NavigationUtils.navController(this)
                    .navigate(MainNavDirections.factory.toPdfViewer(route.file))
            } else {
                Toast.makeText(context, "PDF is locked", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Called when UI requests a manual data refresh.
     *
     * Reloads the history list.
     */
    override fun onRefreshData() {
        super.onRefreshData()
        viewModel.loadHistoryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any trash move still running, and its closing loadHistoryData
        // call is then skipped.
        cancel()
    }

    /**
     * Configures navigation button behavior.
     */
    fun bindClickListeners() {
        with(viewBinding) {
            // closeIcon opens the view-all screen and badgeIcon acts as back; each logs an
            // analytics event first.
            closeIcon.setOnClickListener { view -> onViewAllClick(view) }
            badgeIcon.setOnClickListener { view -> onToolbarBackClick(view) }
        }
    }

    /**
     * Logs the click and opens the "view all" screen.
     */
    private fun onViewAllClick(v: View) {
        AnalyticsLogger.logEvent(context, "me_screen", "action", "view_all")

        NavigationUtils.navController(this)
            .navigate(MainNavDirections.factory.toViewAll())
    }

    fun navigateToHome() {
        // runCatching swallows any exception from navigate, so a failed navigation to home does
        // nothing.
        runCatching {
            NavigationUtils.navController(this)
                .navigate(MainNavDirections.factory.toHome())
        }
    }


    /**
     * Logs the click and performs a back press on the hosting activity.
     */
    private fun onToolbarBackClick(v: View) {
        AnalyticsLogger.logEvent(context, "me_screen", "action", "toolbar_back")
        activity?.onBackPressed()
    }


    /**
     * Observes the docs UI state of the view model.
     */
    fun DashboardViewModel.startObservingDocs() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed; the cast
        // throws if the live data emits anything other than DocsUiState.
        docsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { uiState -> applyDocsUiState(uiState as DocsUiState) }
        )
    }

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; the result is ignored and any return reloads history.
     */
    private val pickerLauncher=
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                result->
            viewModel.loadHistoryData()
        }

    /**
     * Passes the UI state coming from DashboardViewModel to the docs view.
     */
    private fun applyDocsUiState(uiState: DocsUiState) {
        viewBinding.docsView.setUiState(uiState)
        viewBinding.docsView.setViewType(2)
        viewBinding.docsView.setScreenName("me_screen")

    }

    /**
     * Defines how the inner docs list reacts when listing becomes empty.
     */
    fun createEmptyStateListener(): (Boolean) -> Unit {
        // The returned lambda hides the title when the list is empty (true) and shows it
        // otherwise.
        return { isEmpty -> setTitleVisible(isEmpty) }
    }

    /**
     * Shows or hides the title depending on empty/non-empty state.
     *
     * @param isEmpty Whether docs list is empty
     */
    private fun setTitleVisible(isEmpty: Boolean) {
        if (isEmpty) {
            viewBinding.rlTitle.hide()
        } else {
            viewBinding.rlTitle.show()
        }
    }

    /**
     * Initializes DocsView:
     * - Callbacks set to ViewModel handlers
     * - Empty state behavior configured
     * - Bottom bar height set through DashboardActivity API
     */
    fun initDocsView() {
        // The cast throws if the fragment is hosted by another activity or is detached.
        with(viewBinding.docsView) {
            (activity as DashboardActivity).setBottomBarHeight(30)

            // These are bound references, so every docs view event goes to this fragment's view
            // model instance.
            setOnDocClickListener(viewModel::onDocClicked)
            setDeleteListener(viewModel::onDeleteClick)
            setCompressListener(viewModel::onCompressClick)
            setEditListener(viewModel::onEditScreen)
            setShareFileListener(viewModel::onShareClicked)
            setOnEmptyState(createEmptyStateListener())
        }
    }
    fun openDocFile(docModel: DocModel) {
        val pdfPath = File(docModel.path)
        // Checking activity first keeps requireActivity from throwing when the fragment is
        // detached.
        if (activity != null) {
            // When the config is not disabled the viewer opens at once; otherwise opening is
            // passed as a callback to AdShowGate. Both paths use pickerLauncher so history reloads
            // on return.
            if (!RemoteConfigUtils.isDisabled(requireActivity())) {
                DashboardFragment.openPdfViewer(pdfPath,pickerLauncher)
            } else {
                AdShowGate.showAdIfEligible(requireActivity()) { DashboardFragment.openPdfViewer(pdfPath,pickerLauncher) }
            }
        }
    }

    fun isPdfEncrypted(filePath: String): Boolean {
        var pdf: PdfReader? = null
        // Only IOException is caught; other exceptions propagate after the finally block runs.
        return try {
            pdf = PdfReader(filePath)
            pdf.isEncrypted
        } catch (e: IOException) {
            true // Assume it's encrypted on failure
        } finally {
            // pdf stays null if the constructor threw, so close runs only for a reader that was
            // opened.
            pdf?.close()
        }
    }

    fun moveToRecycleBin(docFile: DocModel) {
        // trashDir stays empty when the source file does not exist; renameTo on a missing file
        // returns false, so nothing is recorded.
        var trashDir = ""
        launch {
            // The rename, database insert and scan run on the IO dispatcher; control returns to
            // the main thread afterwards, even after the early return.
            withContext(Dispatchers.IO) {
                if (TextUtils.isEmpty(docFile.path)) return@withContext
                val existingFile = File(docFile.path)
                if (existingFile.exists()) {
                    trashDir = context?.let { ThemeUtils.getTrashDirectory(it) } + "/" + docFile.name
                }
                val newfile = File(trashDir)

                if (existingFile.renameTo( newfile)) {
                    // The record stores the new trash path, the original path and the move time in
                    // milliseconds.
                    val trash = TrashDatabase(trashDir, docFile.path, System.currentTimeMillis())
                    context?.let { ctx ->
                        DatabaseforTrash.getDatabase(ctx)?.trashDao?.insert(trash)
                        // Both the old and new paths are passed to scanMediaFiles, so both
                        // locations are rescanned.
                        scanMediaFiles(
                            ctx,
                            arrayOf(docFile.path, trashDir),
                            arrayOf("")
                        )
                    }
                }
            }
            // Reloads history on the main thread whether or not the move succeeded.
            viewModel.loadHistoryData()
        }
    }

    fun navigateToDetail(path: String) {
        val directions = MainNavDirections.factory.toDetail(path = path)
        NavigationUtils.navController(this).navigate(directions)
    }

    fun showDialog(config: DialogConfig) {
        val context: Context? = context

        // No dialog is shown when the fragment is not attached.
        if (context == null) return

        val inflater = LayoutInflater.from(context)
        // The layout is inflated with a null parent because the dialog supplies its own container
        // through setView.
        val view: View = inflater.inflate(R.layout.docs_confirm_dialog, null)

        val dialog = AlertDialog.Builder(context, com.example.resources.R.style.b)
            .create()
        dialog.setView(view)

        // Only text bodies fill the message view; other body types leave the layout's default
        // content.
        if (config.body is DialogBody.Text) {
            val text = view.findViewById<TextView>(R.id.u0)
            if (text != null) {
                text.text = (config.body as DialogBody.Text).text
            }
        }
        val positive = view.findViewById<TextView>(R.id.H1)
        if (positive != null) {
            positive.text = config.positiveText
        }
        val negative = view.findViewById<TextView>(R.id.l1)
        if (negative != null) {
            negative.text = config.negativeText
        }

        // Set click listeners
        view.findViewById<TextView>(R.id.H1).setOnClickListener { v ->
            if (config.positiveAction != null) {
                config.positiveAction?.invoke()
            }
            // The dialog is dismissed after the positive action runs, or right away when no action
            // is set.
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.l1).setOnClickListener { v ->
            if (config.negativeAction != null) {
                config.negativeAction?.invoke()
            }
            // The negative button follows the same rule, running its optional action and then
            // dismissing.
            dialog.dismiss()
        }

        // The views are filled and listeners set before show, so the dialog appears complete.
        dialog.show()
    }
}
