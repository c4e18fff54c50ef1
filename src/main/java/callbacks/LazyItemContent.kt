package callbacks

import androidx.compose.runtime.Composable

/** Receives a message and whether it is shown as a pop-up, in composition. */
fun interface LazyItemContent : @Composable (String, Boolean) -> Unit {
    @Composable
    override fun invoke(message: String, isPopUpMessage: Boolean)
}
