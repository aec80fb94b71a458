/*
 * Shows the entries of a Trash folder under the app's external files directory in an
 * ItemsListFragment and lets the user restore or permanently delete them. onCreate lists the
 * folder on an IO coroutine and switches to the main thread only to reveal the restore and delete
 * buttons. Meanwhile it builds and attaches the fragment, passing a pdf-only filter when the
 * launching intent carries the scandoc flag. Restore and delete swap the bottom tools for a
 * select-all bar and set dontGoBack, so the next back press closes the fragment's trash action
 * mode instead of leaving; onLongClicked(true) swaps them back.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.simplemobiletools.commons.ActivityCallbacks
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.databinding.ActivityTrashLayoutBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager

import java.io.File
import java.io.FilenameFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashActivity : BaseParentActivityFileManager(), ActivityCallbacks,CallbacksFromFragmentToMainActivity{

    val binding : ActivityTrashLayoutBinding by lazy {
        ActivityTrashLayoutBinding.inflate(layoutInflater)
    }
    /**
     * True only when the intent extra is set; then both the initial listing and the fragment keep
     * only names ending in "pdf".
     */
    var isFromScandoc: Boolean = false
    var itemsListFragtment: ItemsListFragment? = null
    /**
     * While true, back closes the trash action mode instead of finishing; set by restore and
     * delete, cleared by back, onLongClicked(true) and dontGoBack().
     */
    var dontGoBack: Boolean = false
    var path = ""
    /**
     * Assigned only inside the IO coroutine in onCreate, so the click handlers check isInitialized
     * and a tap before that runs does nothing.
     */
    lateinit var directory:File

    /**
     * Clears the flag, so the next back press finishes the activity normally.
     */
    override fun dontGoBack() {
        dontGoBack = false
    }

    fun hideTheAd(){
        hideAd()
    }

    fun resumeAndShowTheAd() {
        resumeAndShowAd()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // make sure the window's decor view exists before theming
        this.window.decorView
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val intent = intent
        isFromScandoc = intent != null && intent.getBooleanExtra("OPENING_TRASH_FOR_SCANDOC", false)

        // Tests the suffix only: "a.pdf" passes, and so does a name such as "notpdf" with no dot.
        val filter =
            FilenameFilter { _, filename -> filename.endsWith("pdf") }

        CoroutineScope(Dispatchers.IO).launch {
            // path set here
            path = "${getExternalFilesDir(null)}/Trash"
            directory = File(path)
            val listFiles = if (isFromScandoc) {
                directory.listFiles(filter)
            } else {
                directory.listFiles()
            }
            CoroutineScope(Dispatchers.Main).launch {
                // A missing folder gives null from listFiles, and an empty one gives size 0; in
                // both cases the buttons are not made visible here.
                if (listFiles != null && listFiles.size != 0) {
                    binding.restoreItem.visibility = View.VISIBLE
                    binding.deletePermanently.visibility = View.VISIBLE
                }
            }
        }

        loadBannerAd(39)
        resumeAndShowTheAd()

        binding.backkIcon.setOnClickListener {
            super.onBackPressed()
        }

        binding.restoreItem.setOnClickListener {
            setResult(Activity.RESULT_OK)
            if(::directory.isInitialized){
                CoroutineScope(Dispatchers.IO).launch {
                    // Lists every entry without the pdf filter, even when opened for scandoc.
                    val listFiles = directory.listFiles()
                    CoroutineScope(Dispatchers.Main).launch {
                        if (listFiles != null && listFiles.size != 0) {
                            dontGoBack = true
                            binding.slctAllTrash.visibility = View.VISIBLE
                            binding.lastTrashTools.visibility = View.GONE
                            itemsListFragtment?.restoreTrash()
                        }
                    }
                }
            }

        }

        binding.deletePermanently.setOnClickListener {
            setResult(Activity.RESULT_OK)
            if(::directory.isInitialized){
                CoroutineScope(Dispatchers.IO).launch {
                    val listFiles = directory.listFiles()
                    if (listFiles != null && listFiles.size != 0) {
                        dontGoBack = true
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.slctAllTrash.visibility = View.VISIBLE
                            binding.lastTrashTools.visibility = View.GONE
                            // With items selected only those go for good; with none the whole bin is emptied.
                            val selected = itemsListFragtment?.mainAdapter?.selectedFileDirItems
                            // Example: two selected files leave the action mode and delete just
                            // those two; with no selection emptyTrash handles everything.
                            if (selected.isNullOrEmpty()) itemsListFragtment?.emptyTrash()
                            else itemsListFragtment?.let { it.mainAdapter?.finishActMode(); it.deleteFiles(selected) }
                        }
                    }
                }
            }
        }
        binding.settingBin.setOnClickListener{
            itemsListFragtment?.settingBin()
        }
        binding.trashSelectAll.setOnClickListener{
            itemsListFragtment?.selectAll()
        }
        //replacing frgaments on again creating activity
        if(itemsListFragtment == null || (itemsListFragtment != null && !itemsListFragtment!!.isAdded)){
            path = "${getExternalFilesDir(null)}/Trash"
            itemsListFragtment= ItemsListFragment.newInstance( 20,path)
            itemsListFragtment?.setFromTrash(this)
            //just to filter pdf files only when opended from scandoc to get pdf files from trash bin
            if(isFromScandoc){
                itemsListFragtment?.setFileFilter(filter)
            }

            if(itemsListFragtment != null && !itemsListFragtment!!.isAdded) {
                try {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_hold, itemsListFragtment!!).commit()
                } catch (e: Exception) {

                }
            }
        }

    }

    override fun onLongClicked(islong:Boolean){
        if(islong){
            dontGoBack = false
            binding.slctAllTrash.visibility = View.GONE
            binding.lastTrashTools.visibility = View.VISIBLE
            // Rebuilds the path rather than reading directory, so it works before the IO coroutine
            // has assigned it; this listing runs on the calling thread and ignores the filter.
            val getPath = "${getExternalFilesDir(null)}/Trash"
            val listfiles = File(getPath).listFiles()
            if (listfiles != null && listfiles.size != 0){
                binding.restoreItem.visibility = View.VISIBLE
                binding.deletePermanently.visibility = View.VISIBLE
            }else{
                binding.restoreItem.visibility = View.GONE
                binding.deletePermanently.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // Example: after restore sets the flag, the first back press only closes the action mode
        // and the second one leaves.
        if(dontGoBack){
            dontGoBack= false
            itemsListFragtment?.closedummyactionmodeForTrash()
        }else{
            super.onBackPressed()
        }
    }

    override fun sortByVisibility(status: Boolean) {

    }

    override fun threedotVisibility(status: Boolean) {

    }

    override fun infoVisibility(status: Boolean) {

    }

    override fun changeLayout(isLinear:Boolean) {
    }

    override fun changeSelectAllState(select: Boolean){
        // Keeps the select-all checkbox in step with the state passed in.
        binding.trashSelectAll.setChecked(select)
    }

}
