@file:JvmName("ButtonBehaviorFinder")

package app.button.behavior

/**
 * Returns the first ButtonActionModel in the list whose click behaviors
 * satisfy [BehaviorListUtils.matchesClickBehavior], or null if none does.
 */
fun List<ButtonActionModel>.findFirstWithClickBehavior(): ButtonActionModel? =
    firstOrNull { behavior ->
        behavior.clickBehaviors?.let {
            // A model with null clickBehaviors counts as not matching and is skipped.
            BehaviorListUtils.matchesClickBehavior(it)
        } ?: false
    }
