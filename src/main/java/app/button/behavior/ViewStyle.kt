package app.button.behavior

/** Colours of a toggle, on and off. */
data class ViewStyle(val onColor: Int, val offColor: Int)
