package app.button.behavior

/** Margins of a layout view, in pixels. */
data class Margins(val top: Int, val bottom: Int, val start: Int, val end: Int)
