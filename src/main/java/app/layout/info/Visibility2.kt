package app.layout.info

/** Whether a layout view is shown when no state says otherwise. */
data class Visibility2(val default: Boolean)
