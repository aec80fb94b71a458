/*
 * Declares an activity that adds nothing to the shared base activity.
 */
package com.simplemobiletools.filemanager.pro;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

public class Feedback extends BaseSimpleActivity {}
