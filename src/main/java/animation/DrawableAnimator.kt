package animation

import android.graphics.drawable.Animatable
import android.widget.ImageView

/** Runs a drawable's animation in an image view (a progress shown while something loads). */
object DrawableAnimator {
    /** Shows [drawableRes] in [view] and starts it when it animates (an animation list, an animated vector). */
    @JvmStatic
    fun start(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
        (view.drawable as? Animatable)?.start()
    }
}
