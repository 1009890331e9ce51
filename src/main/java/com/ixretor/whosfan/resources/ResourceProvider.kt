/*
 * Wraps a Context so view models can look up strings, colors and drawables without holding a view.
 * getColor needs API 23 and getDrawable needs API 21, as their annotations state, and getDrawable
 * may return null.
 */
package com.ixretor.whosfan.resources

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

@SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
class ResourceProvider(private val context: Context){
    fun getString(@StringRes resId: Int): String{
        return context.getString(resId)
    }
    @RequiresApi(Build.VERSION_CODES.M)
    fun getColor(@ColorRes resId: Int): Int{
        return context.getColor(resId)
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getDrawable(@DrawableRes resId: Int): Drawable?{
        return context.getDrawable(resId)
    }
}
