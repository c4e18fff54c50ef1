/*
 * Downloads an image from a url with Coil's shared loader and suspends until the result's Drawable
 * is ready.
 */
package com.vellaria.cn.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

//download image
object PhotoUtils {
    suspend fun getImageDrawable(context: Context, url: String): Drawable? {
        val imageLoader = Coil.imageLoader(context)
        // Both caches are disabled, so every call fetches the image again. A failed request sets
        // no error drawable here, so null is returned.
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()
        return imageLoader.execute(request).drawable
    }
}
