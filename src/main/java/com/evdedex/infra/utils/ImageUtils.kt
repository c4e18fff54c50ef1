package com.evdedex.infra.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** File helpers for the images that a conversation shares. */
object ImageUtils {
    /** The file path behind [uri]: a file URI's own path, or the data column of a content URI. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0)?.let { path -> return path }
            }
        }
        return uri.path
    }
}
