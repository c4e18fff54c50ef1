package ui.contextual

/** Listens to a [ContextualActionHandler]'s selection; the handler only keeps it. */
interface FieldStatus
