package structuredcontent

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.MapView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Structured content: a structured message's text, button and map render in the bubble's container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StructuredContentTest {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun structuredMessageRendersItsElements() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = ConstraintLayout(activity)
        activity.setContentView(ConstraintLayout(activity).apply {
            addView(container, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        val content = JSONObject(
            """{"type":"vertical","elements":[
                 {"type":"text","text":"Your table is booked"},
                 {"type":"button","title":"Show booking","click":{"actions":[{"type":"link","uri":"https://example.test/b/1"}]}},
                 {"type":"map","la":31.2304,"lo":121.4737}]}"""
        )
        val facade = StructuredContentFacade(activity, null, null, null)

        assertEquals(true, facade.isValid(content))
        facade.setContainer(container)
        facade.load(content)

        val shown = views(container)
        val texts = shown.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Your table is booked" in texts)
        assertTrue(texts.toString(), "Show booking" in texts)
        assertEquals(1, shown.filterIsInstance<MapView>().size)
        assertEquals(false, facade.isValid(JSONObject("""{"type":"vertical","elements":[]}""")))
    }
}
