package app.analytics2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri

// --- Open a URL with a viewer app ---
fun Context.openUrl(url: String): Boolean {
    // Any failure to start the activity, such as no installed app handling it, gives false instead
    // of crashing.
    return try {
        // Uri.parse does not validate, so a malformed url only fails here.
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// --- Open dialer with a phone number ---
fun Context.dialNumber(number: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_DIAL, "tel:$number".toUri()))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// --- Open email picker with an email ---
fun Context.sendEmail(email: String): Boolean {
    return try {
        val uri = "mailto:$email".toUri()
        // The mailto selector limits the chooser to apps that handle email.
        val selectorIntent = Intent(Intent.ACTION_SENDTO).setData(uri)
        val shareIntent = Intent(Intent.ACTION_SENDTO).apply {
            // The address is also sent as an extra for apps that read it from there.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            selector = selectorIntent
        }
        startActivity(Intent.createChooser(shareIntent, "Send Email Using: "))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** The three actions above in the form of calls that take the context as an argument. */
object ExternalLinks {
    fun openUrl(context: Context, url: String): Boolean = context.openUrl(url)

    fun dialNumber(context: Context, number: String): Boolean = context.dialNumber(number)

    fun sendEmail(context: Context, email: String): Boolean = context.sendEmail(email)
}
