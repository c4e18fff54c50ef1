package datepicker

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

/** The days a date field's picker offers: any day up to now, none in the future. */
@OptIn(ExperimentalMaterial3Api::class)
object CustomSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis <= System.currentTimeMillis()
}
