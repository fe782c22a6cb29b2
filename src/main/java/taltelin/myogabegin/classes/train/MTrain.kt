/*
 * Plays the workout given in the intent extras. It builds the whole sequence of timed steps up
 * front and walks through it with a Handler tick once a second. startStep sets the countdown and
 * labels for a step and shows its exercise: image or video, breath text and spoken name. nextStep
 * moves on or ends the workout, and the tick and the skip button both drive it. Speech waits for
 * TextToSpeech to initialize and keeps only the latest text. finishWorkout stops the tick, inserts
 * a tdcomplex row with the seconds actually run, marks a program workout done and opens the done
 * screen; the finished flag then blocks further ticks and button actions.
 */
package taltelin.myogabegin.classes.train

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import taltelin.myogabegin.ExerciseViewActivity
import taltelin.myogabegin.R
import taltelin.myogabegin.TrainDoneActivity
import taltelin.myogabegin.classes.exercises.Breath
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.exercises.MActivity
import taltelin.myogabegin.classes.exercises.VideoPlayer
import taltelin.myogabegin.classes.program.Complex
import taltelin.myogabegin.databinding.ActivityMTrainBinding
import taltelin.myogabegin.db.ButData
import taltelin.myogabegin.db.PDBHelper
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils

/**
 * The workout player: the prepare time once, then for every circle each exercise for its own
 * time with the rest time between exercises (none after the last). A main-looper Handler ticks
 * once a second. At the end the workout is recorded in tdcomplex and the done screen opens.
 */
class MTrain : AppCompatActivity() {
    companion object {
        const val TRAIN_ID = "TRAIN_ID"
        const val EXERCISES = "EXERCISES"
        const val TIME_PREPARE = "TIME_PREPARE"
        const val TIME_DO = "TIME_DO"
        const val TIME_REST = "TIME_REST"
        const val CIRCLES = "CIRCLES"

        /** trainId is the tcomplextrain row of a program workout, -1 for a custom one. */
        fun initWorkout(context: Context, trainId: Int, workout: Workout): Intent =
            Intent(context, MTrain::class.java)
                .putExtra(TRAIN_ID, trainId)
                .putExtra(EXERCISES, workout.exercies)
                .putExtra(TIME_PREPARE, workout.timePrepare)
                .putExtra(TIME_DO, workout.timeDo)
                .putExtra(TIME_REST, workout.timeRest)
                .putExtra(CIRCLES, workout.circles)
    }

    private enum class Phase { PREPARE, WORK, REST }

    // One timed step; index is the exercise shown (during rest: the next one).
    private class Step(val phase: Phase, val index: Int, val circle: Int, val seconds: Int)

    private lateinit var binding: ActivityMTrainBinding
    private lateinit var workout: Workout
    private var trainId = -1
    /**
     * Filled once by buildSteps in onCreate. stepIndex points into it and never passes its end,
     * because nextStep finishes instead of stepping past.
     */
    private val steps = ArrayList<Step>()
    private var stepIndex = 0
    private var secondsLeft = 0
    /**
     * Grows only on ticks, so neither paused time nor the rest of a skipped step is counted.
     */
    private var secondsRun = 0
    private var paused = false
    private var finished = false
    /**
     * Starts at -1 so the first step always loads its exercise. Afterwards an unchanged index
     * leaves the current video or image running.
     */
    private var shownExercise = -1

    private var voiceOn = true
    private var soundsOn = true
    private var tts: TextToSpeech? = null
    private var ttsReady = false
    private var pendingSpeech: String? = null
    private var sounds: Sounds? = null
    private var videoPlayer: VideoPlayer? = null

    private val handler = Handler(Looper.getMainLooper())
    private var nextTickAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            // When secondsLeft reaches 0, the next step starts instead of 0 being shown. A
            // 30-second step shows 29 down to 1, then the next step's full time.
            secondsRun++
            secondsLeft--
            if (secondsLeft > 0) binding.amtSeconds.text = secondsLeft.toString() else nextStep()
            // nextStep may have called finishWorkout, which removed the callbacks. Returning here
            // stops the tick from posting itself again.
            if (finished) return
            // Each second counts from the one before, so a late run does not delay the rest.
            nextTickAt += 1000
            handler.postAtTime(this, nextTickAt)
        }
    }

    /**
     * Resets the schedule to one full second from now, so a resumed or skipped-to step gets its
     * whole first second. Removing the callbacks first keeps only one tick pending.
     */
    private fun startTimer() {
        handler.removeCallbacks(tick)
        nextTickAt = SystemClock.uptimeMillis() + 1000
        handler.postAtTime(tick, nextTickAt)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMTrainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val extras = intent.extras
        // A missing extra falls back to -1, the value for a custom workout.
        trainId = extras?.getInt(TRAIN_ID, -1) ?: -1
        // The getInt calls without a default return 0 for a missing key. So 30 seconds of work and
        // one circle apply only when there are no extras at all.
        workout = Workout(
            this,
            extras?.getInt(TIME_PREPARE) ?: 0,
            extras?.getInt(TIME_DO) ?: 30,
            extras?.getInt(TIME_REST) ?: 0,
            extras?.getInt(CIRCLES, 1) ?: 1,
            extras?.getString(EXERCISES) ?: ""
        )
        // With nothing to play, finishing here keeps buildSteps and startStep(0) from reading
        // exercises from an empty list.
        if (workout.exerIds.isEmpty()) {
            finish()
            return
        }
        buildSteps()

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        voiceOn = prefs.getBoolean("prefTtsVoice", true)
        soundsOn = prefs.getBoolean("prefTtsSounds", true)
        // Sounds is created only when enabled, so every later use goes through sounds?.
        if (soundsOn) sounds = Sounds(this, false)
        if (voiceOn) {
            // The init result is handled on the next loop pass, when tts is assigned.
            tts = TextToSpeech(this) { status -> handler.post { onTtsInit(status) } }
        }

        binding.amtPause.setOnClickListener { setPaused(!paused) }
        binding.amtSkip.setOnClickListener {
            if (finished) return@setOnClickListener
            nextStep()
            // While paused, a skip only changes the step; the timer stays stopped until resume.
            if (!paused && !finished) startTimer()
        }
        binding.amtInfo.setOnClickListener {
            // Pausing first stops the countdown and speech while the exercise screen is open.
            // onResume does not unpause, so the user resumes by hand.
            setPaused(true)
            // steps[stepIndex].index opens the exercise on screen, which during rest is the coming
            // one.
            ExerciseViewActivity.startViewFromTraining(this, workout.exercies, steps[stepIndex].index)
        }
        startStep(0)
        startTimer()
    }

    /**
     * For example, 2 exercises, 2 circles, prepare 10 and rest 15 give eight steps: PREPARE, W0
     * c0, R1 c0, W1 c0, R0 c1, W0 c1, R1 c1, W1 c1. The rest after a circle's last exercise
     * already counts as the next circle, and no rest follows the final exercise. exerTimes must be
     * as long as exerIds.
     */
    private fun buildSteps() {
        val count = workout.exerIds.size
        if (workout.timePrepare > 0) steps.add(Step(Phase.PREPARE, 0, 0, workout.timePrepare))
        for (c in 0 until workout.circles) {
            for (i in 0 until count) {
                steps.add(Step(Phase.WORK, i, c, workout.exerTimes[i]))
                val last = c == workout.circles - 1 && i == count - 1
                if (!last && workout.timeRest > 0) {
                    // A rest shows the next exercise. After a circle's last exercise it wraps to
                    // index 0 and moves to the next circle.
                    steps.add(Step(Phase.REST, (i + 1) % count, if (i + 1 == count) c + 1 else c, workout.timeRest))
                }
            }
        }
    }

    private fun startStep(n: Int) {
        stepIndex = n
        val step = steps[n]
        secondsLeft = step.seconds
        // No phase sound plays for the first step, which starts as the screen opens.
        if (n > 0) sounds?.playPhase()
        binding.amtPhase.setText(
            when (step.phase) {
                Phase.PREPARE -> R.string.amtPhasePrepare
                Phase.WORK -> R.string.amtPhaseWork
                Phase.REST -> R.string.amtPhaseRest
            }
        )
        binding.amtPosition.text = getString(R.string.amtPositionText, step.index + 1, workout.exercisesCount)
        if (workout.circles > 1) {
            binding.amtCircle.visibility = View.VISIBLE
            binding.amtCircle.text = getString(R.string.amtCircleText, step.circle + 1, workout.circles)
        } else {
            binding.amtCircle.visibility = View.GONE
        }
        binding.amtSeconds.text = secondsLeft.toString()
        showExercise(step.index)
    }

    private fun nextStep() {
        if (stepIndex + 1 < steps.size) startStep(stepIndex + 1) else finishWorkout()
    }

    private fun showExercise(index: Int) {
        // This guard keeps a video playing from a rest into the work step of the same exercise,
        // and stops the name from being spoken twice.
        if (index == shownExercise) return
        shownExercise = index
        val exercise = MActivity(this, workout.exerIds[index])
        binding.amtName.text = exercise.name
        if (exercise.videoType == ExerciseData.VideoType.video) {
            binding.amtImage.visibility = View.GONE
            binding.amtVideo.visibility = View.VISIBLE
            // One player is created on first need and reused for every video exercise.
            if (videoPlayer == null) videoPlayer = VideoPlayer(binding.amtVideo, this)
            videoPlayer?.showVideoV(exercise.photos)
            // Keeps a newly loaded video in line with the paused state, for example after a skip
            // while paused.
            if (paused) videoPlayer?.pause()
        } else {
            videoPlayer?.stop()
            binding.amtVideo.visibility = View.GONE
            binding.amtImage.visibility = View.VISIBLE
            Glide.with(this).load(exercise.photos).into(binding.amtImage)
        }
        // The breath text is shown and spoken under separate settings, and an empty breath hides
        // its label.
        val breath = if (Breath.isShowBreth(this)) exercise.breath else ""
        binding.amtBreath.text = breath
        binding.amtBreath.visibility = if (breath.isEmpty()) View.GONE else View.VISIBLE
        if (voiceOn) {
            speak(
                if (Breath.isTalkBreth(this) && exercise.breath.isNotEmpty()) exercise.name + ". " + exercise.breath
                else exercise.name
            )
        }
    }

    private fun speak(text: String) {
        // QUEUE_FLUSH cuts off earlier speech, so only the current exercise is heard. Before init,
        // only the latest text is kept.
        if (ttsReady) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "mtrain")
        else pendingSpeech = text
    }

    private fun onTtsInit(status: Int) {
        // A callback that arrives after onDestroy (tts is null) or after the workout has finished
        // does nothing.
        if (status != TextToSpeech.SUCCESS || tts == null || finished) return
        @Suppress("DEPRECATION")
        val locale = resources.configuration.locale
        tts?.setLanguage(locale)
        ttsReady = true
        pendingSpeech?.let { speak(it) }
        pendingSpeech = null
    }

    private fun setPaused(pause: Boolean) {
        // After the end this does nothing, so a resume cannot restart the tick once the workout is
        // recorded.
        if (finished) return
        paused = pause
        binding.amtPause.setText(if (paused) R.string.amtResumeText else R.string.amtPauseText)
        if (paused) {
            // Removing the tick drops the partial second; on resume, startTimer counts a full
            // second again.
            handler.removeCallbacks(tick)
            videoPlayer?.pause()
            tts?.stop()
        } else {
            videoPlayer?.play()
            startTimer()
        }
    }

    private fun finishWorkout() {
        // Set first, so ticks and buttons stop before the database write and the change of screen.
        finished = true
        handler.removeCallbacks(tick)
        val helper = PDBHelper(this)
        val db = helper.writableDatabase
        val cv = ContentValues()
        // The seconds actually ticked are stored and passed on, not the planned length.
        cv.put("ldoing", secondsRun)
        cv.put("lcalory", workout.calories.toInt())
        cv.put("mdate", Utils.getNowToDb())
        cv.put("actids", workout.exercies)
        // A trainId of zero or less is stored as -1.
        cv.put("ctid", if (trainId > 0) trainId else -1)
        db.insert(ButData.TDCOMPLEX, null, cv)
        db.close()
        helper.close()
        // Only program workouts, with a positive trainId, are marked done in their program.
        if (trainId > 0) Complex.setCTrainDone(this, trainId)
        TrainDoneActivity.start(this, trainId, workout.exercisesCount, secondsRun, workout.calories, soundsOn)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Only the video pauses here; the tick keeps counting while the activity is in the
        // background.
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!paused) videoPlayer?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending tick so it cannot update the views of a destroyed activity.
        handler.removeCallbacks(tick)
        tts?.stop()
        tts?.shutdown()
        tts = null
        videoPlayer?.releasePlayer()
        sounds?.close()
    }
}
