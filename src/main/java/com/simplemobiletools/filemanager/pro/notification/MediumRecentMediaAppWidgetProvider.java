/*
 * Supplies a larger layout and four entries per slot array. The base provider reads the image,
 * overlay and empty-drawable arrays by the same index, so all three keep four entries in matching
 * order.
 */
package com.simplemobiletools.filemanager.pro.notification;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Medium recent-media widget: the small widget's behaviour with four slots.
 */
public class MediumRecentMediaAppWidgetProvider extends RecentMediaAppWidgetProvider {
    @Override
    protected int layoutId() {
        return AppResources.layout.medium_widget_layout;
    }

    @Override
    protected int[] imageIds() {
        return new int[]{AppResources.id.image1, AppResources.id.image2, AppResources.id.image3, AppResources.id.image4};
    }

    @Override
    protected int[] videoOverlayIds() {
        return new int[]{AppResources.id.placeholder, AppResources.id.placeholder1, AppResources.id.placeholder2, AppResources.id.placeholder3};
    }

    @Override
    protected int[] emptySlotDrawables() {
        // The fourth empty-slot drawable comes from the app's R class directly rather than through
        // AppResources.
        return new int[]{AppResources.drawable.image_placeholder1, AppResources.drawable.image_placeholder2, AppResources.drawable.image_placeholder3, com.simplemobiletools.filemanager.pro.R.drawable.image_placeholder};
    }
}
