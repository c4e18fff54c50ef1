package views

import android.widget.ImageView

/** Loads the image at a URL into a structured-content image view. */
fun interface ImageListener {
    fun loadImage(imageView: ImageView, url: String)
}
