package com.evdedex.infra.messaging_ui.view.adapter.copybehavior

/** The contextual action that a message list offers on its items (ui.contextual.ContextualActionHandler). */
enum class ContextualItemAction {
    COPY,
}
