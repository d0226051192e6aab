/*
 * Drives a post-composing screen with title and content fields, an emoticon panel, a topic picker
 * and a photo grid. initData loads the last saved PostReleaseBean draft into the views. saveDraft
 * writes the views back into that same bean, both on publish and when the user agrees to keep a
 * draft on back. Publishing serializes the bean to JSON, enqueues a PostReleaseWorker with
 * WorkManager, and returns the work id as the activity result. The fields panelIsShow, softHeight
 * and currentFocusEt are shared by the listeners and tie the emoticon panel to the soft keyboard.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.HeightProvider
import com.alvorio.lib_base.util.closeSoftKeyboard
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.openSoftKeyboard
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.emoticon.EmoticonEditText
import com.evvara.yola.lib_common.emoticon.EmoticonFragment
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.PostReleaseBean
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.databinding.ActivityPostReleaseBinding
import com.evvara.yola.module_social.model.PostReleaseModel
import com.evvara.yola.module_social.ui.view.SortableNinePhotoLayout
import com.evvara.yola.module_social.work.PostReleaseWorker
import org.litepal.LitePal

/**
 * Description: 帖子发布页
 */
@Route(path = "/social/activity/post/release")
class PostReleaseActivity : BaseVMActivity<PostReleaseModel, ActivityPostReleaseBinding>() {

    /**
     * Filled by ARouter.inject in onCreate, and only when the route supplies it, so readers must
     * check isInitialized first.
     */
    @Autowired
    lateinit var paths: ArrayList<String>

    /**
     * Passed to TopicSelectActivity.start and matched again in onActivityResult.
     */
    private val TOPIC_REQUEST_CODE = 1

    /**
     * The draft being edited. Keeping one instance lets saveDraft call saveOrUpdate on the record
     * loaded in initData.
     */
    private var bean: PostReleaseBean? = null

    /**
     * Whichever of the two edit texts last gained focus. The keyboard is opened and closed against
     * this field.
     */
    private lateinit var currentFocusEt: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that paths is already set when the base onCreate
        // runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_post_release

    override fun initView() {
        // This is the fallback panel height, used until HeightProvider reports the real keyboard
        // height.
        softHeight = dp2px(300f).toInt()
        currentFocusEt = findViewById(R.id.title_et)
        // Photos passed through the route seed the grid, but a draft found in initData also calls
        // setData on the same grid.
        if (::paths.isInitialized) {
            val photo_layout: SortableNinePhotoLayout = findViewById(R.id.photo_layout)
            photo_layout.setData(paths)
        }

    }

    override fun initVM() = PostReleaseModel()

    private var softHeight: Int = 0
    private var panelIsShow = false
    override fun setListener() {
        super.setListener()
        // A zero height is ignored, so the last measured keyboard height is kept. For example, a
        // report of 820 px sets softHeight to 820 and resizes the panel to match, so toggling
        // between panel and keyboard does not move the layout.
        HeightProvider(this).init().setHeightListener {
            if (it != 0) {
                softHeight = it
                changePanelHeight(it)
            }
        }
        //点击输入控件，收起表情面板
        findViewById<EmoticonEditText>(R.id.title_et).setOnTouchListener { view, motionEvent ->
            closePanel()
            // Returning false leaves the touch to the edit text, so cursor placement and focus
            // still happen.
            false
        }
        findViewById<EmoticonEditText>(R.id.content_et).setOnTouchListener { view, motionEvent ->
            closePanel()
            false
        }
        findViewById<EmoticonEditText>(R.id.title_et).setOnFocusChangeListener { view, b ->
            if (b) {
                currentFocusEt = findViewById(R.id.title_et)
            }
        }
        findViewById<EmoticonEditText>(R.id.content_et).setOnFocusChangeListener { view, b ->
            if (b) {
                currentFocusEt = findViewById(R.id.content_et)
            }
        }
        //点击表情按钮
        findViewById<ImageView>(R.id.emoticon_tool_iv).setOnClickListener {

            // When the panel is shown, the button switches back to the keyboard. When it is
            // hidden, the panel replaces the keyboard.
            if (panelIsShow) {
                //关闭面板，并且打开输入法
                closePanel()
                openSoftKeyboard(currentFocusEt)
            } else {
                //打开面板时设置SOFT_INPUT_ADJUST_NOTHING，并强制收起输入法
                openPanel()
                closeSoftKeyboard(currentFocusEt)
            }
            //点击表情按钮后，设置输入框焦点
            currentFocusEt.requestFocus()
        }

        //发射表情事件监听
        (supportFragmentManager.findFragmentById(com.evvara.yola.lib_common.R.id.emoticon_fragment) as? EmoticonFragment)?.emoticonClickListener {
            //当前焦点输入框——可能是标题输入框和内容输入框
            val focusEt = currentFocus as? EditText

            // Uses the view that actually has focus, not currentFocusEt. If no EditText has focus,
            // the emoticon is dropped.
            focusEt?.let { et ->
                //添加表情到光标位置
                et.text?.insert(et.selectionStart, it)
            }
        }

        //删除表情事件监听
        (supportFragmentManager.findFragmentById(com.evvara.yola.lib_common.R.id.emoticon_fragment) as? EmoticonFragment)?.emoticonDeleteListener {
            val focusEt = currentFocus as? EditText
            // Deletion is done by sending a DEL key-down to the focused field, as if backspace
            // were pressed.
            val DEL: KeyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)

            focusEt?.let {
                it.onKeyDown(KeyEvent.KEYCODE_DEL, DEL)
            }
        }
        val topicLister=View.OnClickListener {
            // The current topicName is passed to the picker. The choice comes back in
            // onActivityResult.
            TopicSelectActivity.start(this, topicName, TOPIC_REQUEST_CODE)
        }
        //点击话题
        findViewById<ImageView>(R.id.topic_tool_iv).setOnClickListener(topicLister)
        findViewById<ConstraintLayout>(R.id.topic_select_layout)
            .setOnClickListener(topicLister)
        //点完成
        findViewById<TextView>(R.id.save_tv).setOnClickListener {
            val content=findViewById<EmoticonEditText>(R.id.content_et).text.toString();

            // Content is checked before anything is saved. An empty field and one of 9 characters
            // are both rejected with a toast, and the screen stays open.
            if (content.isNullOrEmpty()){
                toast("内容不能为空哦")
                return@setOnClickListener
            }
            if (content.length<10){
                toast("内容不少于10个字")
                return@setOnClickListener
            }


            // saveDraft must run first, because it creates the bean when none exists and fills it.
            // Without it, Gson would serialize null.
            saveDraft()
            toast("发布中...")
            val json:String= Gson().toJson(bean)
            // Data.Builder.build throws IllegalStateException when the serialized data exceeds the
            // WorkManager size limit.
            val input= try {
                Data.Builder()
                    .putString("json",json)
                    .build()
            } catch (e: IllegalStateException) {
                // Too large for Data: the worker reads the draft saved above instead.
                Data.EMPTY
            }
            val postWork=OneTimeWorkRequest.Builder(PostReleaseWorker::class.java)
                .setInputData(input)
                .build()
            WorkManager.getInstance(this).enqueue(postWork)
            var intent= Intent()
            // The work id goes back to the caller so it can follow the upload.
            intent.putExtra("id",postWork.id)
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun initData() {
        // Gives the most recently saved draft, or null when there is none. With null, the views
        // keep their defaults.
        bean = LitePal.findLast(PostReleaseBean::class.java)
        bean?.let {
            findViewById<EmoticonEditText>(R.id.title_et).setText(it.title)
            findViewById<EmoticonEditText>(R.id.content_et).setText(it.content)
            topicId = it.topic_id
            topicName = it.topic_name
            val topic_tip_tv: TextView = findViewById(R.id.topic_tip_tv)
            if (!topicName.isNullOrEmpty()) {
                topic_tip_tv.text = topicName
            }
            val photo_layout: SortableNinePhotoLayout = findViewById(R.id.photo_layout)

            // A draft with null images passes null to setData.
            photo_layout.setData(it.images?.toMutableList())
        }

    }

    override fun onBackPressed() {
        // Any typed title or content, a chosen topic, or at least one photo counts as content.
        // Later checks are skipped once one matches.
        var hasContent = false//输入框是否有内容
        if (findViewById<EmoticonEditText>(R.id.title_et).text.toString().length > 0) {
            hasContent = true
        }
        if (!hasContent && findViewById<EmoticonEditText>(R.id.content_et).text.toString().length > 0) {
            hasContent = true
        }
        if (!hasContent && !topicName.isNullOrEmpty()) {
            hasContent = true

        }
        if (!hasContent && findViewById<SortableNinePhotoLayout>(R.id.photo_layout).getData().isNotEmpty()) {
            hasContent = true
        }
        // Confirming saves the draft. Cancelling deletes every stored PostReleaseBean, not just
        // this one.
        if (hasContent) {
            //弹窗提示
            TipDialog(this)
                .setMsg("是否存储为草稿？")
                .setMsgGravity(Gravity.CENTER)
                .setDialogListener(object : TipDialog.DialogListener {
                    override fun onSure() {
                        saveDraft()
                        finish()
                    }

                    override fun onCancel() {
                        LitePal.deleteAll(PostReleaseBean::class.java)
                        finish()
                    }

                })
                .show()
        } else {
            // With nothing entered, any stored drafts are deleted as well, so the next visit
            // starts empty.
            LitePal.deleteAll(PostReleaseBean::class.java)
            super.onBackPressed()
        }

    }

    /**
     * Set from the topic picker or the loaded draft, and copied into the bean by saveDraft.
     */
    private var topicId: String? = null
    private var topicName: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == TOPIC_REQUEST_CODE) {
            data?.apply {
                val bean: TopicBean? = getParcelableExtra("bean")
                bean?.let {
                    // A topic_id of "-1" clears the selection and restores the placeholder hint.
                    if (it.topic_id == "-1") {
                        topicName = null
                        topicId = null
                        findViewById<TextView>(R.id.topic_tip_tv).text = "会被更多人查看哦"
                        return@apply
                    }
                    topicId = bean.topic_id
                    // The name is trimmed before it is displayed and before it is saved in a
                    // draft.
                    topicName = bean.topic_name?.trim()
                    findViewById<TextView>(R.id.topic_tip_tv).text = topicName

                }
            }

        }
    }

    override fun startObserve(model: PostReleaseModel) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. A tap outside both fields, the toolbar and the panel hides
        // the keyboard, hides the panel without delay and clears focus.
        if (ev.action == MotionEvent.ACTION_DOWN && !isTouchIn(
                findViewById<EmoticonEditText>(R.id.title_et),
                ev
            )
            && !isTouchIn(findViewById<EmoticonEditText>(R.id.content_et), ev)
            && !isTouchIn(findViewById<ConstraintLayout>(R.id.tools_layout), ev)
            && !isTouchIn(findViewById<LinearLayout>(R.id.panel_layout), ev)
        ) {
            closeSoftKeyboard(currentFocusEt)
            closePanel(false)
            currentFocusEt.clearFocus()
        }
        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point against the view's bounds in window coordinates. The inequalities
     * are strict, so with left 0 and width 100, x = 100 counts as outside.
     */
    private fun isTouchIn(v: View, event: MotionEvent): Boolean {
        val l = intArrayOf(0, 0);
        v.getLocationInWindow(l);

        val left = l[0];
        val top = l[1];
        val bottom = top + v.height;
        val right = left + v.width;

        return (event.x > left && event.x < right && event.y > top && event.y < bottom)
    }

    /**
     * ADJUST_NOTHING stops the window from resizing when the keyboard hides. The panel is sized to
     * softHeight so that it takes the keyboard's place.
     */
    private fun openPanel() {


        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        panelIsShow = true
        findViewById<ImageView>(R.id.emoticon_tool_iv).setImageResource(R.drawable.ic_social_tool_soft_keyboard_input)
        changePanelHeight(softHeight)
        findViewById<LinearLayout>(R.id.panel_layout).apply {

            visibility = View.VISIBLE

        }
    }

    /**
     * The icon and flag change at once. Restoring ADJUST_RESIZE and hiding the panel wait 250 ms
     * by default, or happen immediately when delay is false.
     */
    private fun closePanel(delay: Boolean = true) {
        panelIsShow = false
        findViewById<ImageView>(R.id.emoticon_tool_iv).setImageResource(R.drawable.ic_social_tool_emoticon)

        findViewById<LinearLayout>(R.id.panel_layout).postDelayed(Runnable {
            //收起面板恢复输入模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            findViewById<LinearLayout>(R.id.panel_layout).apply {

                visibility = View.GONE

            }
        }, if (delay) 250L else 0L)
    }

    /**
     * Layout params are reassigned only when the height differs, which avoids an extra layout
     * pass.
     */
    private fun changePanelHeight(height: Int) {
        val params = findViewById<LinearLayout>(R.id.panel_layout).getLayoutParams()
        //防止不必要的layout
        if (params.height != height) {
            params.height = height
            findViewById<LinearLayout>(R.id.panel_layout).setLayoutParams(params)
        }
    }


    /**
     * Creates a bean if none was loaded, copies the title, content, topic and photos into it, then
     * persists it with saveOrUpdate.
     */
    private fun saveDraft() {
        if (bean == null) {
            bean = PostReleaseBean()
        }
        bean?.let {
            it.title = findViewById<EmoticonEditText>(R.id.title_et).text.toString()
            it.content = findViewById<EmoticonEditText>(R.id.content_et).text.toString()
            it.topic_id = topicId
            it.topic_name = topicName
            it.images = findViewById<SortableNinePhotoLayout>(R.id.photo_layout).getData()
            it.saveOrUpdate()
        }
    }

}
