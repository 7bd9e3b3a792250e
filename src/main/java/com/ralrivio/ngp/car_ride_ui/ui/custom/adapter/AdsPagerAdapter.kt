/*
 * Binds NgpAds items to the pages of a looping pager. Each page is inflated from item_ads and
 * holds both an ImageView and a WebView, and the ad type decides which one is shown while the
 * other is hidden. Image ads load through Glide and web ads through FTAutoTrack. A click handler
 * is attached only when the ad has an actionUrl.
 */
package com.ralrivio.ngp.car_ride_ui.ui.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.ralrivio.ngp.car_ride_data.domain.NgpAds
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.taxi_data.events.AdClickEvent
import com.ft.sdk.FTAutoTrack
import unnamed.oz3

class AdsPagerAdapter(private val context: Context, itemList: List<NgpAds>, isInfinite: Boolean) :
    LoopingPagerAdapter<NgpAds>(itemList, isInfinite) {

    /**
     * Both views are looked up with nullable results, so a layout missing either view skips that
     * branch instead of crashing.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val ivAds = convertView.findViewById<ImageView>(R.id.ivAds)
        val webAds = convertView.findViewById<WebView>(R.id.webAds)

        val adData = itemList?.get(listPosition)
        adData?.let { data ->
            when(data.adsType){
                NgpAds.Type.Image -> {
                    ivAds?.visibility = View.VISIBLE
                    webAds?.visibility = View.GONE
                    data.displayUrl?.let {
                        if (ivAds != null) {
                            Glide.with(context)
                                .load(it)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(ivAds)
                        }
                    }
                }
                NgpAds.Type.Web -> {
                    ivAds?.visibility = View.GONE
                    webAds?.visibility = View.VISIBLE
                    data.displayUrl?.let {
                        webAds?.let { web -> FTAutoTrack.loadUrl(web, it) }
                    }
                }
            }
            // Clears any listener from an earlier bind of this view, so an ad without actionUrl is
            // not clickable.
            convertView.setOnClickListener(null)
            data.actionUrl?.let { url ->
                convertView.setOnClickListener {
                    // The event carries the ad's ID and its actionUrl.
                    oz3.c().l(AdClickEvent(data.adsID, url))
                }
            }
        }
    }

    /**
     * attachToRoot is false because the pager adds the returned view to the container itself.
     */
    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(context).inflate(
            R.layout.item_ads,
            container,
            false
        )
    }
}
