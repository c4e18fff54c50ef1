package app.conversations

import com.evdedex.api.response.types.DialogState
import com.evdedex.messaging.model.AgentData

/** The agent of a conversation's dialog as the server last named it, the dialog's state, and the agent's details for the conversation screen. */
class AgentInfo(private val agentId: String?, private val state: DialogState?, private val agentDetails: AgentData) {
    fun getAgentId() = agentId

    fun getState() = state

    fun getAgentDetails() = agentDetails
}
