/*
 * Shows one hidden image as a pager page and offers unhide, delete, share and properties actions
 * for it. newInstance stores a HiddenFiles record or a FileDataClass in the arguments, onCreate
 * reads one of them back, and onViewCreated loads the image through Glide at a scaled size. Each
 * action runs on the fragment's MainScope-backed coroutine scope, which onDestroy cancels. File
 * and database work happens on the IO dispatcher, and removals are reported to callback on the
 * main thread. Sharing writes a copy whose location stays in the path field until onActivityResult
 * for request code 123 deletes it.
 */
package com.beldarex.hiderx.fragments

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.FileChangeListener
import app.ui.FileHelper
import app.ui.FileManager
import utils.KeyValueAdapter
import app.ui.binding2.DeleteDialogBinding
import app.ui.binding2.PhotoPageBinding
import app.ui.binding2.SortOptionsBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beldarex.hiderx.KeyValueModel
import com.beldarex.hiderx.R
import com.beldarex.hiderx.activity.CameraFolderActivity
import com.beldarex.hiderx.activity.FilemanagerActivity
import com.beldarex.hiderx.activity.PhotosActivity
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import listeners.FileRemovalListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewPagerFragment : Fragment() , CoroutineScope {
    /**
     * Backs the fragment's own launch calls through coroutineContext. onDestroy cancels it, so
     * unhide, delete, share, properties and bitmap work still pending stops with the fragment.
     */
    private val coroutineScope =MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    private var hiddenFile: HiddenFiles?=null
    private var fileData: FileDataClass?=null
    /**
     * Told about the shown item after a successful unhide or delete, so the host can drop the
     * page. When null, nothing is reported.
     */
    var callback:FileRemovalListener? = null
    /**
     * Inflated once, on first access, and reused afterwards, so every call to onCreateView returns
     * the same root view.
     */
    val binding by lazy { PhotoPageBinding.inflate(layoutInflater) }
    /**
     * Location of the copy made by shareFile, which onActivityResult deletes. shareFile sets it to
     * an empty string when the source itself is shared, so no file is deleted afterwards.
     */
    var path =""
    companion object Factory {
        /**
         * Only non-null arguments are stored. If both are given, onCreate keeps only the
         * HiddenFiles one because it checks that key first.
         */
        fun newInstance(fwl: HiddenFiles?, fd:FileDataClass?): ViewPagerFragment {
            val fragment = ViewPagerFragment()
            val bundle = Bundle().apply {
                fwl?.let { putSerializable("HIDDEN_FILE_EXTRA", it) }
                fd?.let { putParcelable("FILE_DATA_EXTRA", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * v decides whether the database is asked for an original path. When v is true and the DAO
     * returns a non-empty path, the file goes back there. Otherwise it goes to the hidden folder
     * under its own name, for example a file named a.jpg lands at hiddenFolder/a.jpg.
     */
    private fun unhideSelectedFiles(v:Boolean){
        launch {
            withContext(Dispatchers.IO){
                val changeListener = FileChangeListener(context)
                var result = false
                var path =""
                val fm = FileManager.hiddenFolder()
                val db = HiddenFilesDatabase.getDatabase(requireContext())
                // A null database takes the same branch as v == false, so the file then goes to
                // the folder location.
                if(db != null && v){
                    var pathO :String? = ""
                    hiddenFile?.let {
                        pathO = db.hiddenFilesDao().findOriginalPath(it.path)
                        path = if(TextUtils.isEmpty(pathO)){
                            "${fm?.path}/${it.name}"
                        }else{
                            pathO.toString()
                        }
                    }
                    // If both items were set, this block runs after the one above and its path
                    // wins.
                    fileData?.let {
                        pathO =  db.hiddenFilesDao().findOriginalPath(it.path)
                        path = if(TextUtils.isEmpty(pathO)){
                            "${fm?.path}/${it.name}"
                        }else{
                            pathO.toString()
                        }
                    }
                }else{
                    hiddenFile?.let {
                        path = "${fm?.path}/${it.name}"
                    }
                    fileData?.let {
                        path = "${fm?.path}/${it.name}"
                    }
                }
                // A successful move deletes the database row keyed by the old path and reports the
                // new path to the change listener. The result of the last move that ran decides
                // what follows.
                context?.let{
                    hiddenFile?.let {
                        result = FileManager.moveFile(it.path,path,null,requireContext()).also { isDeleted->
                            if(isDeleted){
                                db?.hiddenFilesDao()?.deleteByPath(it.path)
                                changeListener.notifyPathChanged(path)
                            }
                        }
                    }
                    fileData?.let {
                        result =FileManager.moveFile(it.path,path,null,requireContext()).also {isDeleted->
                            if(isDeleted){
                                db?.hiddenFilesDao()?.deleteByPath(it.path)
                                changeListener.notifyPathChanged(path)
                            }
                        }
                    }
                }
                // Logs one unhidden file, using the extension normalized from the source path.
                if(result){
                    val name = hiddenFile?.path ?: fileData?.path
                    val extension = FileHelper.normalizeExtension(name)
                    FileHelper.logFilesUnhidden(requireActivity(),extension,1)

                }
                // The removal callbacks run only when the move succeeded.
                if(result) withContext(Dispatchers.Main){
                    fileData?.let {data->
                        callback?.onFileDataRemoved(data)
                    }
                    hiddenFile?.let {data->
                        callback?.onHiddenFileRemoved(data)
                    }
                }
            }
        }
    }

    /**
     * Deletion counts as done when delete returns true or the file no longer exists, so a file
     * that was already missing still has its database row removed and still triggers the
     * callbacks.
     */
    private fun deleteSelectedFiles(){
        launch {
            withContext(Dispatchers.IO){
                var deleted = false
                hiddenFile?.let { files->
                    deleted = File(files.path).let { f -> f.delete() || !f.exists() }
                    if(deleted) HiddenFilesDatabase.getDatabase(requireContext())?.hiddenFilesDao()?.deleteByPath(files.path)
                }
                fileData?.let {data->
                    deleted = File(data.path).let { f -> f.delete() || !f.exists() }
                    if(deleted) HiddenFilesDatabase.getDatabase(requireContext())?.hiddenFilesDao()?.deleteByPath(data.path)
                }
                // The toast and callbacks need the main thread, so the work switches back from IO
                // here.
                if(deleted) withContext(Dispatchers.Main){
                    Toast.makeText(context,"file deleted successfully",Toast.LENGTH_SHORT).show()
                    fileData?.let {data->
                        callback?.onFileDataRemoved(data)
                    }
                    hiddenFile?.let {data->
                        callback?.onHiddenFileRemoved(data)
                    }
                }
            }
        }
    }

    /**
     * The dialog variable is assigned only after the click listeners are set. They read it when
     * clicked, so they dismiss the dialog that is actually shown.
     */
    private fun buildDeleteDialog(){
        val db = DeleteDialogBinding.inflate(layoutInflater)
        val view = db.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        db.cancelButton.setOnClickListener {
            dialog?.dismiss()
        }
        db.confirmButton.setOnClickListener {
            // R.id.d unhides to the recorded original path and R.id.b deletes the file. Any other
            // choice only closes the dialog.
            if(db.optionGroup.checkedRadioButtonId==R.id.d){
                unhideSelectedFiles(true)
            }else if(db.optionGroup.checkedRadioButtonId==R.id.b){
                deleteSelectedFiles()
            }
            dialog?.dismiss()
        }
        builder.setView(view)
        dialog = builder.show()
    }

    /**
     * Reuses the sort-options layout as an unhide dialog. Its description text acts as cancel and
     * its hint text acts as confirm.
     */
    private fun showUnhideDialog(){
        val uho = SortOptionsBinding.inflate(layoutInflater)
        val view = uho.root
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context)
        uho.footerText.text=getString(R.string.H)+"Unhide photos"
        uho.descriptionText.setOnClickListener {
            dialog?.dismiss()
        }
        uho.hintText.setOnClickListener {
            // R.id.Y1 unhides into the hidden folder without the database lookup, and R.id.Z1
            // restores to the original path. With neither selected, the dialog just closes.
            if(uho.optionGroup.checkedRadioButtonId==R.id.Y1){
                unhideSelectedFiles(false)
            }else if(uho.optionGroup.checkedRadioButtonId==R.id.Z1){
                unhideSelectedFiles(true)
            }
            dialog?.dismiss()
        }
        builder.setView(view)
        dialog = builder.show()
    }
    fun openUnhideDialog(){
        showUnhideDialog()
    }
    /**
     * Only these three host activity types are sent back. Any other host is left as it is.
     */
    fun goBack(){
        activity.let {
            when(it){
                is PhotosActivity -> {it.onBackPressed()}
                is CameraFolderActivity ->{it.onBackPressed()}
                is FilemanagerActivity -> {it.onBackPressed()}
            }
        }
    }
    /**
     * Any exception while inflating or showing the dialog is swallowed, so the call then has no
     * effect.
     */
    fun showDeleteDialog(){
        try {
            buildDeleteDialog()
        } catch (exp:Exception){

        }
    }
    fun showProperties(){
        displayProperties(hiddenFile,fileData)
    }

    /**
     * Glide decodes the file at width by height through override. onLoaded receives the bitmap in
     * onResourceReady, and onLoadCleared does nothing. With no context, nothing is loaded.
     */
    fun loadBitmap(filePath:String,width:Int,height:Int,onLoaded:(Bitmap)->Unit){
        launch {
            withContext(Dispatchers.IO){
                context?.let { mCx->
                    Glide.with(mCx)
                        .asBitmap()
                        .load(filePath)
                        .apply(RequestOptions()
                            .override(width, height))
                        .into(object : CustomTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                onLoaded.invoke(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                }
            }
        }
    }
    /**
     * Uses lifecycleScope rather than the fragment's own scope. The isAdded check skips the update
     * once the fragment has been detached.
     */
    fun setBitmapToImage(bitmap: Bitmap){
        lifecycleScope.launch {
            withContext(Dispatchers.Main){
                if(isAdded)
                binding.photoView.setImageBitmap(bitmap)
            }
        }
    }
    /**
     * 123 is the request code that shareFile passes to startActivityForResult. Any other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 123){
            // sharing finished: remove the temporary copy made for it
            lifecycleScope.launch (Dispatchers.IO){
                // If path is still the copy made for sharing, that copy is deleted on the IO
                // dispatcher.
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two extras are exclusive here. FILE_DATA_EXTRA is read only when HIDDEN_FILE_EXTRA
        // is absent, so at most one of hiddenFile and fileData is set.
        arguments?.let {bundle->
            if(bundle.containsKey("HIDDEN_FILE_EXTRA")){
                hiddenFile = bundle.getSerializable("HIDDEN_FILE_EXTRA") as HiddenFiles?
            }else{
                if(bundle.containsKey("FILE_DATA_EXTRA")){
                    fileData = bundle.getParcelable("FILE_DATA_EXTRA")
                }
            }
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before the superclass teardown, so coroutines launched by the
        // fragment stop first.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Target size is the screen in pixels, divided by the density when the density is above 1.
        // For example, 1080x2340 at density 2.75 gives 392x850. At density 1 or below, the full
        // pixel size is kept.
        val dm = view.resources.displayMetrics
        val d = dm.density
        // on dense screens load the image at the screen size divided by the density
        var multiplier = 1.0
        if (d > 1) {
            multiplier = (1 / dm.density).toDouble()
        }
        val width =  (dm.widthPixels * multiplier).toInt()
        val height = (dm.heightPixels * multiplier).toInt()
        // At most one of these loads runs, because onCreate sets only one of the two items.
        hiddenFile?.path?.let {
            loadBitmap(it,width,height){bitmap->
                setBitmapToImage(bitmap)
            }
        }
        fileData?.path?.let {
            loadBitmap(it,width,height){bitmap->
                setBitmapToImage(bitmap)
            }
        }
    }
    fun share(){
        shareFile()
    }
    /**
     * First sets the host activity's flag (setBypassLock, navigatingInternally or skipLock,
     * depending on its type), then builds the share on IO. Throwables from either part are
     * swallowed, so a failed share does nothing visible.
     */
    private fun shareFile(){
        try {
            when(activity){
                is PhotosActivity ->{
                    (activity as PhotosActivity).apply {
                        setBypassLock(true)
                    }
                }
                is CameraFolderActivity ->{ (activity as CameraFolderActivity).apply {
                    navigatingInternally = true
                }
                }
                is FilemanagerActivity -> {  (activity as FilemanagerActivity).apply {
                    skipLock = true
                }
                }
            }
            launch {
                withContext(Dispatchers.IO){
                    try {
                        var name =""
                        var path = ""
                        // the file is shared as a copy under its original name next to the hidden one
                        hiddenFile?.let {
                            name = it.name?:""
                            this@ViewPagerFragment.path = it.path.substringBeforeLast("/")+"/"+name
                            path = it.path
                        }
                        fileData?.let {
                            name = it.name?: ""
                            this@ViewPagerFragment.path = it.path.substringBeforeLast("/")+"/"+name
                            path = it.path
                        }
                        val file = File(this@ViewPagerFragment.path)
                        // When the copy path is the source itself, the source is shared as is and
                        // the field is cleared so nothing is deleted afterwards.
                        val sameFile = file.canonicalPath == File(path).canonicalPath
                        if (sameFile) this@ViewPagerFragment.path = ""
                        // The source stream is opened even when sameFile is true, so a missing
                        // source fails here and the intent is never sent.
                        val inStream = FileInputStream(File(path))
                        var outStream: FileOutputStream? = null
                        try {
                            if (!sameFile) {
                                // Passing false truncates any existing file at the copy path. The
                                // loop copies in 1024-byte chunks until read returns 0 or less,
                                // and the finally block closes both streams.
                                outStream = FileOutputStream(file, false)
                                val buffer = ByteArray(1024)
                                var length: Int
                                while (inStream.read(buffer).also { length = it } > 0) {
                                    outStream.write(buffer, 0, length)
                                }
                            }
                        } finally {
                            inStream.close()
                            outStream?.close()
                        }
                        // The content URI comes from FileProvider, using the authority in the
                        // string resource. It points at the copy, or at the source when sameFile
                        // is true. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                        context?.let {mContext ->
                            val fileUri: Uri =
                                FileProvider.getUriForFile(
                                    requireContext(),
                                    getString(com.example.resources.R.string.d),
                                    file.absoluteFile,
                                )
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "image/*"
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivityForResult(shareIntent, 123)
                        }
                    }catch (ignore:Throwable){

                    }
                }
            }
        }catch (exp:Throwable){

        }
    }

    /**
     * Builds five rows (name, size, path, last-modified time, original path) on IO, then shows
     * them in a light-themed MaterialDialog on the main thread. Missing names and sizes fall back
     * to Unknown and 0kb.
     */
    fun displayProperties(hidden: HiddenFiles?,fileDataClass: FileDataClass?){
        val list = ArrayList<KeyValueModel>()
        launch {
            withContext(Dispatchers.IO) {
                var path = ""
                var name = ""
                var originalPath = ""
                var size = ""
                hidden?.let {
                    path = it.path
                    name = it.name ?: "Unknown"
                    size = it.size ?: "0kb"
                    originalPath = it.originalPath ?: "Unknown"
                }
                // For file data, the original path is looked up only when the DAO reports the path
                // exists. Otherwise it stays empty, and a null lookup shows UnKnown.
                fileDataClass?.let { data ->
                    path = data.path
                    name = data.name ?: "Unknown"
                    size = data.size ?: "0kb"
                    val isOriginalPath = HiddenFilesDatabase.getDatabase(requireActivity()).hiddenFilesDao()
                        .exists(data.path)
                    if (isOriginalPath) {
                        originalPath = HiddenFilesDatabase.getDatabase(requireActivity()).hiddenFilesDao()
                            .findOriginalPath(data.path) ?: "UnKnown"
                    }
                }
                // File.lastModified returns 0 for a missing file, so such a file shows the epoch
                // time.
                val file = File(path)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(Date(file.lastModified()))
                list.add(
                    KeyValueModel(
                        activity?.resources?.getString(R.string.b),
                        name,
                    ),
                )
                list.add(
                    KeyValueModel(
                        activity?.resources?.getString(R.string.c),
                        size,
                    ),
                )
                list.add(
                    KeyValueModel(
                        activity?.resources?.getString(R.string.v),
                        path,
                    ),
                )
                list.add(
                    KeyValueModel(
                        activity?.resources?.getString(R.string.a),
                        FileHelper.formatMessageTime(calendar),
                    ),
                )
                list.add(
                    KeyValueModel(
                        activity?.resources?.getString(R.string.y),
                        originalPath,
                    ),
                )

                // The dialog is built after the list is complete. The positive button has an empty
                // handler and only closes the dialog.
                withContext(Dispatchers.Main) {
                    MaterialDialog.Builder(requireContext())
                        .title(R.string.B)
                        .theme(Theme.LIGHT)
                        .positiveText(R.string.x)
                        .onPositive { _, _ -> }
                        .adapter(KeyValueAdapter(list), null)
                        .build()
                        .show()
                }
            }
        }
    }
}
