/*
 * Runs a comment input screen with an emoji panel and returns the typed text to the caller.
 * toActivityForResult starts it with optional reply details, and onCreate wires up the edit text,
 * panel and send button. The caller reads the outcome with getContent and getReplyCommentId. The
 * panel and the soft keyboard are toggled so that opening one closes the other.
 */
package com.evvara.yola.lib_common.emoticon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvorio.lib_base.util.closeSoftKeyboard
import com.alvorio.lib_base.util.openSoftKeyboard
import com.evvara.yola.lib_common.R

/**
 * 底部评论输入框(可回复某条评论), 带表情面板; 发送后以 RESULT_OK 返回内容与被回复的评论 id
 */
class BottomInputActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CODE = 1

        fun toActivityForResult(
            activity: Activity,
            replyId: String? = null,
            replyFloor: String? = null,
            replyUserName: String? = null
        ) {
            // Null arguments are stored as null extras, which read back as null in onCreate.
            val intent = Intent(activity, BottomInputActivity::class.java)
                .putExtra("replyId", replyId)
                .putExtra("replyFloor", replyFloor)
                .putExtra("replyUserName", replyUserName)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Both readers return null when data is null, as with the result left by a tap on the root
         * layout.
         */
        fun getContent(data: Intent?): String? = data?.getStringExtra("content")

        fun getReplyCommentId(data: Intent?): String? = data?.getStringExtra("replyId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_input)
        val replyId = intent.getStringExtra("replyId")
        val contentEt = findViewById<EmoticonEditText>(R.id.content_et)
        val panel = findViewById<View>(R.id.emoticon_layout)
        val emoticonTv = findViewById<TextView>(R.id.emoticon_tv)
        intent.getStringExtra("replyUserName")?.let {
            // Shown only when a user name was passed; a missing floor becomes empty. For example,
            // floor "3" and name "N" give "回复 3楼 N".
            contentEt.hint = "回复 ${intent.getStringExtra("replyFloor") ?: ""}楼 $it"
        }

        // Finishing without setResult leaves RESULT_CANCELED for the caller.
        findViewById<View>(R.id.root_layout).setOnClickListener { finish() }
        emoticonTv.setOnClickListener {
            if (panel.visibility == View.VISIBLE) {
                panel.visibility = View.GONE
                openSoftKeyboard(contentEt)
            } else {
                closeSoftKeyboard(contentEt)
                panel.visibility = View.VISIBLE
            }
        }
        contentEt.setOnClickListener { panel.visibility = View.GONE }
        (supportFragmentManager.findFragmentById(R.id.emoticon_fragment) as EmoticonFragment).run {
            emoticonClickListener { contentEt.text?.insert(contentEt.selectionStart, it) }
            emoticonDeleteListener {
                // Deletion goes through the edit text's own key handling, as if the delete key had
                // been pressed.
                contentEt.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
        }
        findViewById<View>(R.id.send_tv).setOnClickListener {
            val content = contentEt.text.toString().trim()
            // Blank or whitespace-only input is ignored, and the screen stays open.
            if (content.isEmpty()) return@setOnClickListener
            setResult(RESULT_OK, Intent().putExtra("content", content).putExtra("replyId", replyId))
            finish()
        }
    }
}
