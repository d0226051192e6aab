package com.evvara.yola.lq

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvara.yola.TestServer
import com.evvara.yola.mvp.mvpbase.Globe
import org.robolectric.shadows.ShadowDialog

/**
 * The old version keeps its token in Globe: log the seed's account in and hand the old code its token.
 */
fun oldLogin(): String {
    TestServer.start()
    val token = TestServer.login().user_token
    Globe.usertoken = token
    return token
}

/** The text of the last toast the old version showed (ToastUtils draws it as a dialog). */
fun lastToast(): String? = dialogTexts().firstOrNull()

/** The texts of the dialog shown last. */
fun dialogTexts(): List<String> = (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView?.let { texts(it) }.orEmpty()

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
