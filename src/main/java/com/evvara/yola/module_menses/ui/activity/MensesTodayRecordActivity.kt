/*
 * Shows and edits today's record: a mood picked from four faces, symptom words, one baidai type,
 * timed love records and a free-text note. initData asks the view model for today's saved info and
 * love history. The date-info observer fills the mood and note, stores the saved symptoms and
 * baidai type, and only then requests the app settings. The settings observer can then build both
 * option lists with those saved values pre-checked. Every tap is sent to the view model at once
 * through addMensesInfo or deleteMensesInfo, keyed by todayDate; the note is saved only when
 * leaving with back.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.getDate_yyyy_MM_dd_HH_mm_ss
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.ClickScaleImageView
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.lib_common.bean.SymptomTypeBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.api.ApiInterface
import com.evvara.yola.module_menses.databinding.ActivityMensesTodayRecordBinding
import com.evvara.yola.module_menses.model.MensesCalendarModel
import com.evvara.yola.module_menses.ui.adapter.BaiDaiAdapter
import com.evvara.yola.module_menses.ui.adapter.LoveRecordAdapter
import com.evvara.yola.module_menses.ui.adapter.SymptomAdapter
import java.util.Calendar

/**
 * Routing path used by ARouter to open this screen; callers navigate by this exact string.
 */
@Route(path = "/menses/activity/today/record")
class MensesTodayRecordActivity : BaseVMActivity<MensesCalendarModel, ActivityMensesTodayRecordBinding>() {

    /**
     * Backs the three-column symptom grid; each item carries a word and a checked flag that the
     * click handler toggles.
     */
    private val symptomAdapter by lazy { SymptomAdapter() }

    /**
     * Symptom words already saved for today, taken from the stored symptom string. The settings
     * observer reads it to pre-check words. Each date-info emission appends to it and nothing
     * clears it.
     */
    private val defaultList = arrayListOf<String>()
    /**
     * Saved baidai type for today, or null; matched against the type of each baidai option when
     * the list arrives.
     */
    private var defaultWhiteType: String? = null

    private val baiDaiAdapter by lazy { BaiDaiAdapter() }
    private val loveAdapter by lazy { LoveRecordAdapter() }

    /**
     * Date key for every add and delete call on this screen, computed once when the activity is
     * created.
     */
    private val todayDate = getDate_y_M_d(System.currentTimeMillis())

    override fun getLayoutId(): Int = R.layout.activity_menses_today_record

    override fun initVM(): MensesCalendarModel = MensesCalendarModel()

    override fun initView() {
        // Nested scrolling is turned off on all three lists so none of them starts nested
        // scrolling of its own.
        findViewById<RecyclerView>(R.id.symptom_recycler_view).run {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@MensesTodayRecordActivity, 3)
            adapter = symptomAdapter
        }

        findViewById<RecyclerView>(R.id.white_recycler_view).run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@MensesTodayRecordActivity)
            adapter = baiDaiAdapter
        }

        findViewById<RecyclerView>(R.id.love_recycler_view).run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@MensesTodayRecordActivity)
            adapter = loveAdapter
        }
    }

    override fun startObserve(model: MensesCalendarModel) {
        // The feeling codes "1" to "4" select and light the matching face; a null bean, missing
        // data or any other code leaves every face unselected.
        model.mensesDateInfoBean.observe(this){ bean ->
            when(bean?.menses_data?.feeling){
                "1" -> {
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).isSelected = true
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).setImageResource(R.drawable.ic_feeling_emotion1_light)
                }
                "2" -> {
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).isSelected = true
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).setImageResource(R.drawable.ic_feeling_emotion2_light)
                }
                "3" -> {
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).isSelected = true
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).setImageResource(R.drawable.ic_feeling_emotion3_light)
                }
                "4" -> {
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).isSelected = true
                    findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).setImageResource(R.drawable.ic_feeling_emotion4_light)
                }
            }
            findViewById<EditText>(R.id.note_et).setText(bean?.menses_data?.remark)

            bean?.menses_data?.symptoms?.let {
                // Symptoms are stored as one string joined by "、", so "A、B" adds A and B. This
                // must match the join built in the symptom click handler.
                it.split("、").forEach { data -> defaultList.add(data) }
            }

            defaultWhiteType = bean?.menses_data?.baidai

            // Settings are requested here, not in initData, so defaultList and defaultWhiteType
            // are already filled when symptomBean emits.
            mViewModel.getAppSetting("baidai_type,symptom_words")
        }

        model.symptomBean.observe(this){ bean ->
            val defaultSymptomList = arrayListOf<SymptomTypeBean>()
            // symptom_words is comma-separated; each word becomes an item, checked if it is in
            // defaultList. For example "A,B,C" with saved "B" gives A off, B on, C off.
            bean.symptom_words.split(",").forEach { word ->
                defaultSymptomList.add(SymptomTypeBean(word,defaultList.contains(word)))
            }
            symptomAdapter.setList(defaultSymptomList)

            // Marks only the first option whose type equals the saved one. A null saved type or no
            // match leaves all unchecked. The flag is set before setList so the list shows it.
            bean.baidai_type?.find { item ->
                item.type == defaultWhiteType
            }?.checked = true

            baiDaiAdapter.setList(bean.baidai_type)
        }

        model.loveListBean.observe(this){ list ->
            loveAdapter.setList(list)
        }

        // After a love record is added, the whole history for today is fetched again so the new
        // entry appears.
        model.addMensesLove.observe(this){
            mViewModel.getMensesLoveHistory(getDate_y_M_d(System.currentTimeMillis()))
        }
    }

    override fun setListener() {
        super.setListener()
        // Toggles the tapped word, then sends all checked words as one "、"-joined string,
        // replacing the saved value. With A and C checked it sends "A、C"; with none checked it
        // sends an empty string through addMensesInfo, not a delete.
        symptomAdapter.setOnItemClickListener { _, _, position ->
            val item = symptomAdapter.data[position]
            item.checked = !item.checked
            symptomAdapter.notifyDataSetChanged()
            val buffer = StringBuffer()
            val result = symptomAdapter.data.filter {
                it.checked
            }
            result.forEachIndexed { index, symptomTypeBean ->
                buffer.append(symptomTypeBean.type)
                if(index != result.size-1){
                    buffer.append("、")
                }
            }
            mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.symptoms.name,buffer.toString())
        }
        baiDaiAdapter.setOnItemClickListener { _, _, position ->
            val item = baiDaiAdapter.data[position]
            item.checked = !item.checked
            // Single choice: every option with a different type is unchecked, so at most one stays
            // checked.
            baiDaiAdapter.data.filter {
                it.type != item.type
            }.forEach {
                it.checked = false
            }
            baiDaiAdapter.notifyDataSetChanged()
            // A checked option saves its type; unchecking it deletes today's baidai entry.
            if(item.checked){
                mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.baidai.name,item.type)
            }else{
                mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.baidai.name)
            }
        }
        findViewById<ImageView>(R.id.love_add_iv).setOnClickListener {
            // Hour labels are 00 to 23 and minute labels 00 to 59. A wheel position therefore
            // equals the hour or minute value, which is why the current time can be passed as the
            // starting position.
            val hours = arrayListOf<String>().also {
                for (index in 0 until 24){
                    it.add(String.format("%02d时",index))
                }
            }
            val minutes = arrayListOf<String>().also {
                for (index in 0 until 60){
                    it.add(String.format("%02d分",index))
                }
            }
            val types = arrayListOf<String>("无措施","避孕套","避孕药","体外排精")
            val calendar = Calendar.getInstance()
            val pickerFragment = BottomWheelFragment.newInstance("爱爱记录",hours,calendar.get(Calendar.HOUR_OF_DAY),minutes,calendar.get(Calendar.MINUTE),types)
            pickerFragment.setOnWheelSelectListener(object : OnWheelSelectListener(){
                override fun sureClick(
                    item1: String,
                    position1: Int,
                    item2: String?,
                    position2: Int?,
                    item3: String?,
                    position3: Int?
                ) {
                    // Positions map straight to values, e.g. position1 9 and position2 30 give
                    // 09:30:00. The date part stays today because calendar was created when the
                    // picker opened. position2 must be non-null or this throws.
                    calendar.set(Calendar.HOUR_OF_DAY,position1)
                    calendar.set(Calendar.MINUTE,position2!!)
                    calendar.set(Calendar.SECOND,0)
                    // The record's creation time is sent as a formatted timestamp string.
                    val cdate_create = getDate_yyyy_MM_dd_HH_mm_ss(calendar.timeInMillis)
                    mViewModel.addMensesLove(cdate_create)
                }
            })
            pickerFragment.show(supportFragmentManager,null)
        }

        // Only the delete icon is handled. It sends the delete request and removes the row locally
        // at once, without reloading the history.
        loveAdapter.setOnItemChildClickListener { _, view, position ->
            val item = loveAdapter.data[position]
            when(view.id){
                R.id.delete_iv -> {
                    mViewModel.deleteMensesLove(item.menses_love_id)
                    loveAdapter.removeAt(position)
                }
            }
        }

        // 心情选择
        findViewById<LinearLayout>(R.id.feeling_emotion_layout1).setOnClickListener{
            // Each face handler works the same way: it resets the other three faces, then toggles
            // its own. At most one face is selected at a time. Selecting saves its feeling code
            // ("1" here) and deselecting deletes today's feeling.
            resetFeeling(
                emotionIv2 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2),
                emotionIv3 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3),
                emotionIv4 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4)
            )
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).isSelected = !findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).isSelected
            val src = if(findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).isSelected){
                mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name,"1")
                R.drawable.ic_feeling_emotion1_light
            }else{
                mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name)
                R.drawable.ic_feeling_emotion1
            }
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).setImageResource(src)
            // Also fires the image view's own click handling after the state and drawable change.
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1).performClick()
        }
        findViewById<LinearLayout>(R.id.feeling_emotion_layout2).setOnClickListener{
            resetFeeling(
                emotionIv1 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1),
                emotionIv3 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3),
                emotionIv4 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4)
            )
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).isSelected = !findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).isSelected
            val src = if(findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).isSelected){
                mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name,"2")
                R.drawable.ic_feeling_emotion2_light
            }else{
                mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name)
                R.drawable.ic_feeling_emotion2
            }
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).setImageResource(src)
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2).performClick()
        }
        findViewById<LinearLayout>(R.id.feeling_emotion_layout3).setOnClickListener{
            resetFeeling(
                emotionIv1 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1),
                emotionIv2 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2),
                emotionIv4 = findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4)
            )
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).isSelected = !findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).isSelected
            val src = if(findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).isSelected){
                mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name,"3")
                R.drawable.ic_feeling_emotion3_light
            }else{
                mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name)
                R.drawable.ic_feeling_emotion3
            }
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).setImageResource(src)
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3).performClick()
        }
        findViewById<LinearLayout>(R.id.feeling_emotion_layout4).setOnClickListener{
            // Passed by position, so these fill emotionIv1 to emotionIv3 and leave emotionIv4
            // null.
            resetFeeling(
                findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv1),
                findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv2),
                findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv3)
            )
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).isSelected = !findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).isSelected
            val src = if(findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).isSelected){
                mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name,"4")
                R.drawable.ic_feeling_emotion4_light
            }else{
                mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.feeling.name)
                R.drawable.ic_feeling_emotion4
            }
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).setImageResource(src)
            findViewById<ClickScaleImageView>(R.id.feeling_emotion_iv4).performClick()
        }
    }

    /**
     * Loads today's saved info and love history; the observers set up in startObserve handle the
     * results.
     */
    override fun initData() {
        mViewModel.getMensesDateInfo(todayDate)
        mViewModel.getMensesLoveHistory(getDate_y_M_d(System.currentTimeMillis()))
    }

    /**
     * The note is sent only here, after the default back handling. An empty note deletes today's
     * remark; anything else is saved as the remark. Leaving by another route does not save it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val note = findViewById<EditText>(R.id.note_et).text.toString()
        if(note.isEmpty()){
            mViewModel.deleteMensesInfo(todayDate,ApiInterface.MensesInfoType.remark.name)
        }else{
            mViewModel.addMensesInfo(todayDate,ApiInterface.MensesInfoType.remark.name,note)
        }
    }

    /**
     * Puts each face passed in back to unselected with its plain drawable; faces left null are
     * skipped, so callers pass only the faces to clear.
     */
    private fun resetFeeling(
        emotionIv1: AppCompatImageView? = null,
        emotionIv2: AppCompatImageView? = null,
        emotionIv3: AppCompatImageView? = null,
        emotionIv4: AppCompatImageView? = null
    ){
        emotionIv1?.isSelected = false
        emotionIv1?.setImageResource(R.drawable.ic_feeling_emotion1)

        emotionIv2?.isSelected = false
        emotionIv2?.setImageResource(R.drawable.ic_feeling_emotion2)

        emotionIv3?.isSelected = false
        emotionIv3?.setImageResource(R.drawable.ic_feeling_emotion3)

        emotionIv4?.isSelected = false
        emotionIv4?.setImageResource(R.drawable.ic_feeling_emotion4)
    }
}
