package controller

import app.conversations.AgentProfile
import com.evdedex.api.response.types.DeliveryStatus
import com.evdedex.messaging.model.AgentData
import com.evdedex.messaging.model.Form
import com.evdedex.messaging.model.MessagingChatMessage
import java.util.function.Consumer
import messaging.ChatSdk

/**
 * The messaging UI's controller: the agent shown in the conversation, the agents' profiles, the
 * secure forms agents invited the consumer to, and what a request that got no answer in time does.
 */
class MessagingController(private val sdk: ChatSdk) {
    @JvmField
    val agentDataHolder = AgentDataHolder()

    @JvmField
    val agentProfiles = AgentProfiles()

    @JvmField
    val formManager = FormManager()

    /** The consumer's [form] takes [status] (a form that could not be opened is aborted); a form not known changes nothing. */
    fun updateFormStatus(form: Form?, status: DeliveryStatus) {
        form?.status = Form.FormStatus.valueOf(status.name)
    }

    /** A publish to [conversationId] got no answer in time: the consumer's messages there still waiting for one fail. */
    fun onPublishTimeout(brandId: String?, dialogId: String?, conversationId: String?) {
        sdk.messages.pendingRequests.values.filter { it.conversationId == conversationId }.forEach {
            sdk.messages.pendingRequests.remove(it.getRequestId().toInt())
            sdk.messages.updateMessageState(it.eventId, MessagingChatMessage.MessageState.ERROR)
        }
    }

    /** The brand's socket gave no answer in time: it is dropped, and the next request opens it again. */
    fun onTimeout(brandId: String?) {
        sdk.brands.getConnectionUrl(brandId ?: return)?.let { sdk.connection.drop(it) }
    }

    /** The agent that the conversation screen shows. */
    class AgentDataHolder {
        @Volatile
        private var agentData: AgentData? = null

        fun update(agentData: AgentData) {
            this.agentData = agentData
        }

        fun getAgentData() = agentData
    }

    /** The secure forms of the conversations, by invitation id. */
    class FormManager {
        private val forms = HashMap<String?, Form>()

        fun addForm(form: Form) = synchronized(this) { forms[form.invitationId] = form }

        fun getForm(invitationId: String?): Form? = synchronized(this) { forms[invitationId] }
    }

    /** The agents' profiles by agent id, as the server sent them (the users' profiles, GetUserProfileRequest). */
    inner class AgentProfiles {
        /** Looks the agent's profile up; [Fetch.onResult] gets it, or null for an agent not known. */
        fun fetch(agentId: String) = Fetch { sdk.users.getProfile(agentId) }
    }

    class Fetch(private val load: () -> AgentProfile?) {
        private var result: Consumer<AgentProfile?>? = null

        fun onResult(result: Consumer<AgentProfile?>): Fetch {
            this.result = result
            return this
        }

        fun execute() {
            result?.accept(load())
        }
    }
}
