package files

/** A file message on its way to the file storage; upload listeners (app.messaging.UploadListener) are told how it went. */
class FileUploadRequest
