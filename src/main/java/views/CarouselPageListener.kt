package views

import androidx.viewpager.widget.ViewPager
import structured.bubble.ContainerHost

/** Tells the host that the content changed when the carousel settles on another card. */
class CarouselPageListener(private val containerHost: ContainerHost?) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        containerHost?.onContentChanged()
    }
}
