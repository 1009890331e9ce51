package com.ixretor.whosfan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.widget.InfoButton

/**
 * Licenses (Open Source Licenses) 화면
 */
class LicenseFragment : Fragment(), ToolbarOwner, View.OnClickListener {
    private val licenses = arrayOf(arrayOf("ExoPlayer", "Copyright 2016 The Android Open Source Project", "Apache License 2.0", "https://github.com/google/ExoPlayer"),
            arrayOf("Retrofit", "Copyright 2013 Square, Inc.", "Apache License 2.0", "https://square.github.io/retrofit/"),
            arrayOf("Picasso", "Copyright 2013 Square, Inc.", "Apache License 2.0", "https://square.github.io/picasso/"),
            arrayOf("butterknife", "Copyright 2013 Alex Moreau", "Apache License 2.0", "https://alexmoreau.example/butterknife/"),
            arrayOf("EventBus", "Copyright (C) 2012-2017 Daniel Berg, greenrobot", "Apache License 2.0", "https://github.com/greenrobot/EventBus"),
            arrayOf("ZXing Android Embedded", "Copyright (C) 2012-2018 ZXing authors, Journey Mobile", "Apache License 2.0", "https://github.com/journeyapps/zxing-android-embedded"),
            arrayOf("Glide", "Copyright 2014 Google, Inc", "Apache License 2.0", "https://github.com/bumptech/glide"),
            arrayOf("FlowLayout", "Copyright 2016 flowdev", "Apache License 2.0", "https://flowdev.example/FlowLayout"),
            arrayOf("ImagePicker", "Copyright 2016 Sam Carter", "Apache License 2.0", "https://samcarter.example/ImagePicker"),
            arrayOf("RoundedImageView", "Copyright 2017 Chris Novak", "Apache License 2.0", "https://chrisnovak.example/RoundedImageView"),
            arrayOf("uCrop", "Copyright 2017, Yalantis", "Apache License 2.0", "https://github.com/Yalantis/uCrop"),
            arrayOf("BigImageViewer", "Copyright (c) 2018 pixdev", "MIT License", "https://pixdev.example/BigImageViewer"))

    override fun onClick(v: View?) {
        // Only onCreateView sets these tags, always to a String, so the later cast holds for these
        // buttons; a null or untagged view ends the click with no action.
        val licenseUrl = v?.tag ?: return
        // context is null once the fragment is detached, so a late click does nothing.
        val ctx = context ?: return

        AppUtils.shareText(ctx, licenseUrl as String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val sv = ScrollView(inflater.context)
        // Fill viewport stretches the short list to the ScrollView's full height instead of
        // wrapping its content.
        sv.isFillViewport = true

        val ll = LinearLayout(inflater.context)
        ll.orientation = LinearLayout.VERTICAL
        for (license in licenses) {
            val button = InfoButton(inflater.context)
            button.setTitle(license[0])
            button.setDescription(license[1] + "\n" + license[2])
            button.tag = license[3]
            // The fragment itself is the one listener for every row; the tag is what tells rows
            // apart.
            button.setOnClickListener(this)
            ll.addView(button)
        }

        sv.addView(ll)

        return sv
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setToolbar(toolbar: WFToolbar?) {
        toolbar?.run {
            setDisplayShowLogoEnabled(false)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.open_source_licences)
            setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                override fun onMenuItemClick(menuItemId: Int) {
                    when (menuItemId) {
                        // Only the back item is handled; any other item id is ignored.
                        R.id.ab_back -> {
                            AppUtils.finishFragmentActivity(this@LicenseFragment)
                        }
                    }
                }
            })
        }
    }
}
