package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellaria.cn.app.R

/** View binding of layout/list_item.xml (one appointment slot). */
class ListItemBinding private constructor(val root: ConstraintLayout) {
    val appointmentDescription: TextView = root.requireViewById<TextView>(R.id.appointment_description)
    val appointmentImage: ImageView = root.requireViewById<ImageView>(R.id.appointment_image)
    val appointmentTime: TextView = root.requireViewById<TextView>(R.id.appointment_time)
    val appointmentTitle: TextView = root.requireViewById<TextView>(R.id.appointment_title)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ListItemBinding(inflater.inflate(R.layout.list_item, parent, attachToParent) as ConstraintLayout)
    }
}
