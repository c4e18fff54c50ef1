package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import content.ContentListener
import model.ContentElement
import structured.bubble.BubbleViewBuilder
import structured.bubble.ContainerHost

/** The cards of a carousel: each page is its element's views, built when the page is shown. */
class CarouselAdapter(
    private val context: Context,
    private val items: List<ContentElement>?,
    private val containerHost: ContainerHost?,
    private val contentListener: ContentListener?,
) : PagerAdapter() {

    override fun getCount() = items?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val builder = BubbleViewBuilder(context, contentListener, containerHost, null)
        items!![position].accept(builder)
        val page: View = builder.container
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any) = view === page
}
