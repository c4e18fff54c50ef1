// Stand-in for the push SDK's (Airship, not on Maven Central) Firebase hand-over: the app's FCM
// service passes new tokens and messages here, and they go to Airship's push manager once it has
// taken off. Messages pass the filter in PushFilterRegistry first.
package push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import registry.PushFilterRegistry

object PushMessageHandler {

    @JvmStatic
    fun handleNewToken(context: Context, token: String) {
        if (!UAirship.I()) return
        UAirship.P().C().onNewToken(token)
    }

    @JvmStatic
    fun handleMessage(context: Context, message: RemoteMessage) {
        if (!UAirship.I()) return
        if (!PushFilterRegistry.getInstance().accepts(message)) return
        val push = PushMessage(message.data)
        UAirship.P().C().onPush(push)
        push.data["com.urbanairship.actions"]?.let { UAirship.P().deepLink(it) }
    }
}
