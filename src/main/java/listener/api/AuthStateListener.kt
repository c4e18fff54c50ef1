package listener.api

import app.consumer.Consumer
import com.evdedex.infra.managers.ConsumerManager

/**
 * Both consumers are nullable, so either side of a change may have no consumer.
 */
interface AuthStateListener {
    /**
     * 인증 상태 변경 콜백
     *
     * @param oldState 이전 인증 상태
     * @param newState 새 인증 상태
     * @param oldConsumer 이전 컨슈머
     * @param newConsumer 새 컨슈머
     */
    fun onAuthStateChanged(
        oldState: ConsumerManager.AuthState,
        newState: ConsumerManager.AuthState,
        oldConsumer: Consumer?,
        newConsumer: Consumer?,
    )
}
