/*
 * Declares what the Monticola overlay needs from the platform side: textures for its game
 * elements, text updates for points and the special bounty timer, a game-over report with the
 * final score, the current highscore and a feedback signal.
 */
package ch.admin.meteoswiss.shared.map

abstract class MonticolaOverlayCallbacks {
    abstract fun playgroundTexture(): TextureHolder

    abstract fun tailTexture(): TextureHolder

    abstract fun lineTexture(): TextureHolder

    abstract fun bountyTexture(): TextureHolder

    abstract fun specialBountyTexture(): TextureHolder

    abstract fun drawHead(): TextureHolder

    abstract fun updatePoints(text: String)

    abstract fun updateSpecialBountyTime(text: String)

    abstract fun hideSpecialBountyScore()

    abstract fun gameOver(finalScore: Int, text: String)

    abstract fun currentHighscore(): Int

    abstract fun feedback()
}
