package listener

import android.util.Log
import com.urbanairship.channel.AirshipChannelListener as ChannelListener
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener

/**
 * One listener for the push SDK's channel, token, push and notification callbacks; it keeps the
 * latest channel id and push token.
 */
class AirshipChannelListener : ChannelListener, PushTokenListener, PushListener, NotificationListener {
    var channelId: String? = null
    var pushToken: String? = null

    override fun onChannelCreated(channelId: String) {
        this.channelId = channelId
        Log.d("Airship", "Channel created: $channelId")
    }

    override fun onPushTokenUpdated(token: String) {
        pushToken = token
        Log.d("Airship", "Push token updated: $token")
    }

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        Log.d("Airship", "Push received (posted: $notificationPosted): ${message.data}")
    }

    override fun onNotificationPosted(message: PushMessage) {
        Log.d("Airship", "Notification posted: ${message.alert}")
    }
}
