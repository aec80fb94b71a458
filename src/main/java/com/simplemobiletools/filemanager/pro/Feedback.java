package com.simplemobiletools.filemanager.pro;

import base.BaseSimpleActivity;

/**
 * Adds nothing of its own; all behaviour comes from BaseSimpleActivity.
 */
public class Feedback extends BaseSimpleActivity {}
