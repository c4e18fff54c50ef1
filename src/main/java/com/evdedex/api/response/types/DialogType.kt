package com.evdedex.api.response.types

/** The kind of a conversation's dialog: the main one, or another (such as co-browse). */
enum class DialogType { MAIN, OTHER }
