package app.layout.view

import android.content.Context
import android.view.View
import com.urbanairship.android.layout.model.BaseModel

/** The view of an empty layout model: takes its place in the layout and draws nothing. */
class EmptyView(context: Context, val model: BaseModel<*, *>) : View(context)
