package reason

/** A category of failure that the library reports (see AuthFailureReason). */
interface ErrorReason
