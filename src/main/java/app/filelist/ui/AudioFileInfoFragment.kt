/*
 * Shows the activity's audio list in a vertical list with dividers, and lets callers add an audio
 * file to a shared file selection or remove one from it. onCreate fetches two activity-scoped view
 * models. onViewCreated attaches the adapter and starts observing the audio LiveData, and each
 * update either fills the list and count text or shows the empty view instead. adddAudio and
 * scanAudio build a FileMetaData tagged "audio" and change the selection, then observe the
 * selection again so the parent fragment hears the new count.
 */
package app.filelist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AudioListAdapter
import app.binding.FileInfoBinding
import app.media.hideView
import app.media.showView
import app.media2.MediaViewModel
import app.model2.SongData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class AudioFileInfoFragment : Fragment() {

  var recyclerView: RecyclerView? = null
  var adapter: AudioListAdapter? = null
  var sharedViewModel: MediaViewModel? = null
  private var fileInfoViewModel: FileInfoViewModel? = null
  /**
   * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
   * returns the same root view.
   */
  private val binding by lazy {
    createBinding()
  }

  private fun createBinding() = FileInfoBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireActivity throws when the fragment is detached, hence the check; both view models are
    // scoped to the activity, so anything else using the same activity gets the same instances.
    if (activity != null) {
      sharedViewModel = ViewModelProvider(requireActivity())[MediaViewModel::class.java]
      fileInfoViewModel = ViewModelProvider(requireActivity())[FileInfoViewModel::class.java]
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initRecyclerView(view)
  }

  private fun initRecyclerView(requireView: View) {
    recyclerView = requireView.findViewById(R.id.recyclerView)
    recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    recyclerView?.addItemDecoration(
      DividerItemDecoration(
        context, DividerItemDecoration.VERTICAL
      )
    )

    adapter = AudioListAdapter(
      recyclerView as RecyclerView, this
    )
    recyclerView?.adapter = adapter

    // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; a null
    // value becomes an empty list, which shows the empty view.
    sharedViewModel?.audios?.observe(viewLifecycleOwner){
      updateAudioList(it ?: ArrayList())
    }
  }
  private fun updateAudioList(songs: ArrayList<SongData>) {
    if (songs.isNotEmpty()) {
      // For example, 3 songs give "3 " followed by the label string.
      binding.countText.text = "${songs.size} ${getString(R.string.audio_count_label)}"
      recyclerView?.let {
        showView(
          it
        )
      }
      // The whole list is replaced and redrawn at once.
      adapter?.items = songs
      adapter?.notifyDataSetChanged()
      hideView(binding.emptyView)
    } else {
      recyclerView?.let {
        hideView(
          it
        )
      }

      showView(binding.emptyView)

    }
  }

  // Removes the audio from the selected files and reports the new count to the parent.
  fun scanAudio(audioDataClass: SongData?) {
    if (audioDataClass != null) {
      val audioFile = FileMetaData(
        absoluteFilePath = audioDataClass.data,
        fileName = audioDataClass.name,
        thumbnailUri = audioDataClass.imageUri,
        displayText = null,
        tag = "audio",
      )

      // viewLifecycleOwner throws when there is no view, so this must run while the view exists.
      // Removing that owner's observers before observing again leaves one selection observer;
      // without it each call would add another and the parent would be notified repeatedly.
      fileInfoViewModel?.remove(audioFile)
      fileInfoViewModel?.files?.removeObservers(viewLifecycleOwner)
      fileInfoViewModel?.files?.observe(viewLifecycleOwner) { files ->
        notifyParentAudioCount(files)
      }
    }
  }

  // Adds the audio to the selected files and reports the new count to the parent.
  fun adddAudio(audioDataClass: SongData?) {
    if (audioDataClass != null) {
      val audioFile = FileMetaData(
        absoluteFilePath = audioDataClass.data,
        fileName = audioDataClass.name,
        thumbnailUri = audioDataClass.imageUri,
        displayText = null,
        tag = "audio",
      )

      fileInfoViewModel?.add(audioFile)
      fileInfoViewModel?.files?.removeObservers(viewLifecycleOwner)
      fileInfoViewModel?.files?.observe(viewLifecycleOwner) { files ->
        notifyParentFileCount(files)
      }
    }
  }

  /**
   * runCatching swallows any exception from the parent callback. A null list reports nothing, an
   * empty list calls showEmpty, and two files call showCount(2); a parent that is not an
   * ImageParentCallback gets no call.
   */
  private fun notifyParentAudioCount(files: List<FileMetaData>?) {
    runCatching {
      if (files != null) {
        if (files.isNotEmpty()) {
          (parentFragment as? ImageParentCallback)?.showCount(files.size)
        } else {
          (parentFragment as? ImageParentCallback)?.showEmpty()
        }
      }
    }
  }

  /**
   * Same steps as notifyParentAudioCount, but observed after an add.
   */
  private fun notifyParentFileCount(files: List<FileMetaData>?) {
    runCatching {
      if (files != null) {
        if (files.isNotEmpty()) {
          (parentFragment as? ImageParentCallback)?.showCount(files.size)
        } else {
          (parentFragment as? ImageParentCallback)?.showEmpty()
        }
      }
    }
  }


}
