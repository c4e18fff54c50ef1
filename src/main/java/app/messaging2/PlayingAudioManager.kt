/*
 * Tracks the AudioPlayable objects that are playing in one shared set and stops them on request.
 * stopPlaying halts an item and then removes it, and stopAll applies that to every entry.
 * addPlayingAndStopOthers runs stopAll before adding, so after it returns normally only the new
 * item remains. Each change logs the set's contents through Logger.
 */
package app.messaging2

import logging.Logger

class PlayingAudioManager {

    /**
     * A HashSet, so adding the same player twice keeps one entry, and membership follows
     * AudioPlayable's equals and hashCode.
     */
    val playing: MutableSet<AudioPlayable> = HashSet()

    fun addPlaying(audioPlayable: AudioPlayable) {
        Logger.instance.log("PlayingAudioManager", "addPlaying: adding $audioPlayable")
        playing.add(audioPlayable)
        Logger.instance.log("PlayingAudioManager", toString())
    }

    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        Logger.instance.log(
            "PlayingAudioManager",
            "addPlayingAndStopOthers: adding $audioPlayable"
        )
        // Stopping first keeps the new player from being stopped by this same stopAll.
        stopAll()
        addPlaying(audioPlayable)
    }

    fun removePlaying(audioPlayable: AudioPlayable) {
        Logger.instance.log("PlayingAudioManager", "removePlaying: removing $audioPlayable")
        // Removing an item that is not in the set changes nothing apart from the log lines.
        playing.remove(audioPlayable)
        Logger.instance.log("PlayingAudioManager", toString())
    }

    // Iterates over a copy because stopPlaying removes entries from the set
    fun stopAll() = playing.toList().forEach(::stopPlaying).also {
        Logger.instance.log("PlayingAudioManager", toString())
    }

    fun stopPlaying(audioPlayable: AudioPlayable) {
        Logger.instance.log(
            "PlayingAudioManager",
            "stopPlaying: stopping and removing $audioPlayable"
        )
        // stopPlaying() runs before removal, so if it throws, the entry stays in the set.
        audioPlayable.stopPlaying()
        removePlaying(audioPlayable)
    }

    override fun toString(): String = "Currently in list ${playing.size} items. $playing"

    companion object
}
