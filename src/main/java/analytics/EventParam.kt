package analytics

/** One named value of an analytics event. */
class EventParam(val key: String, val value: Any?)
