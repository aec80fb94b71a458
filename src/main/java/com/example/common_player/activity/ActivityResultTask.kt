package com.example.common_player.activity

/**
 * Refreshes the controller after an activity result.
 */
class ActivityResultTask(
    private val activity: CommonPlayerMainActivity
) {
    /**
     * Shows and refreshes the controls; does nothing without a view model.
     */
    fun run() {
        activity.controllerViewModel?.showControlsAndRefresh(false)
    }
}
