package com.evdedex.api.response.types

/** How soon the consumer asks to be answered. */
enum class TTRType { NORMAL }
