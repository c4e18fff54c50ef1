package repository

import android.content.Context
import android.content.SharedPreferences
import app.consumer.Consumer

/** Keeps the signed-in consumer of each brand across restarts (the library's private preferences). */
class ConsumerRepository private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("lp_consumers", Context.MODE_PRIVATE)

    fun getConsumer(brandId: String): Consumer? {
        val consumerId = prefs.getString("$brandId.consumerId", null) ?: return null
        return Consumer(
            null,
            brandId,
            consumerId,
            prefs.getString("$brandId.originalConsumerId", null),
            prefs.getString("$brandId.lpToken", null),
        )
    }

    /** Saves [consumer] for [brandId]; null forgets the brand's consumer. */
    fun saveConsumer(brandId: String, consumer: Consumer?) {
        val edit = prefs.edit()
        if (consumer == null) {
            edit.remove("$brandId.consumerId").remove("$brandId.originalConsumerId").remove("$brandId.lpToken")
        } else {
            edit.putString("$brandId.consumerId", consumer.consumerId)
                .putString("$brandId.originalConsumerId", consumer.originalConsumerId)
                .putString("$brandId.lpToken", consumer.lpToken)
        }
        edit.apply()
    }

    companion object {
        @Volatile
        private var instance: ConsumerRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ConsumerRepository =
            instance ?: synchronized(this) { instance ?: ConsumerRepository(context).also { instance = it } }
    }
}
