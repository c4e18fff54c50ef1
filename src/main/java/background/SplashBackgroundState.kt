package background

/**
 * The splash screen's background, from the CMS splash-page/loading content: a colour, a gradient
 * or an image, each with the logo (splash icon) drawn over it.
 */
sealed class SplashBackgroundState {
    abstract val logo: String?
}

data class SolidBackground(val color: String, override val logo: String?) : SplashBackgroundState()

data class GradientBackground(val topColor: String, val bottomColor: String, override val logo: String?) : SplashBackgroundState()

data class ImageBackground(val image: String, override val logo: String?) : SplashBackgroundState()
