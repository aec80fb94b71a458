/*
 * Shows a list of transfer task entries in a RecyclerView, optionally with one native ad row
 * placed second. getItemCount and getItemViewType decide where the ad row goes. onCreateViewHolder
 * inflates a file row or an ad card from the view type, and onBindViewHolder hands each row to
 * FileViewHolder or AdViewHolder. File rows map adapter positions back to list indices by skipping
 * the ad slot, then set a thumbnail and a label from the entry's type. In full mode an action
 * button opens the file through a FileProvider URI and an ACTION_VIEW intent; the compact flag
 * swaps that button for a check mark with no click handling.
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager2
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import app.binding.CardContainerBinding
import java.io.File
import java.net.URLConnection
import app.media.ImageLoader
import app.media.NativeAdHelper
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.TaskDataClass

/**
 * items may be null, and a null or empty list shows no rows at all. ad only decides whether an ad
 * slot exists; the ad content itself is fetched in AdViewHolder. compact is read at bind time, so
 * a change affects only rows bound afterwards.
 */
class FileListAdapter2(
    var items: ArrayList<TaskDataClass>?,
    val context: Context,
    var compact: Boolean,
    var ad: NativeAd?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var startIndex: Int?=0
    var endIndex: Int?=0




    /**
     * Adds one row for the ad only when there is at least one entry. For example, 3 entries with
     * an ad give 4 rows and 3 without give 3. An empty or null list gives 0 even when an ad is
     * set.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) {
            0
        } else {
            if (ad!=null){
                (items?.size ?: 0)+1
            }
            else{
                (items?.size ?: 0)

            }
        }
    }

    /**
     * View type 1 means the ad row and is returned only for position 1 while ad is set; every
     * other position is type 0, a file row. With an ad, positions 0, 1, 2 and 3 map to entry 0,
     * the ad, entry 1 and entry 2.
     */
    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> {
                return 0
            }
            1 -> {
                return if (ad!=null) 1 else 0
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Holders are told apart by their class rather than by position; the file holders work out
     * their own list index from adapterPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            if (compact) {
                holder.bindItemNoClick()
            } else {
                holder.bindItem()
            }

        }
        else if (holder is AdViewHolder){
            holder.bindItems()
        }
    }

    /**
     * Any view type other than 0 builds an ad card from CardContainerBinding; getItemViewType only
     * ever yields 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType==0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layoutIdUpperD, parent, false)
            return FileViewHolder(itemView)
        } else{
            val itemView = CardContainerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return AdViewHolder(itemView)
        }
    }

    /**
     * The views are looked up as nullable, so if the layout lacks one of these ids, every use of
     * that view is skipped through the safe calls below.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView? = itemView.findViewById(R.id.viewIdUpperU1)
        val size: TextView? = itemView.findViewById(R.id.viewIdLowerD2)
        val action: TextView? = itemView.findViewById(R.id.viewIdUpperW1)
        val check: ImageView? = itemView.findViewById(R.id.viewIdLowerA1)
        val thumbnail: ImageView? = itemView.findViewById(R.id.viewIdUpperP)
        val container: RelativeLayout? = itemView.findViewById(R.id.viewIdUpperV0)
        val selectIcon: ImageView? = itemView.findViewById(R.id.viewIdUpperM)

        fun bindItem() {
            var position = -1;
            // Undoes the ad offset: with an ad, adapter position 2 becomes index 1 and position 0
            // stays 0. Position 1 would also map to index 0, but that slot has view type 1 and is
            // never bound by this holder.
            position = if (ad != null) {
                if (adapterPosition > 0) adapterPosition - 1 else adapterPosition
            } else {
                adapterPosition
            }
            // Skips binding when the position no longer maps to an entry, such as NO_POSITION (-1)
            // or a list that shrank since the last notify.
            if (position>=0 && position < (items?.size ?: 0)) {

                // selectIcon marks failed transfers; the !! expects the entry and its isFailed
                // value to be present.
                if (items?.get(position)?.isFailed!!) {
                    selectIcon?.visibility = View.VISIBLE
                } else {
                    selectIcon?.visibility = View.GONE
                }
                val ex = items?.get(position)?.type
                // The action button appears only once the entry is completed.
                if (items?.get(position)?.isCompleted!!) {
                    action?.visibility = View.VISIBLE
                } else {
                    action?.visibility = View.GONE
                }
                name?.text = items?.get(position)?.name
                size?.text = items?.get(position)?.size
                // The type string picks both the thumbnail source and the button label. A null
                // type is loaded from its path like media, while unrecognised types fall back to
                // the generic file icon.
                if (ex == null) {
                    thumbnail?.let { ImageLoader.loadFile(it, items?.get(position)?.path) }
                    action?.text = "OPEN"
                } else if (ex == "video" || ex == "image") {
                    thumbnail?.let { ImageLoader.loadFile(it, items?.get(position)?.path) }
                    action?.text = "View"
                } else if (ex == "audio") {
                    thumbnail?.let { ImageLoader.loadUri(it, Uri.parse("")) }
                    action?.text = "Play"
                } else if (ex == "apk") {
                    // APK entries carry a ready bitmap in icon, so it is set directly instead of
                    // being loaded from the path.
                    thumbnail?.setImageBitmap(items?.get(position)?.icon)
                    action?.text = "Install"
                } else if (ex == "pdf") {
                    thumbnail?.setImageResource(com.example.resources.R.drawable.ic_pdf)
                    action?.text = "View"
                } else if (ex == "vcf") {
                    thumbnail?.setImageResource(R.drawable.ic_vcf)
                    action?.text = "open"
                } else if (ex == "docx") {
                    thumbnail?.setImageResource(R.drawable.ic_docx)
                    action?.text = "View"
                } else {
                    thumbnail?.setImageResource(R.drawable.ic_file)
                    action?.text = "OPEN"
                }
                // The listener works out the entry's current position on click and does nothing
                // when the row no longer maps to an entry.
                action?.setOnClickListener {
                    // Recomputed here rather than captured from binding, because the row may have
                    // moved between binding and the click.
                    val position = if (ad != null && adapterPosition > 0) adapterPosition - 1 else adapterPosition
                    if (position < 0 || position >= (items?.size ?: 0)) return@setOnClickListener
                    // Only a non-null path lets the click do anything; type then picks the
                    // handler, and a null or unrecognised type goes to the else branch.
                    val ex = items?.get(position)?.path
                    val type = items?.get(position)?.type
                    if (ex != null) {
                        try {
                        // Each branch builds a content URI under the authority read from the app's
                        // string resources. The intents grant read and write access to that URI
                        // and add NEW_TASK, so the start also works when context is not an
                        // activity.
                        when (type) {
                            "apk" -> {
                                try {
                                    // getUriForFile throws when the path lies outside the
                                    // provider's configured roots; this branch then shows a
                                    // toast.
                                    val uri = FileProvider.getUriForFile(
                                        context,
                                        context.getString(com.example.resources.R.string.file_provider_authority), File(
                                            items?.get(position)?.path!!
                                        )
                                    )
                                    // APKs go to openWithPermissionCheck instead of a plain view
                                    // intent; an exception from it or from URI creation ends in
                                    // the install toast.
                                    openWithPermissionCheck(context, uri)


                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        "Unable to install this file",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            "pdf" -> {
                                try {

                                    val uri = FileProvider.getUriForFile(
                                        context,
                                        context.getString(com.example.resources.R.string.file_provider_authority), File(
                                            items?.get(position)?.path!!
                                        )
                                    )

                                    val intent = Intent(Intent.ACTION_VIEW)
                                    // A fixed MIME type lets PDF viewers claim the intent; if none
                                    // is installed, startActivity throws and the catch shows the
                                    // toast.
                                    intent.setDataAndType(uri, "application/pdf")
                                    intent.flags =
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context?.let {
                                        it.startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        "No apps found to open such a document",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            "docx" -> {
                                try {

                                    val uri = FileProvider.getUriForFile(
                                        context,
                                        context.getString(com.example.resources.R.string.file_provider_authority), File(
                                            items?.get(position)?.path!!
                                        )
                                    )

                                    val intent = Intent(Intent.ACTION_VIEW)
                                    // The standard docx MIME type, so document apps are offered.
                                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                                    intent.flags =
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context?.let {
                                        it.startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        "No apps found to open such a document",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                            "audio" -> {


                                val uri = FileProvider.getUriForFile(
                                    context,
                                    context.getString(com.example.resources.R.string.file_provider_authority),File(
                                        items?.get(position)?.path!!
                                    )
                                )

                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(uri, "$type/*")
                                intent.flags =
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)

                            }
                            "image" -> {

                                val uri = FileProvider.getUriForFile(
                                    context,
                                    context.getString(com.example.resources.R.string.file_provider_authority), File(
                                        items?.get(position)?.path!!
                                    )
                                )

                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(uri, "image/*")
                                intent.flags =
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                context?.let {
                                    it.startActivity(intent)
                                }
                            }
                            "video" -> {

                                val uri = FileProvider.getUriForFile(
                                    context,
                                    context.getString(com.example.resources.R.string.file_provider_authority), File(
                                        items?.get(position)?.path!!
                                    )
                                )

                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(uri, "$type/*")
                                intent.flags =
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                context?.let {
                                    it.startActivity(intent)
                                }
                            }


                            else -> {
                                // Any other type: guess the MIME type from the file name
                                try {
                                    val name = items?.get(position)?.name
                                    // guessContentTypeFromName returns null for unknown
                                    // extensions, and assigning that to a non-null String throws,
                                    // which this catch turns into the toast.
                                    val type: String =
                                        URLConnection.guessContentTypeFromName(name!!)
                                    val uri = FileProvider.getUriForFile(
                                        context,
                                        context.getString(com.example.resources.R.string.file_provider_authority), File(
                                            items?.get(position)?.path!!
                                        )
                                    )

                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.setDataAndType(uri, type)
                                    intent.flags =
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        context,
                                        "No apps found to open such a document",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                        }
                        } catch (e: Exception) {
                            // Catches failures from the branches that lack their own handler, with
                            // the same message as the document branches.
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

        /**
         * Compact counterpart of bindItem: the same index mapping and range check, but it shows
         * the check mark for completed entries instead of the action button and sets no click
         * listener.
         */
        fun bindItemNoClick() {
            var position=-1;
            position= if (ad!=null){
                if (adapterPosition>0) adapterPosition-1 else adapterPosition
            } else{
                adapterPosition
            }
            if (position>=0 && position < (items?.size ?: 0)) {

                if (items?.get(position)?.isFailed!!) {
                    selectIcon?.visibility = View.VISIBLE
                } else {
                    selectIcon?.visibility = View.GONE
                }
                val ex = items?.get(position)?.type
                if (items?.get(position)?.isCompleted!!) {
                    check?.visibility = View.VISIBLE
                } else {
                    check?.visibility = View.GONE
                }
                name?.text = items?.get(position)?.name
                size?.text = items?.get(position)?.size
                if (ex == null) {
                    // Unlike bindItem, a null type gets the generic icon here rather than a load
                    // from the path.
                    thumbnail?.setImageResource(R.drawable.ic_file)
                } else if (ex == "video" || ex == "image") {
                    thumbnail?.let { ImageLoader.loadFile(it, items?.get(position)?.path) }
                } else if (ex == "audio") {
                    thumbnail?.let { ImageLoader.loadUri(it, Uri.parse("")) }
                } else if (ex == "apk") {
                    thumbnail?.setImageBitmap(items?.get(position)?.icon)
                } else if (ex == "pdf") {
                    thumbnail?.setImageResource(com.example.resources.R.drawable.ic_pdf)
                } else if (ex == "docx") {
                    thumbnail?.setImageResource(R.drawable.ic_docx)
                } else if (ex == "vcf") {
                    thumbnail?.setImageResource(R.drawable.ic_vcf)
                } else {
                    thumbnail?.setImageResource(R.drawable.ic_file)
                }
            }
        }
    }

    inner class AdViewHolder(private val binding: CardContainerBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindItems(){
            // The ad is taken from the AdManager2 singleton, not from the adapter's ad field; when
            // that returns null, the card keeps whatever visibility it had.
            AdManager2.getInstance().getNativeAd()?.let {
                NativeAdHelper.populateNativeAdWithoutBody(it,
                    binding.nativeAd.adView
                )
                binding.card.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Starts the unknown-sources settings screen when the app cannot yet request installs, then
     * starts the install view intent right after in either case, so both activities are launched
     * back to back.
     */
    private fun openWithPermissionCheck(context: Context,uri:Uri) {
        // Check if permission is granted
        val packageManager = context.packageManager
        // canRequestPackageInstalls reports whether the user has allowed this app to install
        // packages.
        val permissionCheck = packageManager.canRequestPackageInstalls()

        if (!permissionCheck) {
            // If permission is not granted, open the settings screen
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", context.packageName)))
            context.startActivity(intent)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // EXTRA_NOT_UNKNOWN_SOURCE asks the installer to treat the package as not coming from an
        // unknown source; the read grant lets the installer open the content URI.
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        intent.setData(uri)
        context.startActivity(intent)
    }
}
