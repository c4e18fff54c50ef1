package com.evdedex.api.response.types

/** State of a dialog of a conversation as the server reports it. */
enum class DialogState { OPEN, CLOSE }
