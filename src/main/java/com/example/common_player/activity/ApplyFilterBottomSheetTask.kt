/*
 * Toggles a filter panel inside the player activity: each call either closes the panel or rebuilds
 * a filter grid, attaches it to the container and opens it. Before toggling, it hides the
 * controller and activates the overlay. The adapter is fed the activity's bmList and current
 * filter and reports picks back through onFilterSelected. A small native ad may then be loaded
 * into the panel, and any exception stops the remaining steps silently.
 */
package com.example.common_player.activity

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.filter.FilterAdapter
import app.helpers.AppHelper
import com.example.resources.R
import com.ixrovel.customthemelib.themepreferences.utils.openPremiumScreen
import com.ixrovel.themelibrary.NativeAdType
import com.ixrovel.themelibrary.showNativeAd
import kotlin.jvm.internal.Ref

internal suspend fun applyFilterBottomSheetTask(
    activity: CommonPlayerMainActivity,
    currentMediaId: Long,
    isAdEnabled: Ref.BooleanRef
) {
    // Without bmList the adapter has nothing to show, so nothing is built; the later non-null
    // assertion depends on this check.
    if (activity.bmList == null) return

    if (!AppHelper.isActivityAlive(activity)) return

    try {
        // The track-change handler runs first only when a media id is set and the last position is
        // past zero.
        if (currentMediaId > 0 && activity.lastPosition > 0) {
            activity.onTrackChanged()
        }

        activity.setControllerVisibility(View.GONE)
        activity.controllerViewModel?.hideControls()
        activity.setOverlayActive(true)
        val binding = activity.binding
        // The empty view's visibility serves as the panel's open state: if it is visible, the
        // panel is closed; otherwise the panel is rebuilt and shown.
        if (binding.videoQueueViewModel?.emptyViewVisibility?.get() == View.VISIBLE)
        {
            binding.videoQueueViewModel?.emptyViewVisibility?.set(View.GONE)
        }
        else
        {
            binding.videoQueueViewModel?.emptyViewVisibility?.set(View.VISIBLE)
            binding.fl.removeAllViews()
            activity.layoutFilterBinding.imgCancel.setOnClickListener {

                activity.binding.videoQueueViewModel?.emptyViewVisibility?.set(View.GONE)
            }
            activity.layoutFilterBinding.recyclerViewMain.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)



            // The third argument is true when casting is active or the last position is past zero,
            // unless the app flag is set.
            activity.videoSource = FilterAdapter(activity.bmList!!,activity.videoFilter,(activity.isCastActive  || activity.lastPosition > 0) && !AppHelper.isAppFlagSet(activity),{ videoFilter, i ->
                activity.onFilterSelected(videoFilter, i)
            })

            //implementing adapter on recycler view
            activity.layoutFilterBinding.recyclerViewMain.adapter = activity.videoSource

            // On releasing an unchecked switch without casting or the app flag, the premium screen
            // opens and the touch is consumed, so the switch stays off.
            activity.layoutFilterBinding.mainswitch.setOnTouchListener { _, event ->
                if(event.action == MotionEvent.ACTION_UP && !activity.layoutFilterBinding.mainswitch.isChecked)
                {
                    if(!activity.isCastActive && !AppHelper.isAppFlagSet(activity)){
                        openPremiumScreen(activity)
                        return@setOnTouchListener true
                    }

                }
                return@setOnTouchListener false
            }

            binding.fl.addView(activity.layoutFilterBinding.root)
        }

        // The ad loads on both open and close paths whenever the shared flag is set.
        if(isAdEnabled.element) {
            activity.showNativeAd(
                activity.layoutFilterBinding.smallAdNative,
                activity.getString(R.string.o0), NativeAdType.NATIVE_AD_SMALL
            )
        }
    } catch (_: Exception) {
    }
}
