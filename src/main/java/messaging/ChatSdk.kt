package messaging

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.BaseColumns
import android.webkit.MimeTypeMap
import app.conversations.AccountInfo
import app.conversations.AgentInfo
import app.conversations.AgentProfile
import app.conversations.ConversationUpdate
import app.messaging.UploadImageTask
import app.request.SendMessageRequest
import com.evdedex.api.response.model.ContentType
import app.messaging.DownloadFileTask
import app.support.VoicePlayer
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.Infra
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.database.tables.FilesTable
import com.evdedex.infra.utils.EncryptionVersion
import com.evdedex.infra.utils.ImageUtils
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.commands.tasks.SubscriptionManager
import com.evdedex.messaging.exception.FileSharingException
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.network.SocketConnection
import controller.MessagingController
import conversation.response.JsonArrayHolder
import database.DataBaseCommand
import events.EventBus
import files.DownloadFileRequest
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import support.FileNames
import uploadmodels.ImageUploadModel
import utils.EventIdGenerator

/**
 * The messaging library's controller of the app's brands: their sign-in settings, their visitor
 * accounts and socket URLs, the consumer's pending conversations, the messages' states and shared
 * files, and the messages the consumer sends in their conversations. Their requests go out on the
 * [EventBus] to the connection that serves the brand ([SocketConnection]).
 */
class ChatSdk {
    @JvmField
    val authenticationManager = AuthenticationManager()

    @JvmField
    val visitorController = VisitorController()

    @JvmField
    val brands = Brands()

    @JvmField
    val accounts = Accounts()

    @JvmField
    val messagingController = MessagingController(this)

    @JvmField
    val conversations = Conversations()

    @JvmField
    val dialogs = Dialogs()

    @JvmField
    val files = Files()

    @JvmField
    val messages = Messages()

    @JvmField
    val users = Users()

    private val campaignProvider = CampaignProvider()

    @JvmField
    internal val connection = SocketConnection(this)

    /** The dialogs subscribed to on their brand's socket, whose events the connection stores as messages. */
    @JvmField
    internal val subscriptionManager = SubscriptionManager()

    private val voicePlayer = VoicePlayer()

    /** The player of the conversations' voice messages. */
    fun getVoicePlayer() = voicePlayer

    @Volatile
    private var fetchingHistory = false

    /** Whether the conversation history is being fetched. */
    fun setFetchingHistory(fetching: Boolean) {
        fetchingHistory = fetching
    }

    fun getCampaignProvider() = campaignProvider

    /** The context that the session's events are logged with. */
    fun getSessionInfo(): Context = Infra.instance.getContext()

    /**
     * Stores the consumer's text for the open conversation of [targetId] (the brand, as the callers
     * pass it; a dialog's own id goes as it is) and publishes it there: a [SendMessageRequest] with
     * the text as its content, kept in [Messages.pendingRequests] by request id until its answer,
     * goes out on the [EventBus] to the connection that serves [brandId]. SendMessageRequest's fifth
     * argument is the dialog that the event goes to (its getData hands it to PublishEvent as the
     * dialog, its answer moves that dialog's last sequence, and SendFormSubmissionMessageRequest
     * passes its conversation id there); the sixth is the metadata.
     */
    fun sendMessage(brandId: String, targetId: String, text: String, metadata: JsonArrayHolder?) {
        val dialogId = conversations.getOpenConversation(targetId) ?: targetId
        val request = SendMessageRequest(this, EventIdGenerator.generate(), dialogId, brandId, dialogId, metadata?.items?.toString())
        request.setTextContent(text)
        val consumerId = Infra.instance.getConsumerManager()?.getConsumer()?.consumerId
        messages.addMessage(MessagingChatMessage(consumerId, text, System.currentTimeMillis(), dialogId, request.eventId,
            MessagingChatMessage.MessageType.CONSUMER, MessagingChatMessage.MessageState.PENDING, EncryptionVersion.NONE), false).execute()
        messages.pendingRequests[request.getRequestId().toInt()] = request
        EventBus.getInstance().post(request)
    }

    fun sendFile(type: FileSharingType, brandId: String, targetId: String, uri: String, caption: String, fromCamera: Boolean) {
        EventBus.getInstance().post(OutgoingFile(brandId, targetId, type, uri, caption, fromCamera))
    }

    init {
        // Each file that sendFile posts is uploaded on a thread of its own.
        EventBus.getInstance().subscribe(OutgoingFile::class.java) { file -> thread { uploadFile(file) } }
    }

    /**
     * Stores the consumer's file message (its caption as text) for the open conversation of the
     * file's target and uploads the picture ([UploadImageTask]), which publishes it there; a picture
     * that can't be read fails its message.
     */
    private fun uploadFile(file: OutgoingFile) {
        val dialogId = conversations.getOpenConversation(file.targetId) ?: file.targetId
        val path = ImageUtils.getPath(Infra.instance.getContext(), Uri.parse(file.uri)) ?: file.uri
        val extension = path.substringAfterLast('.', "jpg").lowercase()
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/jpeg"
        val model = ImageUploadModel(file.brandId, dialogId, EventIdGenerator.generate(), path, contentType, extension, null, file.caption,
            FileNames.getFileName(Uri.parse(file.uri), Infra.instance.getContext()))
        val consumerId = Infra.instance.getConsumerManager()?.getConsumer()?.consumerId
        messages.addMessage(MessagingChatMessage(consumerId, file.caption, System.currentTimeMillis(), dialogId, model.getEventId(),
            MessagingChatMessage.MessageType.CONSUMER, MessagingChatMessage.MessageState.PENDING, -1, ContentType.hosted_file.text,
            EncryptionVersion.NONE), false).execute()
        try {
            UploadImageTask(model, null).start()
        } catch (e: FileSharingException) {
            messages.updateMessageState(model.getEventId(), MessagingChatMessage.MessageState.ERROR)
        }
    }

    /** The open dialog's agent has their [profile]: the conversation screen's agent (MessagingController's agentDataHolder) shows it. */
    fun notifyAgentDetails(profile: AgentProfile, agentDetails: AgentData) {
        agentDetails.d = profile.getFirstName()
        agentDetails.e = profile.getLastName()
        agentDetails.i = profile.getAvatarUrl()
        agentDetails.q = profile.getEmployeeId()
        agentDetails.r = profile.getNickname()
        messagingController.agentDataHolder.update(agentDetails)
    }

    /**
     * Sends the file of [fileRowId] again, from its local copy, to the conversation of
     * [conversationId] (the brand or a dialog, as [sendMessage] takes it) of [brandId]: the row id,
     * or -1 for a row with no local copy.
     */
    fun resendFileMessage(conversationId: String, brandId: String, fileRowId: Long, type: MessagingChatMessage.MessageType): Int {
        val (uri, fileType) = files.getLocalFile(fileRowId) ?: return -1
        sendFile(FileSharingType.valueOf(fileType), brandId, conversationId, uri, "", false)
        return fileRowId.toInt()
    }

    /**
     * Downloads the voice file of [fileRowId] (its storage path [fileUrl]) of the conversation of
     * [targetId] with [brandId] into the app's files, through the URL the socket gives; its row takes
     * the local path.
     */
    fun downloadVoiceFile(type: FileSharingType, brandId: String, targetId: String, previewUri: String?, duration: Long, fileRowId: Long, fileUrl: String) {
        val request = DownloadFileRequest(brandId, conversations.getOpenConversation(targetId) ?: targetId, "", fileRowId, fileUrl,
            accounts.getServiceDomain(brandId, "fileSharing") ?: return, DownloadFileRequest.Settings(accounts.getCertificatePinningKeys(brandId)))
        object : DownloadFileTask(request) {
            override fun writeFile(file: ByteArray) = File(Infra.instance.getContext().filesDir, fileUrl.substringAfterLast('/')).apply { writeBytes(file) }.path
        }.requestUrl(false)
    }

    /** Whether [conversationId] is no brand's open conversation. */
    fun isConversationClosed(conversationId: String?): Boolean = !conversations.isOpen(conversationId)

    /** Opens the secure form [formId] of the invitation [invitationId] in the conversation of [targetId]: it goes on the [EventBus] as an [OpenForm]. */
    fun openForm(formId: String?, targetId: String, invitationId: String?) {
        EventBus.getInstance().post(OpenForm(formId, targetId, invitationId))
    }

    /** A secure form to open: the form, the conversation (brand) it is for and its invitation. */
    class OpenForm(val formId: String?, val targetId: String, val invitationId: String?)

    /** A file for the conversation of [targetId] of [brandId]: its kind, its URI, the caption under it, and whether the camera took it. */
    class OutgoingFile(
        val brandId: String,
        val targetId: String,
        val type: FileSharingType,
        val uri: String,
        val caption: String,
        val fromCamera: Boolean,
    )

    /** The sign-in settings of one brand: app id, authentication and its service URLs by name. */
    class AuthConfig(
        val appId: String?,
        val authParams: LPAuthenticationParams?,
        val serviceUrls: Map<String, String> = emptyMap(),
    )

    class AuthenticationManager {
        private val configs = HashMap<String, AuthConfig>()

        @Synchronized
        fun setAuthConfig(brandId: String, config: AuthConfig) {
            configs[brandId] = config
            // The event manager's logs go to the brand's "eventManager" service domain.
            config.serviceUrls["eventManager"]?.let { Infra.instance.getStorage().updateDomain(it) }
        }

        @Synchronized
        fun getAuthConfig(brandId: String): AuthConfig? = configs[brandId]

        fun getConfiguredAppId(brandId: String): String? = getAuthConfig(brandId)?.appId

        fun getCertificatePins(brandId: String): List<String>? = getAuthConfig(brandId)?.authParams?.certificatePins

        fun getServiceUrl(brandId: String, service: String): String? = getAuthConfig(brandId)?.serviceUrls?.get(service)
    }

    class VisitorController {
        private val accounts = HashMap<String, String>()

        @Synchronized
        fun setAccountId(brandId: String, accountId: String) {
            accounts[brandId] = accountId
        }

        @Synchronized
        fun getAccountId(brandId: String): String? = accounts[brandId]
    }

    /** A brand's account: the connection URL of its socket and the consumer's sign-in settings. */
    inner class Accounts {
        fun getSocketUrl(brandId: String): String? = brands.getConnectionUrl(brandId)

        fun getAuthParams(brandId: String): LPAuthenticationParams? = authenticationManager.getAuthConfig(brandId)?.authParams

        fun getServiceDomain(brandId: String, service: String): String? = authenticationManager.getServiceUrl(brandId, service)

        fun getCertificatePinningKeys(brandId: String): List<String>? = authenticationManager.getCertificatePins(brandId)

        /** The signed-in consumer's account of [brandId] (Infra's consumer), if there is one. */
        fun getAccount(brandId: String): AccountInfo? =
            Infra.instance.getConsumerManager()?.getConsumer()?.takeIf { it.brandId == brandId }?.let { AccountInfo(it.lpToken) }

        fun getToken(brandId: String): String? = getAccount(brandId)?.getToken()

        fun isAuthenticated(brandId: String): Boolean = getToken(brandId) != null
    }

    /** The campaign that the next conversation request comes from, if any. */
    class CampaignProvider {
        @Volatile
        var campaignInfo: CampaignInfo? = null
    }

    /** A conversation that the consumer asked for and the server has not opened yet, by its request key. */
    class PendingConversation(private val id: String?) {
        fun getId() = id
    }

    /** The consumer's pending conversations, a failed request gives its pending conversation up; and each brand's open one. */
    class Conversations {
        private val pending = HashMap<String, PendingConversation>()
        private val open = HashMap<String, String>()

        /** The conversation of [brandId] that the server opened last, as its answer named it. */
        @Synchronized
        fun getOpenConversation(brandId: String): String? = open[brandId]

        @Synchronized
        fun isOpen(conversationId: String?): Boolean = open.containsValue(conversationId)

        @Synchronized
        fun setOpenConversation(brandId: String, conversationId: String?) {
            if (conversationId != null) open[brandId] = conversationId
        }

        /** The server closed [conversationId]: it is no brand's open conversation any more. */
        @Synchronized
        fun closeConversation(conversationId: String) = open.values.remove(conversationId)

        @Synchronized
        fun getConversation(requestKey: String): PendingConversation? = pending[requestKey]

        fun updateConversation(update: ConversationUpdate, notify: Boolean): DataBaseCommand<Void?> = DataBaseCommand {
            synchronized(this) { pending.remove(update.requestKey) }
            null
        }
    }

    /** The dialogs of the pending conversations; a failed request gives its pending dialog up. */
    class Dialogs {
        private val pending = HashMap<String, String?>()
        private val lastSequences = HashMap<String, Int>()

        /** The dialog's last sequence becomes [sequence], the server's sequence of its newest event. */
        @Synchronized
        fun updateLastSequence(dialogId: String, sequence: Int) {
            lastSequences[dialogId] = sequence
        }

        /** Tells the dialog's views that it changed. */
        fun refreshDialog(dialogId: String) {
            EventBus.getInstance().post(DialogChanged(dialogId))
        }

        class DialogChanged(val dialogId: String)

        private val agents = HashMap<String, AgentInfo>()

        /** The conversation's agent and its dialog's state, as the server's last change of it named them. */
        @Synchronized
        fun setAgent(conversationId: String, agentInfo: AgentInfo) {
            agents[conversationId] = agentInfo
        }

        /** Looks up the agent of the conversation's dialog; a conversation with none known gives no agent and no state. */
        fun queryDialog(conversationId: String): DataBaseCommand<AgentInfo> =
            DataBaseCommand { synchronized(this) { agents[conversationId] } ?: AgentInfo(null, null, AgentData()) }

        fun updateDialog(update: ConversationUpdate, notify: Boolean): DataBaseCommand<Void?> = DataBaseCommand {
            synchronized(this) { pending.remove(update.requestKey) }
            null
        }
    }

    class Brands {
        private val connectionUrls = HashMap<String, String>()

        @Synchronized
        fun setConnectionUrl(brandId: String, url: String) {
            connectionUrls[brandId] = url
        }

        @Synchronized
        fun getConnectionUrl(brandId: String): String? = connectionUrls[brandId]

        /** The brand whose socket is at [url]. */
        @Synchronized
        fun getBrandId(url: String): String? = connectionUrls.entries.firstOrNull { it.value == url }?.key
    }

    /** The shared files of the conversations, kept in the library's database (FilesTable). */
    class Files {
        private val table = FilesTable()
        private val db by lazy {
            object : SQLiteOpenHelper(Infra.instance.getContext(), "messaging.db", null, 4) {
                override fun onCreate(db: SQLiteDatabase) = db.execSQL(table.getCreateSql())

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = table.onUpgrade(db, oldVersion, newVersion)
            }.writableDatabase
        }

        private fun update(rowId: Long, values: ContentValues) {
            db.update(table.getTableName(), values, "${BaseColumns._ID} = ?", arrayOf(rowId.toString()))
        }

        fun updateLoadStatus(rowId: Long, status: FilesTable.LoadStatus, callback: DataBaseCommand.ResultCallback<Array<Void?>>?) {
            DataBaseCommand { update(rowId, ContentValues().apply { put("loadStatus", status.ordinal) }); arrayOf<Void?>() }
                .apply { if (callback != null) setResultCallback(callback) }
                .execute()
        }

        fun updateSwiftPath(rowId: Long, swiftPath: String?) {
            DataBaseCommand { update(rowId, ContentValues().apply { put("swiftPath", swiftPath) }) }.execute()
        }

        /** The local copy and kind of the file of [rowId], if the row has a local copy. */
        fun getLocalFile(rowId: Long): Pair<String, String>? =
            db.query(table.getTableName(), arrayOf("localUrl", "fileType"), "${BaseColumns._ID} = ?", arrayOf(rowId.toString()), null, null, null)
                .use { if (it.moveToFirst() && it.getString(0) != null) it.getString(0) to it.getString(1) else null }

        fun updateLocalPath(rowId: Long, localPath: String?): DataBaseCommand<Void?> = DataBaseCommand {
            update(rowId, ContentValues().apply {
                put("localUrl", localPath)
                put("localUrlTimestamp", System.currentTimeMillis())
            })
            null
        }
    }

    /** The messages of the conversations: the stored ones, their states, and which file each file message shows. */
    class Messages {
        private val fileOfMessage = HashMap<String, Long>()
        private val stored = ArrayList<MessagingChatMessage>()
        private val files = HashMap<String?, FileMessage>()

        /** The published messages' requests that have no answer yet, by request id. */
        @JvmField
        val pendingRequests = ConcurrentHashMap<Int, SendMessageRequest>()

        /** The stored message [eventId] gets the [sequence] the server gave it (in turn with the stores). */
        fun updateMessageSequence(eventId: String, sequence: Int) {
            DataBaseCommand { synchronized(stored) { stored.filter { it.eventId == eventId }.forEach { it.serverSequence = sequence } } }.execute()
        }

        /** Stores [message] with the [file] it shares, if any; with [notify], its views are told (EventBus). */
        @JvmOverloads
        fun addMessage(message: MessagingChatMessage, notify: Boolean, file: FileMessage? = null): DataBaseCommand<Void?> = DataBaseCommand {
            synchronized(stored) { stored.add(message); if (file != null) files[message.eventId] = file }
            if (notify) EventBus.getInstance().post(message)
            null
        }

        /** The stored messages of the dialog [id] with their files, oldest first; -1 limits and times take them all. */
        fun loadMessages(by: AmsMessages.MessagesSortedBy, id: String, limit: Int, older: Long, newer: Long): ArrayList<FullMessageRow> =
            synchronized(stored) {
                ArrayList(stored.filter { it.dialogId == id && (older == -1L || it.timeStamp < older) && (newer == -1L || it.timeStamp > newer) }
                    .sortedBy { it.timeStamp }.let { if (limit == -1) it else it.takeLast(limit) }.map { FullMessageRow(it, files[it.eventId]) })
            }

        /** Whether the dialog already holds a controller message of [timeStamp]. */
        fun controllerMessageExists(dialogId: String, timeStamp: Long): DataBaseCommand<Boolean> = DataBaseCommand {
            synchronized(stored) {
                stored.any { it.dialogId == dialogId && it.timeStamp == timeStamp && it.messageType == MessagingChatMessage.MessageType.CONTROLLER_SYSTEM }
            }
        }

        /** The stored message [eventId] takes [state] (a failed one ERROR), in turn with the stores. */
        fun updateMessageState(eventId: String?, state: MessagingChatMessage.MessageState) {
            DataBaseCommand { synchronized(stored) { stored.filter { it.eventId != null && it.eventId == eventId }.forEach { it.messageState = state } } }.execute()
        }

        fun updateFileMessage(eventId: String, fileRowId: Long): DataBaseCommand<Void?> = DataBaseCommand {
            synchronized(fileOfMessage) { fileOfMessage[eventId] = fileRowId }
            null
        }

        /** A user's profile came: the message views are told (EventBus). */
        fun onUserProfileUpdated(profile: AgentProfile) = EventBus.getInstance().post(profile)

        /** The conversation's agent details came: its views are told to refresh it. */
        fun onAgentDetailsUpdated(conversationId: String) = EventBus.getInstance().post(Dialogs.DialogChanged(conversationId))
    }

    /** The profiles of the conversations' users (agents), by user id. */
    class Users {
        private val profiles = HashMap<String, AgentProfile>()

        fun updateUserProfile(profile: AgentProfile) {
            synchronized(profiles) { profiles[profile.getUserId() ?: return] = profile }
        }

        fun getUserById(userId: String?): DataBaseCommand<AgentProfile?> = DataBaseCommand { synchronized(profiles) { profiles[userId] } }

        /** The profile of [userId], if the server sent it. */
        fun getProfile(userId: String?): AgentProfile? = synchronized(profiles) { profiles[userId] }
    }
}
