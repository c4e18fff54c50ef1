package uploadmodels

import files.FileUploadRequest

/**
 * A picture on its way to the file storage: besides the file's details, its thumbnail's path (null
 * until one is made), the caption under it and the name the file message shows ([getMessage]).
 */
class ImageUploadModel(
    brandId: String,
    targetId: String,
    eventId: String,
    filePath: String,
    contentType: String,
    fileTypeExtension: String,
    private val thumbnailPath: String?,
    private val caption: String?,
    private val message: String?,
) : FileUploadRequest(brandId, targetId, eventId, filePath, contentType, fileTypeExtension) {
    fun getThumbnailPath() = thumbnailPath

    fun getCaption() = caption

    fun getMessage() = message
}
