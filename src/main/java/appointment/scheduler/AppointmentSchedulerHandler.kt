/*
 * Turns appointment data into a scheduler screen and turns a confirmed slot back into a chat
 * message. Construction registers a log listener with the shared AppointmentManager, which
 * forwards scheduler log levels to the app Logger under one tag. release removes that listener and
 * tells the UI callback to dismiss. handleAppointmentData passes this object to loadInfo as its
 * AppointmentInfoCallback, so loadAvatar, onAppointmentConfirmed and release are the hooks the
 * scheduler side can invoke on this same instance.
 */
package appointment.scheduler

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import appointment.callbacks.AppointmentCallbacks
import imaging.AvatarTransformation
import chat.ChatSdkHolder
import app.messaging.ui.DrawableRes2
import app.messaging.ui.StringRes
import app.support.LocaleInfo
import app.support.PicassoProvider
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import conversation.response.JsonArrayHolder
import com.squareup.picasso.Callback
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import scheduling.AppointmentInfoCallback
import scheduling.AppointmentManager
import tracing.LogListener

/**
 * Handles appointment slots: loads the appointment scheduler, follows its lifecycle
 * and sends the slot the user selected.
 *
 * @param context Context.
 * @param brandId brandId.
 * @param conversationViewCallback Callback to handle general UI request.
 */
internal class AppointmentSchedulerHandler(
    val context: Context,
    val brandId: String,
    var conversationViewCallback: AppointmentCallbacks?,
) : AppointmentInfoCallback {
    private val tag = "LPAppointmentSchedulerHandler"

    /**
     * Bridge registered with AppointmentManager: each scheduler LogLevel maps to the matching
     * Logger call, ERROR carries ERR_00000155, and any level not listed falls back to debug.
     */
    private val logger: LogListener =
        object : LogListener {
            override fun log(
                level: LogLevel,
                message: String,
            ) {
                when (level) {
                    LogLevel.VERBOSE -> Logger.instance.verbose(tag, message)
                    LogLevel.INFO -> Logger.instance.info(tag, message)
                    LogLevel.WARNING -> Logger.instance.warning(tag, message)
                    LogLevel.ERROR ->
                        Logger.instance
                            .error(tag, ErrorCode.ERR_00000155, message)
                    LogLevel.DEBUG -> Logger.instance.debug(tag, message)
                    else -> Logger.instance.debug(tag, message)
                }
            }
        }

    /**
     * Registering here means messages emitted during the first loadInfo call are already
     * forwarded; release is the matching teardown.
     */
    init {
        register()
    }

    /**
     * Null info and info with no slots both count as failures but get different toasts and log
     * texts. Any exception thrown while parsing or inside the UI callback shows the general error
     * toast.
     */
    fun handleAppointmentData(data: JSONObject) {
        try {
            val info = AppointmentManager.instance.loadInfo(context, data, this)
            if (info == null || info.slotsByDate.isEmpty()) {
                // True only when info exists and its map is empty, so a null info falls to the
                // else branch.
                if (info?.slotsByDate?.isEmpty() == true) {
                    Toast.makeText(
                        context,
                        StringRes.lpmessaging_appointment_no_slots_error_message,
                        Toast.LENGTH_SHORT,
                    ).show()
                    Logger.instance
                        .error(
                            tag,
                            ErrorCode.ERR_00000155,
                            "Failed to load AppointmentScheduler. No appointments available",
                        )
                } else {
                    Toast.makeText(
                        context,
                        StringRes.lpmessaging_general_error_message,
                        Toast.LENGTH_SHORT,
                    ).show()
                    Logger.instance
                        .error(
                            tag,
                            ErrorCode.ERR_00000155,
                            "Failed to load AppointmentScheduler. LPAppointmentInfo is null",
                        )
                }
            } else {
                // The elvis branch logs whenever the safe call yields null, as it does when no
                // callback is set.
                conversationViewCallback?.onAppointmentSelected(info)
                    ?: Logger.instance
                        .error(
                            tag,
                            ErrorCode.ERR_00000155,
                            "Failed to load AppointmentScheduler. conversationViewCallback is null",
                        )
            }
        } catch (e: Exception) {
            Toast.makeText(
                context,
                StringRes.lpmessaging_general_error_message,
                Toast.LENGTH_SHORT,
            ).show()
            Logger.instance
                .error(
                    tag,
                    ErrorCode.ERR_00000155,
                    "Failed to initialize AppointmentScheduler. $e",
                )
        }
    }

    /**
     * Also called from init; calling it after release attaches the same listener object again.
     */
    fun register() {
        AppointmentManager.instance.addLogListener(logger)
    }

    /**
     * The UI is notified first, then the listener is detached, so later scheduler logs no longer
     * reach this handler.
     */
    override fun release() {
        conversationViewCallback?.onDismiss()
        AppointmentManager.instance.removeLogListener(logger)
    }

    override fun loadAvatar(
        imageView: ImageView,
        logoUrl: String?,
    ) {
        // A null or empty URL skips the network and loads the bundled default avatar. A real URL
        // shows that drawable as placeholder while downloading; both paths go through
        // AvatarTransformation.
        if (logoUrl != null && logoUrl.isNotEmpty()) {
            PicassoProvider.getPicasso(context)
                .load(logoUrl)
                .transform(AvatarTransformation())
                .placeholder(DrawableRes2.lp_default_appointment_avatar)
                .into(imageView, ImageLoadCallback())
        } else {
            PicassoProvider.getPicasso(context)
                .load(DrawableRes2.lp_default_appointment_avatar)
                .transform(AvatarTransformation())
                .placeholder(DrawableRes2.lp_default_appointment_avatar)
                .into(imageView)
        }
    }

    /**
     * Optional fields are added only when present, so an endTime of 0 omits both the end key and
     * the end time in the text.
     */
    override fun onAppointmentConfirmed(appointment: AppointmentSlot) {
        Logger.instance
            .info(tag, "User confirmed appointment: $appointment")
        val slot = JSONObject()
        try {
            slot.put("type", "scheduleSlot")
            slot.put("id", appointment.slotId)
            // slot times are in milliseconds, the response expects seconds
            slot.put("start", appointment.startTime / 1000)
            if (appointment.endTime > 0) {
                slot.put("end", appointment.endTime / 1000)
            }
            if (!appointment.title.isNullOrEmpty()) {
                slot.put("title", appointment.title)
            }
            if (!appointment.description.isNullOrEmpty()) {
                slot.put("description", appointment.description)
            }
            if (!appointment.imageUrl.isNullOrEmpty()) {
                slot.put("imageUrl", appointment.imageUrl)
            }
        } catch (e: JSONException) {
            // A failed put is only logged; the slot sent below then holds whatever keys were added
            // before the failure.
            Logger.instance
                .error(
                    tag,
                    ErrorCode.ERR_00000156,
                    "Failed to generate appointment response metadata. $e",
                )
        }
        // Text is title, description and formatted range, each non-empty part ending in a newline.
        // E.g. title Visit with no description gives Visit, newline, date, newline, start - end.
        val responseTextBuilder = StringBuilder()
        responseTextBuilder.append(appointment.title.orEmpty())
        if (!TextUtils.isEmpty(appointment.title)) responseTextBuilder.append("\n")
        responseTextBuilder.append(appointment.description.orEmpty())
        if (!TextUtils.isEmpty(appointment.description)) responseTextBuilder.append("\n")

        // Times stay in milliseconds here, which formatDateTimeRange expects, unlike the seconds
        // in the metadata.
        responseTextBuilder.append(
            DateFormatUtils.instance
                .formatDateTimeRange(
                    appointment.startTime,
                    appointment.endTime,
                    context.getString(StringRes.lp_appointment_date_format),
                    context.getString(StringRes.lp_appointment_time_format),
                    LocaleInfo.getInstance().locale,
                ),
        )

        // brandId fills both leading arguments; the metadata is a one-element array wrapping the
        // slot.
        ChatSdkHolder.getInstance()
            .chatSdk
            .sendMessage(
                brandId,
                brandId,
                responseTextBuilder.toString(),
                JsonArrayHolder(JSONArray().put(slot)),
            )
    }

    /**
     * Empty on both paths, so success or failure of the avatar download triggers nothing in this
     * handler.
     */
    class ImageLoadCallback : Callback {
        override fun onSuccess() {}

        override fun onError(e: Exception) {}
    }
}
