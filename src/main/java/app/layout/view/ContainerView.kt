package app.layout.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layout.environment.ViewEnvironment
import app.layout.model.ContainerModel

/** The view of a [ContainerModel]: each item's view, placed by its gravity, margins and size. */
class ContainerView(context: Context, val model: ContainerModel, viewEnvironment: ViewEnvironment) : FrameLayout(context) {
    init {
        for (item in model.items) {
            val size = item.info.size
            val params = LayoutParams(
                size?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                size?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                item.info.gravity,
            )
            item.info.margins?.let { params.setMargins(it.start, it.top, it.end, it.bottom) }
            addView(item.model.createView(context, viewEnvironment), params)
        }
    }
}
