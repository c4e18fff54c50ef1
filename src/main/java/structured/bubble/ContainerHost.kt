package structured.bubble

import android.widget.ImageView

/** The chat view that holds structured content: told when it loads or changes, and loads its images. */
interface ContainerHost {
    fun onContentLoaded()

    fun onContentChanged()

    fun loadImage(imageView: ImageView, url: String)
}
