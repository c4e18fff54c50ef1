package controller

import app.conversations.AgentProfile
import com.evdedex.messaging.model.AgentData
import java.util.function.Consumer

/** The messaging UI's controller: the agent shown in the conversation, and the agents' profiles. */
class MessagingController {
    @JvmField
    val agentDataHolder = AgentDataHolder()

    @JvmField
    val agentProfiles = AgentProfiles()

    /** The agent that the conversation screen shows. */
    class AgentDataHolder {
        @Volatile
        private var agentData: AgentData? = null

        fun update(agentData: AgentData) {
            this.agentData = agentData
        }
    }

    /** The agents' profiles by agent id, as the server sent them. */
    class AgentProfiles {
        private val profiles = HashMap<String, AgentProfile>()

        /** Looks the agent's profile up; [Fetch.onResult] gets it, or null for an agent not known. */
        fun fetch(agentId: String) = Fetch { synchronized(this) { profiles[agentId] } }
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
