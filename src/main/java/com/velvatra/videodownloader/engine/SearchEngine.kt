/*
 * Lists the supported search engines, each with the host used to build search URLs, an icon and a
 * display title. It also holds the diff callback used by SearchEngineAdapter.
 */
package com.velvatra.videodownloader.engine

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import com.velvatra.videodownloader.R

enum class SearchEngine(val engineName: String,
                        @DrawableRes val src: Int = 0,
                        val title:String) {
    GOOGLE("google.com",R.drawable.google,"Google"),
    YAHOO("in.search.yahoo.com",R.drawable.yahoo,"Yahoo"),
    BING("www.bing.com",R.drawable.bing,"Bing"),
    DUCK_DUCK_GO("duckduckgo.com",R.drawable.duckduckgo,"DuckDuckGo"),
    YANDEX("yandex.com",R.drawable.yandex,"Yandex"),
    BAIDU("www.baidu.com",R.drawable.baidu,"Baidu"),
    COCO_COCO("coccoc.com",R.drawable.coc_coc,"CocCoc")
}

val DIFF: DiffUtil.ItemCallback<SearchEngine> = object : DiffUtil.ItemCallback<SearchEngine>(){
    override fun areItemsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        // Returning false makes the list rebind every item kept across a submitted list, so each
        // retained row recomputes its selection background.
        return false
    }

}
