/*
 * Fills the main screen's header banner with the latest log entry from the chart service. bind
 * must run before fetchLogData, because logCallback reads the lateinit binding, Glide request
 * manager and resource provider that only bind sets. fetchLogData hands logCallback to the
 * service. On a response with log data, the callback writes the country name and date into the
 * header. It then builds the album image URL, rounds the image views on API 21 and up, publishes
 * the URL through albumUrl and loads the image into the header with Glide.
 */
package com.ixretor.whosfan.chart.binder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretor.whosfan.R
import com.ixretor.whosfan.api.ApiCallback
import com.ixretor.whosfan.api.apiv2.IxretorChartService
import com.ixretor.whosfan.api.apiv2.RetrofitFactory
import com.ixretor.whosfan.chart.charv2.LogData
import com.ixretor.whosfan.data.chart.charv2.LogDataList
import com.ixretor.whosfan.databinding.MainActivityBinding
import com.ixretor.whosfan.resources.ResourceProvider

class AlbumBannerViewModel: ViewModel() {

    private lateinit var binding: MainActivityBinding
    private lateinit var glide: RequestManager
    private lateinit var resourceProvider: ResourceProvider
    /**
     * Holds the album image URL last loaded into the header, so observers can reuse it.
     */
    val albumUrl = MutableLiveData<String>()

    fun bind(
        binding: MainActivityBinding,
        context: Context,
        resourceProvider: ResourceProvider
    ) {
        this.binding = binding
        this.glide = Glide.with(context)
        this.resourceProvider = resourceProvider
    }

    fun fetchLogData() {
        RetrofitFactory.getService(IxretorChartService::class.java).getWebViewInfo2(logCallback)
    }


    private val logCallback = object : ApiCallback<LogData>() {
        @SuppressLint("ResourceType")
        override fun onResponse(response: LogData?) {
            try {
                if (response!!.hasLogData()) {
                    // Only the first entry fills the banner; any further entries are ignored.
                    val logData = response.logData[0]

                    val albumIdx = logData.album_idx!!.toString()
                    val countryName = logData.country_name
                    val regYmdt = logData.reg_ymdt

                    binding.headerBinding.webViewCountryname.text = countryName
                    binding.headerBinding.webViewYmdt.text = regYmdt
                    // Album image keys are zero-padded to nine digits
                    var key: String = albumIdx
                    // Worked example: an album_idx of 1234 gets five leading zeros and becomes
                    // 000001234, while an index already nine or more digits long is used
                    // unchanged.
                    while (key.length < 9) {
                        key = "0$key"
                    }
                    // The rounded background and outline clipping need API 21, so older devices
                    // keep square, unclipped images.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        val bg = resourceProvider.getDrawable(R.drawable.bd_imgview_rounding)
                        binding.headerBinding.webViewAlbumimg.background = bg as GradientDrawable
                        binding.headerBinding.bannerBgimg.setAlpha(1f)
                        binding.headerBinding.webViewAlbumimg.setClipToOutline(true)
                        binding.headerBinding.bannerBgimg.setClipToOutline(true)
                    }
                    val albumImg = "https://images.example/image/album/${key}_s150.jpg"
                    // LiveData.value is set directly rather than posted, so this callback has to
                    // run on the main thread.
                    albumUrl.value = albumImg
                    glide.load(albumImg).into(binding.headerBinding.webViewAlbumimg)
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onError(e: Throwable?) {
        }

    }

    companion object {
        private val titleList = ArrayList<LogDataList>()
    }


}
