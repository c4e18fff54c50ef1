package app.button.behavior

/** A button of a layout, with what a click on it does (null when the layout gives nothing). */
interface ButtonActionModel {
    val clickBehaviors: List<ButtonClickBehaviorType>?
}

/** What a layout button's click does, by its name in the layout JSON. */
enum class ButtonClickBehaviorType(val value: String) {
    FORM_SUBMIT("form_submit"),
    PAGER_NEXT("pager_next"),
    PAGER_PREVIOUS("pager_previous"),
    DISMISS("dismiss"),
    CANCEL("cancel"),
}

object BehaviorListUtils {
    /** True when the clicks submit the form the button belongs to. */
    fun matchesClickBehavior(behaviors: List<ButtonClickBehaviorType>) = ButtonClickBehaviorType.FORM_SUBMIT in behaviors
}
