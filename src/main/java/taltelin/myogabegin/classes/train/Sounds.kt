package taltelin.myogabegin.classes.train

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import taltelin.myogabegin.R

/**
 * Short tones: the phase tone that the workout player plays at each phase change, and the finish
 * tone, played once loaded when finish is true. close() releases the pool.
 */
class Sounds(context: Context, finish: Boolean) {
    private val pool: SoundPool = SoundPool.Builder()
        .setMaxStreams(2)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    private val phaseId: Int
    private var finishId = 0

    init {
        pool.setOnLoadCompleteListener { p, sampleId, status ->
            if (status == 0 && sampleId == finishId) p.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
        phaseId = pool.load(context, R.raw.tone_phase, 1)
        if (finish) finishId = pool.load(context, R.raw.tone_finish, 1)
    }

    fun playPhase() {
        pool.play(phaseId, 1f, 1f, 1, 0, 1f)
    }

    fun close() {
        pool.release()
    }
}
