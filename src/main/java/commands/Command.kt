package commands

/** A piece of the messaging library's work that runs when executed. */
interface Command {
    fun execute()
}
