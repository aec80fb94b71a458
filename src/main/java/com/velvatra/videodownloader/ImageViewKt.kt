/*
 * Loads an image string into an ImageView through Glide as a bitmap, with a placeholder drawable.
 */
@file:JvmName("ImageViewKt")

package com.velvatra.videodownloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.resources.R

fun ImageView.loadUriForVideoDownloader(item: String?) {
    // 0.04f shows a 4% size preview first, e.g. 40x20 for a 1000x500 source.
    Glide.with(this.context).asBitmap().apply(RequestOptions().placeholder(R.drawable.c0)).load(item)
        .thumbnail(0.04f).into(this)
}
