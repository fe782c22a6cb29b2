/*
 * Shows one exercise at a time from a list of exercise ids passed in the launching intent. The
 * user can step forward and back through the list and switch between the local animation or photo
 * and an embedded YouTube video. The companion start methods put the list, the starting index, a
 * title and flags into the intent, and onCreate reads them through prepareData before wiring the
 * buttons. Every exercise change flows through setExerciseDataText into setExerciseData, which
 * removes any YouTube fragment, releases the previous VideoPlayer and rebuilds the content from
 * activeExercise. Edited times live in the shared workout, and finish always returns the workout's
 * exercies string as the result.
 */
package taltelin.myogabegin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import taltelin.myogabegin.classes.exercises.ExerciseData
import taltelin.myogabegin.classes.exercises.MActivity
import taltelin.myogabegin.classes.exercises.SpanMaker
import taltelin.myogabegin.classes.exercises.VideoPlayer
import taltelin.myogabegin.classes.money.Money
import taltelin.myogabegin.classes.train.Workout
import taltelin.myogabegin.databinding.ActivityExerciseViewBinding
import taltelin.myogabegin.helpers.LocaleHelper
import taltelin.myogabegin.helpers.Utils

/**
 * activeExercise indexes both workout.exerIds and workout.exerTimes, and it is the state that the
 * click listeners, the YouTube callbacks and onPause all read.
 */
class ExerciseViewActivity : AppCompatActivity() {
    companion object {
        private const val EXERCISE_SELECTION = "EXERCISE_SELECTION"
        const val EXERCISES_LIST = "EXERCISES_LIST"
        private const val TITLE = "TITLE"
        private const val isCanModifyTime = "isCanModifyTime"
        private const val ANIM_TYPE = "ANIM_TYPE"
        private const val VIEW_ALL = "VIEW_ALL"


        const val REQUEST_CODE = 432

        /**
         * The only launcher that waits for a result: it turns time editing on and uses
         * REQUEST_CODE, so the caller gets back the workout string that finish puts under
         * EXERCISES_LIST.
         */
        fun startResult(
            activity: Activity,
            exercisesList: String?,
            index: Int,
            title: String?,
        ) {
            val i = Intent(activity, ExerciseViewActivity::class.java)
            i.putExtra(EXERCISES_LIST, exercisesList)
            i.putExtra(EXERCISE_SELECTION, index)
            i.putExtra(TITLE, title)
            i.putExtra(isCanModifyTime, true)
            activity.startActivityForResult(i, REQUEST_CODE)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        fun startView(
            activity: Activity,
            exercisesList: String?,
            index: Int,
            title: String?,
        ) {
            val i = Intent(activity, ExerciseViewActivity::class.java)
            i.putExtra(EXERCISES_LIST, exercisesList)
            i.putExtra(EXERCISE_SELECTION, index)
            i.putExtra(TITLE, title)
            i.putExtra(isCanModifyTime, false)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Passes an empty title and sets ANIM_TYPE, and onCreate only checks that this extra
         * exists, so this launch fades in here and fades out again in finish instead of sliding.
         */
        fun startViewFromTraining(
            activity: Activity,
            exercisesList: String,
            index: Int,
        ) {
            val i = Intent(activity, ExerciseViewActivity::class.java)
            i.putExtra(EXERCISES_LIST, exercisesList)
            i.putExtra(EXERCISE_SELECTION, index)
            i.putExtra(TITLE, "")
            i.putExtra(ANIM_TYPE, true)
            i.putExtra(isCanModifyTime, false)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_alpha0, R.anim.from_alpha_none)
        }

        fun startViewAll(
            activity: Activity,
            index: Int,
        ) {
            val i = Intent(activity, ExerciseViewActivity::class.java)
            // The list is every sorted exercise joined with single spaces, so index refers to a
            // position in that sorted order.
            i.putExtra(EXERCISES_LIST, Utils.getStringFromList(ExerciseData.getSortedExercises(), " "))
            i.putExtra(EXERCISE_SELECTION, index)
            i.putExtra(VIEW_ALL, true)
            i.putExtra(TITLE, activity.getString(R.string.exercises))
            i.putExtra(isCanModifyTime, false)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    enum class ViewType {
        VIDEO, ANIM
    }

    var activeYouTubePlayer: YouTubePlayer? = null
    private var mYoutubePlayerFragment: YouTubePlayerSupportFragment? = null

    private var activeExercise = 0
    lateinit var workout: Workout
    private var canModifyTime = false

    private var videoPlayer: VideoPlayer? = null

    private lateinit var binding: ActivityExerciseViewBinding

    private var viewType = ViewType.ANIM
    private var alphaAnimExit = false

    private val apiKey = "YOUR_YOUTUBE_API_KEY"

    /**
     * Returns -1 for an index outside exerTimes, so callers can ask for any index without checking
     * bounds first.
     */
    private fun getExerciseTime(positionSelected: Int): Int {
        if (positionSelected < 0 || positionSelected >= workout.exerTimes.size) return -1
        return workout.exerTimes[positionSelected]
    }

    /**
     * Builds the workout from the EXERCISES_LIST string, and an empty or missing string gives no
     * ids, so the activity finishes and onCreate skips all view setup. Without extras, time
     * editing defaults to on and the start index to 0.
     */
    private fun prepareData(): Boolean {
        workout = Workout(
            this@ExerciseViewActivity,
            intent.extras?.getString(EXERCISES_LIST, "") ?: ""
        )
        if (workout.exerIds.size == 0) {
            this@ExerciseViewActivity.finish()
            return false
        }
        canModifyTime = intent.extras?.getBoolean(isCanModifyTime) ?: true
        activeExercise = intent.extras?.getInt(EXERCISE_SELECTION) ?: 0
        return true
    }

    private fun prepareExerciseView() {
        binding.aevExerNext.setOnClickListener {
            // At either end the index stays the same, but setExerciseDataText still runs, so
            // tapping a dimmed arrow reloads the current exercise and drops any YouTube view.
            if (activeExercise + 1 < workout.exerIds.size) {
                setViewTypeSelection(ViewType.ANIM)
                activeExercise++
                binding.aevScroll.scrollTo(0, 0)
            }
            setExerciseDataText()
        }
        binding.aevExerPrev.setOnClickListener {
            if (activeExercise > 0) {
                setViewTypeSelection(ViewType.ANIM)
                activeExercise--
                binding.aevScroll.scrollTo(0, 0)
            }
            setExerciseDataText()
        }
        setExerciseDataText()
    }

    /**
     * Runs on every exercise change, from the YouTube end callback and from onPause. It first
     * removes the YouTube fragment so the animation view is shown, then fills the text, the
     * difficulty icon and the media for workout.exerIds[activeExercise].
     */
    internal fun setExerciseData() {
        stopYTView()
        val exercise = MActivity(this, workout.exerIds[activeExercise])
        binding.aName.text = exercise.name
        binding.aDescr.text = SpanMaker.getSpan(this, exercise.descr)
        binding.aHard.setImageResource(ExerciseData.getHardIcon(exercise.hard))
        // Breathing notes appear only when Money reports pro as enabled; otherwise the evBreathPro
        // string takes their place.
        binding.eBreathing.text =
            if (Money.isProEnabled(this)) exercise.breath
            else getString(R.string.evBreathPro)
        binding.eComments.text = exercise.comments
        setSurfaceVisible(exercise.videoType)
        // Photos load through Glide into evIMG, and any other type gets a fresh VideoPlayer on
        // fevVideo, because setSurfaceVisible has just released the previous player.
        if (exercise.videoType == ExerciseData.VideoType.photo) {
            Glide
                .with(this@ExerciseViewActivity)
                .load(exercise.photos)
                .into(binding.evIMG)
        } else {
            videoPlayer = VideoPlayer(binding.fevVideo, this@ExerciseViewActivity)
            videoPlayer!!.showVideoV(exercise.photos)
        }
        if (canModifyTime) setTimeModify() else binding.fevTimes.visibility = View.GONE
    }

    private fun setExerciseDataText() {
        // Dims whichever arrow cannot move further. Example: with 3 ids and activeExercise 2, the
        // counter reads 3 and /3 and the next arrow is at 0.4 alpha.
        if (activeExercise + 1 == workout.exerIds.size)
            binding.aevExerNext.alpha = 0.4f
        else binding.aevExerNext.alpha = 1f
        if (activeExercise == 0)
            binding.aevExerPrev.alpha = 0.4f
        else binding.aevExerPrev.alpha = 1f
        binding.aevExerDataFrom.text = (activeExercise + 1).toString()
        binding.aevExerDataTo.text = "/" + workout.exerIds.size
        setExerciseData()
    }

    /**
     * Out-of-range indexes and times under 10 are ignored, which keeps every edited time at 10 or
     * more. Example: from 10, minus asks for 5 and nothing changes, while plus asks for 15 and it
     * is stored.
     */
    private fun setExerciseTime(positionSelected: Int, timeNew: Int) {
        if (positionSelected < 0 || positionSelected >= workout.exerTimes.size) return
        if (timeNew >= 10)
            workout.exerTimes[positionSelected] = timeNew
    }

    private fun setSurfaceVisible(videoType: ExerciseData.VideoType) {
        // Releasing the player here keeps only one VideoPlayer alive, because setExerciseData may
        // create a new one right after.
        videoPlayer?.releasePlayer()
        // Only the video type shows fevVideo, while photo and any other type show evIMG.
        binding.fevVideo.visibility =
            if (videoType == ExerciseData.VideoType.video) View.VISIBLE else View.GONE
        binding.evIMG.visibility =
            if (videoType == ExerciseData.VideoType.video) View.GONE else View.VISIBLE
    }

    private fun setTimeModify() {
        binding.fevTimes.visibility = View.VISIBLE
        // These listeners are set again on each exercise load, but they read activeExercise when
        // clicked, so they always edit the exercise on screen.
        binding.fevTime.text = Utils.getTimeWrite(getExerciseTime(activeExercise))
        binding.fevPlus.setOnClickListener {
            setExerciseTime(activeExercise, getExerciseTime(activeExercise) + 5)
            binding.fevTime.text = Utils.getTimeWrite(getExerciseTime(activeExercise))
        }
        binding.fevMinus.setOnClickListener {
            setExerciseTime(activeExercise, getExerciseTime(activeExercise) - 5)
            binding.fevTime.text = Utils.getTimeWrite(getExerciseTime(activeExercise))
        }
    }

    private fun setViewType() {
        setViewTypeSelection(ViewType.ANIM)
        // Switching back to animation reloads the exercise instead of only hiding the player,
        // because setExerciseData removes the YouTube fragment and recreates the local media.
        binding.aevTypeAnim.setOnClickListener {
            setViewTypeSelection(ViewType.ANIM)
            setExerciseData()
        }
        binding.aevTypeVideo.setOnClickListener {
            setViewTypeSelection(ViewType.VIDEO)
            showViewYT()
        }
    }

    private fun setViewTypeSelection(viewTypeNew: ViewType) {
        viewType = viewTypeNew
        binding.aevTypeAnim.isSelected = viewType == ViewType.ANIM
        binding.aevTypeVideo.isSelected = viewType == ViewType.VIDEO
    }

    //YT Region
    private fun showViewYT() {
        // The YouTube id comes from the exercise's link. Local video is stopped and both local
        // views are hidden, so only the asvYT container shows.
        val link =
            MActivity(this@ExerciseViewActivity, workout.exerIds[activeExercise]).link
        binding.asvYT.visibility = View.VISIBLE
        videoPlayer?.stop()
        binding.fevVideo.visibility = View.GONE
        binding.evIMG.visibility = View.GONE
        // A new fragment is created on every switch to video, and it replaces whatever is already
        // in asvYT.
        mYoutubePlayerFragment = YouTubePlayerSupportFragment.newInstance()
        val listener: YouTubePlayer.OnInitializedListener =
            object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider,
                    youTubeInitializationResult: YouTubeInitializationResult
                ) {
                    // The embedded player is unavailable, open the video externally instead
                    val url = "https://youtu.be/" + link
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // The external view opens only if some installed app can handle the URL.
                        if (intent.resolveActivity(this@ExerciseViewActivity.packageManager) != null) this@ExerciseViewActivity.startActivity(
                            intent
                        )
                    } catch (e: Exception) {
                    }
                }

                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider,
                    youTubePlayer: YouTubePlayer,
                    wasRestored: Boolean
                ) {
                    // A restored player keeps its cued video and listeners, so they are set up
                    // only on a fresh start.
                    if (!wasRestored) {
                        youTubePlayer.setFullscreen(false)
                        youTubePlayer.setShowFullscreenButton(false)
                        youTubePlayer.cueVideo(link)
                        youTubePlayer.setPlayerStateChangeListener(object :
                            YouTubePlayer.PlayerStateChangeListener {
                            override fun onLoading() {}
                            override fun onLoaded(videoId: String) {}
                            override fun onAdStarted() {}
                            override fun onVideoStarted() {}
                            // When playback ends, setExerciseData returns the screen to the
                            // animation view of the same exercise.
                            override fun onVideoEnded() {
                                this@ExerciseViewActivity.setExerciseData()
                            }

                            override fun onError(errorReason: YouTubePlayer.ErrorReason) {}
                        })
                        activeYouTubePlayer = youTubePlayer
                    }
                }
            }

        // The fragment is committed into asvYT before initialize is called, and success or failure
        // then arrives through the listener.
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.asvYT, mYoutubePlayerFragment!!)
            .commit()
        mYoutubePlayerFragment?.initialize(apiKey, listener)
    }

    /**
     * The field is not cleared here, so once video has been shown, onPause keeps finding a
     * fragment.
     */
    private fun stopYTView() {
        if (mYoutubePlayerFragment != null)
            supportFragmentManager.beginTransaction().remove(mYoutubePlayerFragment!!).commit()
        activeYouTubePlayer = null
        setViewTypeSelection(ViewType.ANIM)
        binding.asvYT.visibility = View.GONE
    }
    //endRegion

    //Overrides
    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with LocaleHelper before anything else uses it, so resources
        // resolve in the locale that helper chooses.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Always sets RESULT_OK with the workout's exercies string, so edited times reach a caller
     * that used startResult. The exit animation mirrors how the screen was opened: a fade when
     * ANIM_TYPE was present, a slide otherwise.
     */
    override fun finish() {
        val returnIntent = Intent()
        returnIntent.putExtra(EXERCISES_LIST, workout.exercies)
        setResult(RESULT_OK, returnIntent)
        super.finish()
        if (!alphaAnimExit) overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new) else
            overridePendingTransition(R.anim.from_alpha_none, R.anim.from_alpha1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.aevToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Read before prepareData, so that finish, which may run inside prepareData, already knows
        // which exit animation to use.
        alphaAnimExit = if (intent != null) intent.hasExtra(ANIM_TYPE) else false
        val title = intent.extras?.getString(TITLE, "") ?: ""
        setTitle(title)
        if (!prepareData()) return
        setViewType()
        prepareExerciseView()
    }

    /**
     * Returns true without adding any items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow goes through finish, so it also sets the result.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Once a YouTube fragment has been created, pausing reloads the current exercise, which
        // removes the player and falls back to the animation view.
        if (mYoutubePlayerFragment != null) setExerciseData()
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the local VideoPlayer that onPause paused, if one exists.
        videoPlayer?.play()
    }

}
