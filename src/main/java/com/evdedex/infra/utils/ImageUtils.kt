package com.evdedex.infra.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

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

    /** The picture in the file at [path], or null when it can't be read as one. */
    @JvmStatic
    fun i(path: String?): Bitmap? = path?.let { File(it) }?.takeIf { it.canRead() }?.readBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** [bitmap] compressed at [quality] in the format of [extension] (PNG for "png", else JPEG), or null when it fails. */
    @JvmStatic
    fun l(bitmap: Bitmap, quality: Int, extension: String?): ByteArray? {
        val format = if (extension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val out = ByteArrayOutputStream()
        return if (bitmap.compress(format, quality, out)) out.toByteArray() else null
    }

    /** [bytes] as Base64 text, on one line. */
    @JvmStatic
    fun c(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
