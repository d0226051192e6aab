/*
 * Runs a timed workout: a ring view is given a total of minute×60 and is driven alongside an
 * AVPlayer that loops through the music list loaded by PlanModel.getPlanMusic. The next button and
 * the track-finished player event both advance the shared position index into that list, wrapping
 * back to 0 at the end. isPlaying and isPause decide what the start button does. After pause(),
 * play() resumes both the player and the ring. After stop() or on first use, play() starts the
 * current track and the ring from the beginning. When the ring completes, userPlanItemId is
 * reported finished and a dialog is shown.
 */
package com.evvara.yola.module_plan.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kk.taurus.playerbase.AVPlayer
import com.kk.taurus.playerbase.entity.DataSource
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanMusicBean
import com.evvara.yola.module_plan.databinding.ActivityPlanSportBinding
import com.evvara.yola.module_plan.model.PlanModel
import com.evvara.yola.module_plan.ui.view.PlanSportRingView

@Route(path = "/plan/activity/sport")
class PlanSportActivity:BaseVMActivity<PlanModel, ActivityPlanSportBinding>() {
    @Autowired(name = "minute")
    lateinit var minute: String
    @Autowired(name = "userPlanItemId")
    lateinit var userPlanItemId: String
    /**
     * Filled by the planMusic observer and read by the next button, the player events and play().
     * position indexes into it.
     */
    private val list: MutableList<PlanMusicBean> = mutableListOf()
    private val player = AVPlayer()
    private var position = 0
    /**
     * isPlaying is true only between play() and the next pause() or stop(). It selects which of
     * the two the start button calls.
     */
    private var isPlaying = false
    /**
     * isPause is set by pause() and cleared only by stop(). It makes play() resume rather than
     * restart.
     */
    private var isPause = false
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_plan_sport
    }

    override fun initVM(): PlanModel {
        return PlanModel()
    }

    override fun initView() {
        // fall back to 30 minutes when no usable duration was passed
        if (!::minute.isInitialized){
            minute="30"
        }else if (minute.isNotEmpty()){
            if (minute.toInt()==0){
                minute="30"
            }
        }else{
            minute="30"
        }
        // For example, minute "45" gives a ring total of 2700.
        findViewById<PlanSportRingView>(R.id.sport_view).setTotalValue(minute.toInt()*60)
        // Keeps the display awake for as long as this window is shown during the workout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initData() {
        mViewModel.getPlanMusic()
    }

    override fun startObserve(model: PlanModel) {
        model.planMusic.observe(this, Observer {
            // A null or empty result leaves the list untouched. When isRefresh is set, the old
            // items are cleared first, so the new items replace them instead of being appended.
            if (it.isSuccess!=null&&it.isSuccess!!.isNotEmpty()){
                if (it.isRefresh){
                    list.clear()
                }
                list.addAll(it.isSuccess!!)
                // Only the title of the current track is shown here. Playback waits for the start
                // button.
                findViewById<TextView>(R.id.name_tv).text = list[position].media_name
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<PlanSportRingView>(R.id.sport_view).setCompleteBlock {
            // Runs once the ring reports completion and tells the model which plan item was
            // finished.
            mViewModel.todayPlanItemFinish(userPlanItemId)
            TipDialog(this).setTitle("温馨提示").setMsg("今日运动已完成").setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).show()
        }
        findViewById<ImageView>(R.id.next_iv).setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            position+=1
            // Wraps around. With 3 tracks, position 2 becomes 3 and is reset to 0, so the first
            // track plays again.
            if (position>=list.size){
                position=0
            }
            val media_url = list[position].media_url
            findViewById<TextView>(R.id.name_tv).text = list[position].media_name
                player.setDataSource(DataSource(media_url))
                player.start()
        }
        findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // isTouch is true only while the user drags. Progress set from the player's update
            // event therefore does not call seekTo back into the player.
            var isTouch = false
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isTouch){
                    player.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouch = false
            }

        })

        player.setOnPlayerEventListener { eventCode, bundle ->
            if (eventCode==-99019){
                // progress update: int_arg1 is the current position, int_arg2 the duration
                val currentPosition = bundle.getInt("int_arg1")
                val duration = bundle.getInt("int_arg2")
                // The bar's max is reset on every update to the reported duration. As a result,
                // progress and the seekTo value share the player's units.
                findViewById<SeekBar>(R.id.seek_bar).max = duration
                findViewById<SeekBar>(R.id.seek_bar).progress = currentPosition
            }else if (eventCode==-99016){
                // track finished: move on to the next one
                position+=1
                if (position>=list.size){
                    position=0
                }
                val media_url = list[position].media_url
                findViewById<TextView>(R.id.name_tv).text = list[position].media_name
                player.setDataSource(DataSource(media_url))
                player.start()
            }

        }
        findViewById<LinearLayout>(R.id.start_layout).setOnClickListener {
            if (isPlaying){
                pause()
            }else{
                play()
            }
        }
        findViewById<LinearLayout>(R.id.stop_layout).setOnClickListener {
            stop()
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        // Every destruction releases the player, so it must not be used after this.
        player.destroy()
        super.onDestroy()
    }

    private fun play(){
        if (list.isEmpty()) return
        isPlaying = true
        // A paused session continues where it stopped. Otherwise the track at the current position
        // is loaded fresh and the ring is started.
        if (isPause){
            player.resume()
            findViewById<PlanSportRingView>(R.id.sport_view).resume()
        }else{
            val media_url = list[position].media_url
            findViewById<TextView>(R.id.name_tv).text = list[position].media_name
            player.setDataSource(DataSource(media_url))
            player.start()
            findViewById<PlanSportRingView>(R.id.sport_view).start()
        }
        findViewById<ImageView>(R.id.start_iv).setImageResource(R.drawable.ic_music_pause)
        findViewById<TextView>(R.id.start_tv).text = "暂停"
    }

    private fun pause(){
        // isPause remains true until stop() is called, so every play() after a pause resumes
        // instead of reloading.
        isPause=true
        isPlaying = false
        player.pause()
        findViewById<PlanSportRingView>(R.id.sport_view).pause()
        findViewById<ImageView>(R.id.start_iv).setImageResource(R.drawable.ic_music_play)
        findViewById<TextView>(R.id.start_tv).text = "继续"

    }

    private fun stop(){
        // stop() clears both flags but keeps position, so the next play() restarts the same track
        // from its beginning. It also resets the seek bar and the ring.
        isPlaying = false
        isPause=false
        player.stop()
        findViewById<ImageView>(R.id.start_iv).setImageResource(R.drawable.ic_music_play)
        findViewById<TextView>(R.id.start_tv).text = "开始"
        findViewById<SeekBar>(R.id.seek_bar).progress = 0
        findViewById<PlanSportRingView>(R.id.sport_view).stop()
    }

}
