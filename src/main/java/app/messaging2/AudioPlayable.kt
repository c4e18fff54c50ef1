package app.messaging2

/** Something that plays audio (a voice message); PlayingAudioManager stops it when another starts. */
interface AudioPlayable {
    fun stopPlaying()
}
