package app.button.behavior

/** Width and height of a layout view, as layout-params values (pixels, MATCH_PARENT or WRAP_CONTENT). */
data class Size2(val width: Int, val height: Int)
