package structured.bubble

/** Sizes the structured-content container: its width as a fraction of its parent's. */
interface ContentHandler {
    fun setPercentWidth(matchConstraintPercentWidth: Float)
}
