package mapper

import app.store.entity.PlayerLobbyGame
import com.vellaria.cn.app.data.models.response.Game

/** Turns a stored lobby game back into the API's Game. */
object GameMapper {
    /** The flags are stored as 1/0; the jackpot ids as one comma-separated text. */
    fun toGame(game: PlayerLobbyGame): Game = Game(
        id = game.gameId,
        externalId = game.externalId,
        productSupplierId = game.productSupplierId,
        productId = game.productId,
        productName = game.productName,
        name = game.name,
        isDemoPlayRestricted = game.isDemoPlayRestricted == 1,
        isRealPlayRestricted = game.isRealPlayRestricted == 1,
        isMaintenanceMode = game.isMaintenance == 1,
        progressiveJackpots = game.progressiveJackpotsIds?.split(",")?.filter { it.isNotEmpty() },
        highestProgressiveJackpotValue = game.highestProgressiveJackpotValue?.toDoubleOrNull(),
        increasePerSecond = game.increasePerSecond,
    )
}
