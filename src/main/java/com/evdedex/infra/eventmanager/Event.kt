/*
 * Defines three event kinds, each paired with its lowercase string value.
 */
package com.evdedex.infra.eventmanager

/**
 * List of events
 */
enum class Event(val value : String) {
    DELIVERY("delivery"),
    READ("read"),
    CONVERSATION("conversation")
}
