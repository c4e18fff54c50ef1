package app.support

/**
 * What a link's page tells of itself: the page's address ([url], empty when it could not be read),
 * the link as the message gave it ([originalUrl]), its title, description, site name and image.
 */
class LinkPreview(
    private val url: String,
    private val originalUrl: String,
    private val title: String,
    private val description: String,
    private val siteName: String,
    private val imageUrl: String,
) {
    fun getUrl() = url

    fun getOriginalUrl() = originalUrl

    fun getTitle() = title

    fun getDescription() = description

    fun getSiteName() = siteName

    fun getImageUrl() = imageUrl
}
