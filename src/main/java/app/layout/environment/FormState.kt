package app.layout.environment

/** A state of a layout form, which its models read and update. */
class FormState<T>(initial: T) {
    @Volatile
    var value: T = initial
}
