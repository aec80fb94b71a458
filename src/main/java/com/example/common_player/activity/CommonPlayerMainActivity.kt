package com.example.common_player.activity

import android.app.PictureInPictureParams
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.filter.FilterAdapter
import app.filter.FilterConfigLoader
import app.filter.FilterDataClass
import app.helpers.AppHelper
import app.helpers.AudioEffects
import com.example.common_player.CommonPlayerConfig
import com.example.common_player.viewmodal.ControllerViewModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.AppPreferences
import com.velvodor.fenster.VideoFilter
import com.velvodor.fenster.activity.MyApplication
import kotlinx.coroutines.launch
import player.databinding.CommonPlayerMainBinding
import player.databinding.ControllerBinding2
import player.databinding.LayoutFilterBinding
import app.progress.BookmarkAdapter
import app.progress.OptionBottomSheet
import app.progress.RenameDialog2
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.bookmark.BookMarkDataItem
import ui.viewmodel.VideoQueueViewModel
import ui.viewmodel.VideoQueueViewModelFactory
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import holder.PlayerHolder
import player.Player2
import com.example.common_player.ExoPlayerImplement
import com.example.common_player.backgroundservice.BackgroundServiceControl
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.RoomHistoryDataRepo
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.AudioManager
import androidx.media3.exoplayer.PlayerMessage
import controller.PlayerControl
import controller.ViewCallback
import app.ads2.AdManager
import app.helpers.ShareHelper
import app.toast.Prefs
import com.example.common_player.subtitle_translation.AiSubtitleTranslationDialog
import com.example.common_player.subtitle_translation.showSubtitleDialogForPro
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.ixrovel.themelibrary.dbstorage.StorageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonPlayerMainActivity : AppCompatActivity(), ViewCallback, PlayerControl {

    var videoList: ArrayList<VideoFileInfo> = ArrayList()
    var currentVideoIndex: Int = 0
    var resumePosition: Long = 0L
    var savedPosition: Long = 0L
    var subtitlePath: String? = null
        set(value) {
            field = value
            applySubtitle()
        }
    val messageHelper = MessageHelper(this)
    val isHdrFilterOn: Boolean get() = subtitlePath != null
    var exoPlayer: ExoPlayer? = null
        private set
    var playerView: PlayerView? = null
        private set
    @set:JvmName("updateLocked")
    var isLocked: Boolean = false
    lateinit var binding: CommonPlayerMainBinding
    var controllerViewModel: ControllerViewModel? = null
    var commonPlayerConfig: CommonPlayerConfig? = null
    var screenRotation: Int = 0

    var videoFilter: VideoFilter = VideoFilter.NONE
    var bmList: List<FilterDataClass>? = null
    /** The bookmark panel (its list, seek bar and add button) while it is open. */
    var subtitleController2: ControllerBinding2? = null
    /** The rename dialog and the option sheet of a bookmark row (BookmarkActionListener). */
    var adsListener: RenameDialog2? = null
    var playerListener: OptionBottomSheet? = null
    var videoSource: FilterAdapter? = null
    /** The filter panel that the filter switch opens in the container fl (applyFilterBottomSheetTask). */
    val layoutFilterBinding: LayoutFilterBinding by lazy { LayoutFilterBinding.inflate(layoutInflater) }
    /** The container fl shows while the queue model's emptyViewVisibility says so (the filter panel's toggle). */
    private val filterPanelShown = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            binding.fl.visibility = (sender as ObservableInt).get()
        }
    }
    /** Time left of the filters' free trial, in ms. */
    var lastPosition: Long = 0L
    /** True while the free-trial countdown runs. */
    var isCastActive: Boolean = false
    private var trialTimer: TrialCountDownTimer? = null
    private val castSessionListener = CastSessionListener(this)

    var bassBoost: BassBoost? = null
    var virtualizer: Virtualizer? = null
    var equalizer: Equalizer? = null
    var bassBoostSeekBar: SeekBar? = null
    var virtualizerSeekBar: SeekBar? = null
    private var bassBoostStrength: Short = 0
    private var resizeModeIndex = 0
    private var playerControl: Player2? = null

    fun getPlayerControl(): Player2? = playerControl

    /** Window brightness a brightness swipe starts from. */
    private var screenBrightness: Float = -1f
    private var abRepeatMessage: PlayerMessage? = null
    /** The video index a subtitle translation runs for (ShareHelper). */
    var translatingIndex: Int = -1

    private val playbackListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val index = exoPlayer?.currentMediaItemIndex ?: return
            if (index in videoList.indices && index != currentVideoIndex) {
                currentVideoIndex = index
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            val player = exoPlayer ?: return
            val old = oldPosition.mediaItemIndex
            if (old == newPosition.mediaItemIndex || old != currentVideoIndex) return
            val info = videoList.getOrNull(old) ?: return
            val path = info.file_path ?: return
            info.lastPlayedDuration = if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) 0L else oldPosition.positionMs
            val duration = player.currentTimeline.takeIf { old < it.windowCount }?.getWindow(old, Timeline.Window())?.durationMs ?: C.TIME_UNSET
            if (duration > 0) info.fileInfo = (info.fileInfo ?: VideoFileInfo.FileInfo()).also { it.duration = duration }
            if (info.createdTime == 0L && !path.contains("://")) info.createdTime = File(path).lastModified()
            RoomHistoryDataRepo.saveVideoInHistoryData(applicationContext, info, path.startsWith("http"), false)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED && !hasNext()) onPlaybackEnded()
        }

        override fun onPlayerError(error: PlaybackException) {
            if (hasNext()) playNext() else closePlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (intent.getBooleanExtra(EXTRA_FROM_BACKGROUND, false)) BackgroundServiceControl.stopBackgroundService(this)
        binding = CommonPlayerMainBinding.inflate(layoutInflater)
        playerView = binding.playerView
        setContentView(binding.root)
        commonPlayerConfig = CommonPlayerConfig.getOrCreate(this)
        videoFilter = commonPlayerConfig?.videoFilter ?: VideoFilter.NONE
        controllerViewModel = ViewModelProvider(this)[ControllerViewModel::class.java].also {
            it.activity = this
            it.playerConfig = commonPlayerConfig
        }
        binding.videoQueueViewModel = ViewModelProvider(this, VideoQueueViewModelFactory(this))[VideoQueueViewModel::class.java]
        binding.videoQueueViewModel?.emptyViewVisibility?.let { shown ->
            binding.fl.visibility = shown.get()
            shown.addOnPropertyChangedCallback(filterPanelShown)
        }
        binding.show.setOnClickListener { openFilterPanel() }

        ExoPlayerDataHolder.getPlaylist()?.let { videoList = ArrayList(it) }
        if (videoList.isEmpty()) {
            intent.data?.let { uri ->
                videoList.add(VideoFileInfo().apply {
                    file_path = uri.toString()
                    file_name = uri.lastPathSegment
                })
            }
        }
        OnCreateTask(this, savedInstanceState).run()
        CastContext.getSharedInstance(this).sessionManager.addSessionManagerListener(castSessionListener, CastSession::class.java)
        if (!hasVideoSource()) finish()
    }

    fun hasVideoSource(): Boolean = videoList.isNotEmpty()

    fun currentVideo(): VideoFileInfo? = videoList.getOrNull(currentVideoIndex)

    val currentFilePath: String? get() = currentVideo()?.file_path

    fun setControllerVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) playerView?.showController() else playerView?.hideController()
    }

    fun updateFilterIcon() {
        binding.show.isChecked = videoFilter != VideoFilter.NONE
        controllerViewModel?.setTitleText(if (videoFilter == VideoFilter.NONE) currentVideo()?.file_name else videoFilter.name)
    }

    /**
     * The filter switch opens (or closes) the filter panel. The filters and the trial time left come from the
     * remote config (FilterConfigLoader); a trial that was started earlier goes on counting down.
     */
    private fun openFilterPanel() {
        binding.show.isChecked = videoFilter != VideoFilter.NONE
        FilterConfigLoader().loadFilters()?.let { (filters, trialLeft, _) ->
            bmList = filters
            lastPosition = trialLeft
        }
        val adEnabled = Ref.BooleanRef().also { it.element = AdManager.enabled }
        lifecycleScope.launch { applyFilterBottomSheetTask(this@CommonPlayerMainActivity, AppPreferences.getHdrTrialStartTime(), adEnabled) }
    }

    /** While the filter panel is up, its container takes the touches that would reach the player's gestures beneath. */
    fun setOverlayActive(active: Boolean) {
        binding.fl.isClickable = active
    }

    fun onFilterChanged(filter: VideoFilter, position: Int) {
        FilterChangeTask(this, filter, position).run()
    }

    fun onFilterSelected(item: FilterDataClass, position: Int) {
        if (item.isFree || AppHelper.isAppFlagSet(this) || isCastActive) {
            onFilterChanged(item.filter, position)
        } else if (lastPosition > 0) {
            onTrackChanged()
            onFilterChanged(item.filter, position)
        }
    }

    fun onTrackChanged() {
        trialTimer?.cancel()
        startFreeTrialTimerIfAvailable()
        isCastActive = true
        videoSource?.setTrial(true)
        binding.noiseDNR.visibility = View.VISIBLE
        trialTimer = TrialCountDownTimer(lastPosition, this).also { it.start() }
    }

    fun formatTime(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    fun updateTimerView() {
        binding.noiseDNR.text = if (lastPosition > 0) formatTime(lastPosition / 1000) else ""
    }

    fun applyEqualizer() {
        val session = exoPlayer?.audioSessionId ?: return
        try {
            val eq = equalizer ?: AudioEffects.getEqualizer(session).also { equalizer = it }
            eq.enabled = (commonPlayerConfig?.eqEnabled ?: 1) != 0
            val bands = MyApplication.getEqualizerBands()
            for (band in 0 until minOf(eq.numberOfBands.toInt(), bands.size)) {
                eq.setBandLevel(band.toShort(), bands[band].toShort())
            }
        } catch (_: Throwable) {
        }
    }

    fun applyBassBoost(strength: Int) {
        val session = exoPlayer?.audioSessionId ?: return
        if (bassBoost == null) bassBoost = runCatching { AudioEffects.getBassBoost(session) }.getOrNull()
        val requested = Ref.IntRef().also { it.element = strength }
        val applied = Ref.ShortRef().also { it.element = bassBoostStrength }
        lifecycleScope.launch {
            bassBoostTask(this@CommonPlayerMainActivity, requested, applied)
            bassBoostStrength = applied.element
            bassBoostProgressTask(this@CommonPlayerMainActivity, requested)
        }
    }

    fun applyVirtualizer(strength: Int) {
        val session = exoPlayer?.audioSessionId ?: return
        val progress = Ref.IntRef().also { it.element = strength }
        lifecycleScope.launch {
            vertialerEffectUpdate(session, strength)
            virtualizerProgressTask(this@CommonPlayerMainActivity, progress)
        }
    }

    fun onPipClick() {
        PipWindowTask(canEnterPip(), this, "player").run()
    }

    private fun canEnterPip(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun openPipSettings() {
        runCatching {
            startActivity(Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", packageName, null)))
        }.onFailure { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (AdConfigCache.isPipEnabled() && canEnterPip()) {
            PipWindowBackTask(true, this, exoPlayer?.playWhenReady == true, "back").run()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    internal fun initializePlayer() {
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        playerView?.player = player
        player.addListener(playbackListener)
        playerControl = ExoPlayerImplement(player).also { PlayerHolder.setCurrentPlayer(it) }
        player.setMediaItems(videoList.map { toMediaItem(it) }, currentVideoIndex, resumePosition.coerceAtLeast(0L))
        player.prepare()
        player.playWhenReady = true
        applyEqualizer()
        bindController(player)
    }

    /** The player's own controller: its view model takes the gestures and buttons and drives this screen. */
    private fun bindController(player: ExoPlayer) {
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        controllerViewModel?.let {
            it.playerView = playerView
            it.volumeLevel = audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f /
                audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
        binding.controller.setVideoControllerStateListener(this)
        binding.controller.setUiUpdateStateListener(this)
        binding.controller.bindViewModel(controllerViewModel, this)
        binding.controller.setMediaPlayer(player)
    }

    private fun toMediaItem(info: VideoFileInfo, subtitle: String? = savedSubtitle(info)): MediaItem {
        val path = info.file_path ?: ""
        val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
        val builder = MediaItem.Builder()
            .setUri(uri)
            .setMediaId(path)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(info.file_name ?: File(path).name).build())
        if (!subtitle.isNullOrEmpty() && File(subtitle).exists()) {
            builder.setSubtitleConfigurations(listOf(
                MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(File(subtitle)))
                    .setMimeType(subtitleMimeType(subtitle))
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
            ))
        }
        return builder.build()
    }

    private fun savedSubtitle(info: VideoFileInfo): String? =
        AppPreferences.getString(this, "" + info.file_path.hashCode())

    private fun subtitleMimeType(path: String): String = when (File(path).extension.lowercase(Locale.US)) {
        "vtt" -> MimeTypes.TEXT_VTT
        "ass", "ssa" -> MimeTypes.TEXT_SSA
        "ttml", "xml", "dfxp" -> MimeTypes.APPLICATION_TTML
        else -> MimeTypes.APPLICATION_SUBRIP
    }

    private fun applySubtitle() {
        val player = exoPlayer ?: return
        val info = videoList.getOrNull(currentVideoIndex) ?: return
        if (currentVideoIndex >= player.mediaItemCount) return
        val position = player.currentPosition
        player.replaceMediaItem(currentVideoIndex, toMediaItem(info, subtitlePath))
        player.seekTo(currentVideoIndex, position)
    }

    fun onSubtitleClick() {
        val folder = currentFilePath?.takeIf { !it.contains("://") }?.let { File(it).parentFile }
        val files = folder?.listFiles { f -> f.isFile && f.extension.lowercase(Locale.US) in SUBTITLE_EXTENSIONS }
            ?.sortedBy { it.name } ?: emptyList()
        openSubtitleChooser(subtitlePath, true, files)
    }

    /** A subtitle action (SubtitleChooserCallback) opens the subtitle sheet. */
    fun showSettingsSheet() = onSubtitleClick()

    /** The subtitle sheet's AI option: translates the chosen subtitle file, or says that one must be chosen first. */
    fun onSubtitleDialogClick(aiSubtitle: View, dialog: BottomSheetDialog, notSelected: View) {
        aiSubtitle.setOnClickListener {
            val path = subtitlePath?.takeIf { File(it).isFile }
            if (path == null) {
                notSelected.visibility = View.VISIBLE
            } else lifecycleScope.launch {
                val text = withContext(Dispatchers.IO) { File(path).readText() }
                SubtitleTranslationTask(text, aiSubtitle, this@CommonPlayerMainActivity, dialog, Ref.BooleanRef(), Ref.IntRef(), null).run()
            }
        }
    }

    /** Shows a translated subtitle [text] (of [content]): saved in the app's subtitle folder and chosen for the video. */
    fun onSubtitleSelectedWithPath(text: String, content: String) {
        val path = currentFilePath ?: return
        val file = File(StorageUtils.getSubtitleStorageDir(this), File(path).nameWithoutExtension + "_translated.srt")
        file.writeText(text)
        subtitlePath = file.absolutePath
        Prefs.putString("" + path.hashCode(), file.absolutePath)
    }

    fun hasNext(): Boolean = currentVideoIndex + 1 < videoList.size

    fun playNext() {
        if (hasNext()) playIndex(currentVideoIndex + 1)
    }

    fun playPrevious() {
        if (currentVideoIndex > 0) playIndex(currentVideoIndex - 1)
    }

    fun playIndex(index: Int, keepPosition: Boolean) {
        val player = exoPlayer ?: return
        if (index !in videoList.indices) return
        val position = if (keepPosition) videoList[index].lastPlayedDuration ?: 0L else 0L
        currentVideoIndex = index
        player.seekTo(index, position.coerceAtLeast(0L))
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.playWhenReady = true
    }

    fun playIndex(index: Int) {
        val player = exoPlayer ?: return
        if (index !in videoList.indices) return
        saveHistory()
        currentVideoIndex = index
        resumePosition = 0L
        player.seekTo(index, 0L)
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.playWhenReady = true
    }

    fun onStartPlayback() {
        val player = exoPlayer ?: return
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun onDismissCallback() {
        onStartPlayback()
    }

    fun onPlaybackEnded() {
        exoPlayer?.pause()
        resumePosition = 0L
        closePlayer()
    }

    fun togglePlayPause() {
        val player = exoPlayer ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    fun seekBy(deltaMs: Long) {
        val player = exoPlayer ?: return
        val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
        player.seekTo((player.currentPosition + deltaMs).coerceIn(0L, duration))
    }

    fun setSpeed(speed: Float) {
        exoPlayer?.playbackParameters = PlaybackParameters(speed)
        controllerViewModel?.speedLabel?.set("${speed}X")
    }

    fun cycleAspectRatio(): Int {
        resizeModeIndex = (resizeModeIndex + 1) % RESIZE_MODES.size
        playerView?.resizeMode = RESIZE_MODES[resizeModeIndex]
        return RESIZE_MODES[resizeModeIndex]
    }

    fun setLockedState(locked: Boolean) {
        isLocked = locked
        playerView?.useController = !locked
        if (locked) playerView?.hideController()
    }

    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            val format = exoPlayer?.videoFormat
            val ratio = if (format != null && format.width > 0 && format.height > 0) {
                Rational(format.width, format.height)
            } else {
                Rational(16, 9)
            }
            runCatching { enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(ratio).build()) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        playerView?.useController = !isInPictureInPictureMode && !isLocked
        if (!isInPictureInPictureMode) {
            pipActivities.removeAll { it.get() == null || it.get() === this }
            binding.queueViewModel()?.queueCount?.set(0)
            if (!isFinishing) controllerViewModel?.showControlsAndRefresh(false)
        }
    }

    fun saveHistory() {
        val player = exoPlayer ?: return
        val info = videoList.getOrNull(currentVideoIndex) ?: return
        val position = if (player.playbackState == Player.STATE_ENDED) 0L else player.currentPosition
        info.lastPlayedDuration = position
        if (player.duration > 0) {
            info.fileInfo = (info.fileInfo ?: VideoFileInfo.FileInfo()).also { it.duration = player.duration }
        }
        val path = info.file_path ?: return
        if (info.createdTime == 0L && !path.contains("://")) info.createdTime = File(path).lastModified()
        RoomHistoryDataRepo.saveVideoInHistoryData(applicationContext, info, path.startsWith("http"), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX, currentVideoIndex)
        outState.putLong(STATE_POSITION, exoPlayer?.currentPosition ?: resumePosition)
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.let { resumePosition = it.currentPosition }
        saveHistory()
        if (!isInPictureInPictureModeCompat()) exoPlayer?.pause()
    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing && !isChangingConfigurations && !isInPictureInPictureModeCompat() && NewIntentTask(this).run()) startBackgroundPlay()
    }

    override fun startBackgroundPlay() {
        val player = exoPlayer ?: return
        val paths = ArrayList(videoList.mapNotNull { it.file_path })
        if (paths.isEmpty()) return
        saveHistory()
        val service = Intent(this, CommonBackgroundPlayService::class.java)
            .putStringArrayListExtra(CommonBackgroundPlayService.EXTRA_PATHS, paths)
            .putExtra(CommonBackgroundPlayService.EXTRA_INDEX, currentVideoIndex)
            .putExtra(CommonBackgroundPlayService.EXTRA_SEEK, player.currentPosition)
            .putExtra(CommonBackgroundPlayService.EXTRA_FROM_PRIVATE, intent.getBooleanExtra(EXTRA_FROM_PRIVATE, false))
        ContextCompat.startForegroundService(this, service)
        player.pause()
    }

    /* ===================== CONTROLLER: VIEW SIDE ===================== */

    override fun isPlaying(): Boolean = exoPlayer?.isPlaying == true

    override fun setPlayPauseVisibility(visibility: Int) {
        binding.controller.mBinding.playbackIcon.visibility = visibility
    }

    override fun setControlsMode(mode: Int) {}

    override fun setLocked(locked: Boolean) = setLockedState(locked)

    override fun setAspectText(text: String?) {
        controllerViewModel?.setOverlayText(text ?: "")
    }

    override fun setZoomText(zoom: String, totalTime: String) {
        controllerViewModel?.setOverlayText(zoom)
    }

    /** [volume] is a percentage of the music stream's maximum (the swipe allows up to 200). */
    override fun setVolume(volume: Float, startVolume: Int) {
        val audio = getSystemService(AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (volume * max / 100).toInt().coerceIn(0, max), 0)
        controllerViewModel?.let {
            it.volumeLevel = volume
            it.updateVolumeIcon()
        }
    }

    override fun applyOrientation(orientation: Int) = setOrientation(orientation)

    override fun notifyAspectChanged() {}

    override fun onControlsHidden() {}

    override fun onControlsToggled() {}

    /** Opens the bookmark panel: the file's bookmarks, a tap jumps to one, its image adds one at the current position. */
    override fun onMoreOptionsClick() {
        val path = currentFilePath ?: return
        val model = controllerViewModel ?: return
        val panel = ControllerBinding2.inflate(layoutInflater).also { subtitleController2 = it }
        panel.setViewModel(model)
        panel.recyclerView.layoutManager = LinearLayoutManager(this)
        model.loadBookmarkForVideo(this, path) { items ->
            val adapter = Ref.ObjectRef<BookmarkAdapter>()
            adapter.element = BookmarkAdapter(items, BookmarkActionListener(this, adapter, items), this)
            panel.recyclerView.adapter = adapter.element
            panel.imageView.setOnClickListener {
                val at = exoPlayer?.currentPosition ?: 0L
                model.addBookmarkItem(path, items, BookMarkDataItem(at, formatTime(at / 1000))) {
                    adapter.element.notifyItemInserted(items.size - 1)
                }
            }
        }
        BottomSheetDialog(this).apply { setContentView(panel.root) }.show()
    }

    override fun onCastClick() = onChromecastClick()

    override fun onNextAction() = playNext()

    override fun onPreviousAction() = playPrevious()

    /** The speed label steps through [SPEEDS], from the fastest back to the slowest. */
    override fun onSpeedHint() {
        val current = exoPlayer?.playbackParameters?.speed ?: 1f
        setSpeed(SPEEDS.firstOrNull { it > current + 0.01f } ?: SPEEDS[0])
    }

    override fun onExo() = closePlayer()

    override fun onReset() = setSpeed(1f)

    override fun onSeekStep(forward: Boolean, seconds: Int) {}

    override fun onSeekPreviewStart() {}

    /** [delta] is the upward swipe in pixels; a swipe over the screen's width spans the whole range. */
    override fun onBrightnessChange(delta: Float) {
        if (screenBrightness < 0f) screenBrightness = commonPlayerConfig?.screenBrightness ?: 1f
        val attributes = window.attributes
        attributes.screenBrightness = (screenBrightness + delta / resources.displayMetrics.widthPixels).coerceIn(0.01f, 1f)
        window.attributes = attributes
    }

    override fun onBrightnessEnd() {
        screenBrightness = window.attributes.screenBrightness
    }

    override fun showScreenshot(path: String?, bitmap: Bitmap?) {}

    override fun onUiUpdate(state: Int) {
        if (state == 0) exoPlayer?.pause()
    }

    override fun onRelease() {}

    /* ===================== CONTROLLER: PLAYBACK SIDE ===================== */

    override fun getPlayer(): ExoPlayer? = exoPlayer

    override fun play() = onStartPlayback()

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun stop() {
        exoPlayer?.stop()
    }

    override fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs.coerceAtLeast(0L))
    }

    override fun seekToProgress(progress: Int) {
        val duration = exoPlayer?.duration?.takeIf { it > 0 } ?: return
        seekTo(duration * progress / 1000)
    }

    override fun seekPreview(positionMs: Long) = seekTo(positionMs)

    override fun seekForward(stepMs: Long) = seekBy(stepMs)

    override fun seekBackward(stepMs: Long) = seekBy(-stepMs)

    override fun stopProgress() {}

    /** Playback returns to [startMs] each time it reaches [endMs]. */
    override fun setAbRepeat(startMs: Long, endMs: Long) {
        val player = exoPlayer ?: return
        abRepeatMessage?.cancel()
        abRepeatMessage = player.createMessage { _, _ -> player.seekTo(startMs) }
            .setLooper(mainLooper)
            .setPosition(endMs)
            .setDeleteAfterDelivery(false)
            .send()
        player.seekTo(startMs)
    }

    override fun resetAbRepeat() {
        abRepeatMessage?.cancel()
        abRepeatMessage = null
    }

    override fun setScaleMode(resizeMode: Int) {
        playerView?.resizeMode = resizeMode
    }

    override fun setControlsVisibility(visibility: Int) = setControllerVisibility(visibility)

    override fun setVisibility(visibility: Int) {
        binding.controller.visibility = visibility
    }

    /** 1 portrait, 2 landscape, any other value follows the sensor. */
    override fun setOrientation(orientation: Int) {
        requestedOrientation = when (orientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            2 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun reloadLayout() {}

    override fun applyTransform(matrix: Matrix) {}

    override fun playNextItem(fromPlayPause: Boolean): Boolean {
        if (!hasNext()) return false
        playNext()
        return true
    }

    override fun playPreviousItem(): Boolean {
        if (currentVideoIndex <= 0) return false
        playPrevious()
        return true
    }

    override fun enterPip() = onPipClick()

    private fun isInPictureInPictureModeCompat(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode

    fun closePlayer() {
        saveHistory()
        finish()
    }

    override fun onDestroy() {
        trialTimer?.cancel()
        binding.videoQueueViewModel?.emptyViewVisibility?.removeOnPropertyChangedCallback(filterPanelShown)
        CastContext.getSharedInstance(this).sessionManager.removeSessionManagerListener(castSessionListener, CastSession::class.java)
        playerControl?.let { PlayerHolder.clear(it) }
        playerControl = null
        exoPlayer?.removeListener(playbackListener)
        exoPlayer?.release()
        exoPlayer = null
        playerView?.player = null
        super.onDestroy()
    }

    companion object {
        private val SUBTITLE_EXTENSIONS = setOf("srt", "vtt", "ass", "ssa", "ttml", "dfxp")
        private val pipActivities = ArrayList<WeakReference<CommonPlayerMainActivity>>()

        fun addPipReference(reference: WeakReference<CommonPlayerMainActivity>) {
            pipActivities.removeAll { it.get() == null }
            pipActivities.forEach { old -> old.get()?.takeIf { it !== reference.get() }?.finish() }
            pipActivities.add(reference)
        }

        /**
         * The translate option: the language dialog, then the translation of [text]; an unpaid user
         * with ads on and no unlocked translation ([count]) is offered the reward ad first.
         */
        @JvmStatic
        fun onTranslateOptionClick(
            activity: CommonPlayerMainActivity, view: View?, dialog: BottomSheetDialog, text: String,
            flag: Boolean, count: Int, optionView: View?
        ) {
            dialog.dismiss()
            val pickLanguage = {
                AiSubtitleTranslationDialog(activity) { language ->
                    ShareHelper.startTranslation(text, activity.currentVideoIndex, activity, language.code)
                }.show()
            }
            if (count >= 1 || AppHelper.isAppFlagSet(activity) || !AdManager.enabled) pickLanguage()
            else showSubtitleDialogForPro(activity, pickLanguage, {
                IapBillingActivity.startForResult(activity, 10000, IapBillingActivity.Params(AppUtils.readAssetFile(activity, "DefaultPackJsonData")))
            }, null)
        }

        fun isCastConnected(activity: CommonPlayerMainActivity): Boolean =
            CastContext.getSharedInstance(activity).sessionManager.currentCastSession?.isConnected == true

        fun onPlayerStopped(activity: CommonPlayerMainActivity) {
            activity.exoPlayer?.let { activity.resumePosition = it.currentPosition }
            activity.saveHistory()
        }

        fun onStopAction(activity: CommonPlayerMainActivity) {
            val player = activity.exoPlayer ?: return
            activity.videoList.getOrNull(activity.currentVideoIndex)?.lastPlayedDuration = player.currentPosition
            activity.getPlayerControl()?.stopPlayback()
            activity.playIndex(activity.currentVideoIndex, true)
        }

        fun applyStateChange(activity: CommonPlayerMainActivity, playerShown: Boolean, showAds: Boolean) {
            activity.binding.playerView.visibility = if (playerShown) View.VISIBLE else View.GONE
        }

        fun restoreInstanceState(activity: CommonPlayerMainActivity, savedState: Bundle?) {
            val intent = activity.intent
            activity.currentVideoIndex = (savedState?.getInt(STATE_INDEX)
                ?: intent.getIntExtra(EXTRA_POSITION, intent.getIntExtra(EXTRA_BACKGROUND_POSITION, 0)))
                .coerceIn(0, activity.videoList.size - 1)
            activity.resumePosition = savedState?.getLong(STATE_POSITION) ?: intent.getLongExtra(EXTRA_SEEK, 0L)
            applyStateChange(activity, playerShown = true, showAds = false)
            activity.initializePlayer()
        }

        const val EXTRA_POSITION = "pos"
        const val EXTRA_SEEK = "CURRENTDURATION"
        const val EXTRA_BACKGROUND_POSITION = "CURRENTPOSTION"
        const val EXTRA_FROM_BACKGROUND = "COMMING_FROM"
        const val EXTRA_FROM_PRIVATE = "COMMING_FROM_PRIVATE"
        private const val STATE_INDEX = "state_index"
        private const val STATE_POSITION = "state_position"
        private val SPEEDS = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
        private val RESIZE_MODES = intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )
    }
}
