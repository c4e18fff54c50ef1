package structuredcontent

import androidx.constraintlayout.widget.ConstraintLayout
import content.ContentData

/**
 * Process-wide state shared by every handler; it is never reset here.
 */
object StructuredContentState {
    /** Root layout where Structured Content will render */
    var container: ConstraintLayout? = null

    /** Current structured content */
    var contentData: ContentData? = null
}
