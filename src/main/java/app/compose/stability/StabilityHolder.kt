package app.compose.stability

/**
 * Holder object exposing a no-op hook.
 */
internal object StabilityHolder {

    /**
     * No-op.
     */
    fun touch() {
        // do nothing
    }
}
