/*
 * Shows a list of file records in a RecyclerView, one row per FileMetaData, with a selection
 * background, a 0% or 100% progress label and an icon chosen from the record's type or name. The
 * init block builds two boolean lists, progress and selected, with one entry per file, and
 * bindItems reads them by the row's adapter position, so files must be non-null when the adapter
 * is built. markAllComplete sets every progress entry to true and redraws all rows. When
 * multiSelect is true, tapping a row turns its path into a FileProvider content URI and starts a
 * viewer chosen by the file's type, or the package installer for apks.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R as ResourcesR
import app.media.ImageLoader
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import java.io.File
import java.net.URLConnection

/**
 * files is nullable, but getItemCount, markAllComplete and init all dereference it with !!, so a
 * null list throws at construction.
 */
class FileListAdapter(
    var files: ArrayList<FileMetaData>?, var context: Context?,
    var multiSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both lists stay index-aligned with files, and bindItems indexes them by adapterPosition.
     * Entry i of progress drives the "0%"/"100%" label, and entry i of selected drives the row
     * background.
     */
    var progress: ArrayList<Boolean>?
    var selected: ArrayList<Boolean>?

    // Asks for the install-unknown-apps permission if it is missing, then opens the package installer.
    private fun openFileWithInstaller(context: Context, uri: Uri) {
        // When the app may not yet request installs, it opens the per-app settings screen first.
        // startActivity does not wait for the user, so the installer intent below is started right
        // after it either way.
        if (!context.packageManager.canRequestPackageInstalls()) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            // The "package:" data URI points the settings screen at this app's own entry rather
            // than a general list.
            context.startActivity(intent.setData(Uri.parse(String.format("package:%s", context.packageName))))
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // The read-grant flag lets the receiving installer open the FileProvider content URI,
        // which it could not read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // This extra tells the installer that the package does not come from an unknown source.
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        intent.data = uri
        context.startActivity(intent)
    }

    override fun getItemCount(): Int {
        // The count comes from files, so rows can exceed the progress and selected lists only if
        // files changes after construction.
        return files!!.size
    }

    /**
     * position is not used; bindItems reads the holder's adapterPosition itself.
     */
    fun bindItem(holder: FileViewHolder, position: Int) {
        holder.bindItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_file, parent, false)
        return FileViewHolder(v)
    }

    fun markAllComplete() {
        // Loops over the files indices, which match the progress entries built in init. With three
        // files, every entry ends up true and each row then shows "100%".
        for (i in files!!.indices) {
            progress?.set(i, true)
        }
        // A full refresh is used because every row's label may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns FileViewHolder.
        bindItem(holder as FileViewHolder, position)
    }

    /**
     * An inner class so it can read the adapter's files, context, progress, selected and
     * multiSelect directly.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_file_name)
        var iconView: ImageView = itemView.findViewById(R.id.iv_file_icon)
        var textView: TextView = itemView.findViewById(R.id.tv_file_progress)
        fun bindItems() {
            // An empty or null list skips binding entirely, leaving the recycled row's old content
            // in place.
            if (files != null && files!!.size > 0) {
                val done = selected!![adapterPosition]
                if (done) itemView.background = ContextCompat.getDrawable(
                    context!!, R.drawable.bg_item_selected)
                else itemView.background = ContextCompat.getDrawable(
                    context!!, R.drawable.bg_item_default)
                // Only two states exist: true shows "100%", false shows "0%".
                val complete = progress!![adapterPosition]
                textView.text = if (complete) "100%" else "0%"
                if (files != null) {
                    val name = files?.get(adapterPosition)?.name
                    val path = files?.get(adapterPosition)?.path
                    val type = files?.get(adapterPosition)?.type
                    // With a path, the icon is picked from type; without one, it falls back to the
                    // file name suffix alone.
                    if (path != null) {
                        nameView.text = name
                        if (type == null) {
                            iconView.setImageResource(R.drawable.ic_file)
                        } else if (type == "video" || type == "image") {
                            // Images and videos get a thumbnail loaded from the file path; audio
                            // uses the record's imageUri instead.
                            ImageLoader.loadFile(iconView, path)
                        } else if (type == "audio") {
                            val uri = files?.get(adapterPosition)?.imageUri
                            ImageLoader.loadUri(iconView, uri)
                        } else if (type == "apk") {
                            val drawable = files?.get(adapterPosition)?.icon
                            // For apks the record's icon must be non-null, or the !! throws during
                            // binding.
                            iconView.setImageDrawable(drawable!!)
                        } else {
                            // Unlisted types are matched by suffix. For example, "cv.docx" gets
                            // the doc icon, and "a.vcf" gets the contact icon.
                            if (name!!.endsWith(".pdf")) {
                                iconView.setImageResource(ResourcesR.drawable.ic_pdf)
                            } else if (name.endsWith(".docx")) {
                                iconView.setImageResource(R.drawable.ic_doc)
                            } else if (name.endsWith(".vcf")) {
                                iconView.setImageResource(R.drawable.ic_contact)
                            } else iconView.setImageResource(R.drawable.ic_file)
                        }
                    } else {
                        nameView.text = name
                        // Without a path, audio files are recognised by extension only, so
                        // "song.ogg" gets the audio icon.
                        if (name!!.endsWith(".pdf")) {
                            iconView.setImageResource(ResourcesR.drawable.ic_pdf)
                        } else if (name.endsWith(".mp3") ||
                            name.endsWith(".m4a") || name.endsWith(".aac") || name.endsWith(".ogg")
                        ) {
                            iconView.setImageResource(R.drawable.ic_audio)
                        } else if (name.endsWith(".docx")) {
                            iconView.setImageResource(R.drawable.ic_doc)
                        } else {
                            iconView.setImageResource(R.drawable.ic_file)
                        }
                    }
                    // A new listener is set on each bind, replacing the previous one. It reads
                    // adapterPosition at click time, so it opens whichever record the row shows
                    // then.
                    itemView.setOnClickListener {
                        // When multiSelect is false, taps do nothing; the same is true when the
                        // record has no path.
                        if (multiSelect) {
                            val path_ = files?.get(adapterPosition)?.path
                            val type_ = files?.get(adapterPosition)?.type
                            if (path_ != null) {
                                if (type_ != null) {
                                    when (type_) {
                                        "image" -> {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.setDataAndType(
                                                FileProvider.getUriForFile(context!!,
                                                    context!!.getString(ResourcesR.string.file_provider_authority),
                                                    File(path_)), "image/*")
                                            // FLAG_ACTIVITY_NEW_TASK is needed because context may
                                            // not be an Activity, and the grant flags let the
                                            // viewer read the content URI.
                                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                            context?.startActivity(intent)
                                            return@setOnClickListener
                                        }
                                        "audio" -> {
                                            val intent2 = Intent(Intent.ACTION_VIEW)
                                            intent2.setDataAndType(
                                                FileProvider.getUriForFile(context!!,
                                                    context!!.getString(ResourcesR.string.file_provider_authority),
                                                    File(path_)), "$type_/*")
                                            intent2.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                            context?.startActivity(intent2)
                                            return@setOnClickListener
                                        }
                                        "pdf" -> {
                                            // A missing viewer makes startActivity throw
                                            // ActivityNotFoundException, which the catch turns
                                            // into a toast.
                                            try {
                                                val pdfURI = FileProvider.getUriForFile(context!!,
                                                    context!!.getString(ResourcesR.string.file_provider_authority),
                                                    File(path_))
                                                val intent3 = Intent(Intent.ACTION_VIEW)
                                                intent3.setDataAndType(pdfURI, "application/pdf")
                                                intent3.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                                context?.startActivity(intent3)
                                                return@setOnClickListener
                                            } catch (e: Exception) {
                                                Toast.makeText(
                                                    context,
                                                    "No apps found to open such a document",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                return@setOnClickListener
                                            }
                                        }
                                        "docx" -> {
                                            try {
                                                val docURI = FileProvider.getUriForFile(context!!,
                                                    context!!.getString(ResourcesR.string.file_provider_authority),
                                                    File(path_))
                                                val docintent = Intent(Intent.ACTION_VIEW)
                                                docintent.setDataAndType(docURI, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                                                docintent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                                context?.startActivity(docintent)
                                                return@setOnClickListener
                                            } catch (e: Exception) {
                                                Toast.makeText(
                                                    context,
                                                    "No apps found to open such a document",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                return@setOnClickListener
                                            }
                                        }
                                        "apk" -> {
                                            try {
                                                val outputMediaFileUri =
                                                    FileProvider.getUriForFile(context!!,
                                                        context!!.getString(ResourcesR.string.file_provider_authority),
                                                        File(path_))
                                                // Hands the content URI to openFileWithInstaller,
                                                // which may first show the unknown-sources settings.
                                                openFileWithInstaller(context!!, outputMediaFileUri)
                                                return@setOnClickListener
                                            } catch (e: Exception) {
                                                // Failures in the apk branch show a short message.
                                                Toast.makeText(
                                                    context,
                                                    "Unable to open the installer",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                return@setOnClickListener
                                            }
                                        }
                                        "video" -> {
                                            val videoIntent = Intent(Intent.ACTION_VIEW)
                                            videoIntent.setDataAndType(
                                                FileProvider.getUriForFile(context!!,
                                                    context!!.getString(ResourcesR.string.file_provider_authority),
                                                    File(path_)), "$type_/*")
                                            videoIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                            context?.startActivity(videoIntent)
                                            return@setOnClickListener
                                        }
                                    }
                                }
                                // Any other type: guess the MIME type from the file name.
                                try {
                                    // The guess comes from the name's extension; for example,
                                    // "notes.txt" yields "text/plain". Records whose type is null
                                    // or not one of the listed types reach this path.
                                    val mimeType =
                                        URLConnection.guessContentTypeFromName(files?.get(adapterPosition)?.name!!)
                                    val outputMediaFileUri =
                                        FileProvider.getUriForFile(context!!,
                                            context!!.getString(ResourcesR.string.file_provider_authority),
                                            File(path_))
                                    val intent4 = Intent(Intent.ACTION_VIEW)
                                    // toString is applied to the guessed value before it is set as
                                    // the intent's type.
                                    intent4.setDataAndType(outputMediaFileUri, mimeType.toString())
                                    intent4.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context?.startActivity(intent4)
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        "No apps found to open such a document",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    init {
        // Every file starts unsent and unselected: n files give n false entries in each list.
        progress = ArrayList()
        for (i in files!!.indices) {
            progress?.add(false)
        }
        selected = ArrayList()
        for (i in files!!.indices) {
            selected?.add(false)
        }
    }
}
