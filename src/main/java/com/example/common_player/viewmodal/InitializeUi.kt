/*
 * Extension on ControllerViewModel that sets up its UI state. It copies the audio manager and view
 * size from toaster, schedules the controls to show, and creates the pinch-scale detector. It then
 * sets the icon and color fields from playerConfig when that is present, or from stored
 * preferences otherwise, and finally starts the clock and its formatter.
 */
package com.example.common_player.viewmodal

import android.view.ScaleGestureDetector
import app.toast.Prefs
import com.velvodor.fenster.VideoFilter
import com.ixrovel.themelibrary.AppPreferences
import com.ixrovel.themelibrary.R
import appcontext.AppContext
import java.util.Formatter
import java.util.Locale

fun ControllerViewModel.initializeUi(
    videoAspectRatioMode: Int,
    enableDoubleTap: Boolean,
    doubleTapDurationMs: Int
) {
    audioManager = toaster.audioManager
    viewWidth = toaster.viewWidth
    viewHeight = toaster.viewHeight
    updateAspectIcon(videoAspectRatioMode)
    applySeekStepSetting(enableDoubleTap, doubleTapDurationMs)
    this.showControlsDelayed()
    matrixValues = FloatArray(9)
    AppContext.contextHolder.context?.let {
        // With no context held, scaleDetector is left unassigned here.
        scaleDetector = ScaleGestureDetector(it, this.ScaleListener())
    }

    autoRotate = playerConfig?.isAutoRotation ?: (AppPreferences.getBoolean(AppContext.contextHolder.context, "AUTO_ROTATION", true))

    if (autoRotate) {
        moreIcon.set(R.color.n)
    } else {
        moreIcon.set(R.drawable.b)
    }

    if (viewCallback?.filter == VideoFilter.NONE) {
        swipeIcon.set(R.drawable.f)
    } else {
        swipeIcon.set(R.drawable.g)
    }

    rotationState = playerConfig?.rotation ?:(Prefs.getInt("rotate"))
    // Rotation state 1 maps to orientation value 2; any other state, including 0, maps to 0.
    orientationValue = if (rotationState == 1) 2 else 0

    if (rotationState != 0) {
        rotateColor.set(R.drawable.b)
    } else {
        rotateColor.set(R.color.n)
    }

    val para: Int? = if (playerConfig != null) {
        playerConfig?.eqEnabled
    } else {
        Prefs.getIntWithDefault("EQ_ENABLED", 1)
    }

    // A null eqEnabled from playerConfig counts like any nonzero value and gives color n; only 0
    // gives drawable b.
    if (para == null || para != 0) {
        lockColor.set(R.color.n)
    } else {
        lockColor.set(R.drawable.b)
    }

    refreshOverlay(!isPipActive)
    updateCastIconNow()

    if (autoPlayEnabled) {
        lockIcon.set(R.drawable.b)
    } else {
        lockIcon.set(R.color.n)
    }

    // States other than 0 and 1 use icon u.
    when(rotationState){
        0 -> {
            rotateIcon.set(R.drawable.z)
        }
        1 -> {
            rotateIcon.set(R.drawable.s)
        }
        else -> {
            rotateIcon.set(R.drawable.u)
        }
    }


    backEnabled.set(true)

    // Initialize time builder and formatter
    timeBuilder = StringBuilder()
    startClock()
    timeFormatter = Formatter(timeBuilder, Locale.getDefault())
}
