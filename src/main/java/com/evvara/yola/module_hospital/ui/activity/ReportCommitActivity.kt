/*
 * Lets the user choose test-report images, sorted into report groups, write a description and
 * submit them as one report. Groups loaded through initData each get one pager page and one tab.
 * On commit, every selected image is uploaded on its own through the view model, and each
 * successful upload adds its test id and URL to a JSON array. When the array holds as many entries
 * as uploads were started, the text and the array are sent as the report. The click handler and
 * the upload observer share count and jsonArray, and both are reset on every commit.
 */
package com.evvara.yola.module_hospital.ui.activity

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.GroupTestBean
import com.evvara.yola.module_hospital.databinding.ActivityReportCommitBinding
import com.evvara.yola.module_hospital.model.ReportCommitModel
import com.evvara.yola.module_hospital.ui.fragment.ReportTestItemFragment
import kotlinx.android.synthetic.main.activity_report_commit.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hospital/report/commit")
class ReportCommitActivity : BaseVMActivity<ReportCommitModel, ActivityReportCommitBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_report_commit

    override fun initVM(): ReportCommitModel = ReportCommitModel()


    /**
     * Holds one page fragment per report group, in group order; the pager adapter and the commit
     * handler both read this list by index.
     */
    private val fragments = mutableListOf<ReportTestItemFragment>()

    /**
     * One dialog instance is shown on commit and dismissed by the observers on finish, failure or
     * when nothing was selected.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun initView() {
        // Keeps up to three pages on each side of the visible one attached while the user swipes
        // between groups.
        view_pager.offscreenPageLimit = 3
        loadingDialog = LoadingDialog(this)
    }

    override fun startObserve(model: ReportCommitModel) {

        model.reportGroupBean.observe(this, Observer {
            val titles = ArrayList<String>()
            it.forEach { reportGroup ->
                titles.add(reportGroup.group_name)
                // Requires group_tests to be an ArrayList at runtime, otherwise this cast throws.
                fragments.add(ReportTestItemFragment.newInstance(reportGroup.group_tests as ArrayList<GroupTestBean>))


                // The adapter and navigator are rebuilt for each group, so after the last
                // iteration they cover the full fragment and title lists.
                view_pager.adapter = object : FragmentPagerAdapter(
                    supportFragmentManager,
                    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }

                val commonNavigator = CommonNavigator(this)
                commonNavigator.isAdjustMode = true
                commonNavigator.adapter = NavigatorAdapter(
                    view_pager,
                    titleList = titles
                )
                indicator.navigator = commonNavigator
                ViewPagerHelper.bind(indicator, view_pager)
            }
        })

        model.uploadState.observe(this, Observer {
            if (it.isSuccess != null) {
                val data = it.isSuccess
                val jsonObject = JSONObject()
                // Each successful upload carries its test id back in extra, so the entry pairs the
                // image with the test it belongs to.
                jsonObject.put("test_id", data!!.extra)
                jsonObject.put("test_img", data.imageUrl)
                // The uploaded image URL fills the thumbnail field as well.
                jsonObject.put("test_img_thumbnail", data.imageUrl)
                jsonArray.put(jsonObject)
                // Example: two groups with 2 and 1 selected images give count 3, so the third
                // successful upload triggers the report request.
                if (jsonArray.length() == count) {
                    loadingDialog.dismiss()
                    mViewModel.reportUpload(
                        content_et.text.toString(),
                        jsonArray.toString()
                    )
                }
            } else if (!it.isShowLoading) {
                // The loading state comes first and keeps the dialog; a failed upload ends the commit.
                loadingDialog.dismiss()
                toast(it.isFailed)
            }
        })

        // The dialog is dismissed for every state of the final request.
        model.reportCommitState.observe(this, Observer {
            loadingDialog.dismiss()
            if (it.isSuccess != null) {
                TipDialog(this)
                    .setMsg("上传成功,请您耐心等待,我们将尽快为您解读")
                    .setCancelButtonVisible(false)
                    .setDialogListener(object : TipDialog.DialogListener {
                        override fun onSure() {
                            // The caller gets RESULT_OK only after the user confirms the success
                            // dialog.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onCancel() {
                        }
                    })
                    .show()
            } else if (it.isFailed != null) {
                toast(it.isFailed)
            }
        })
    }


    override fun setListener() {
        super.setListener()
        // Retry reloads the groups through the same path as the first load.
        status_view.setOnRetryOnClickListener(View.OnClickListener { initData() })
        content_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over the 500 limit, e.g. "12/500".
                length_tv.text = String.format("%s/500", s?.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        commit_tv.setOnClickListener {
            // The text length is checked before the dialog appears, so text under 10 characters
            // never starts any upload.
            if (content_et.text.length < 10) {
                toast("内容不少于10个字符")
                return@setOnClickListener
            }

            loadingDialog.show()
            // Resetting both values keeps results from an earlier commit out of this one's count.
            count = 0
            jsonArray = JSONArray()
            // The flag is cleared as soon as any page returns non-empty data, even if those tests
            // have no images.
            var flag = true
            fragments.forEach { fragment ->
                val data = fragment.getData()
                if (data.isNotEmpty()) {
                    flag = false
                    data.forEach {
                        it.test_images?.forEach { imageUri ->
                            count++
                            uploadImage(it.test_id, imageUri)
                        }
                    }
                }
            }
            if (flag) {
                loadingDialog.dismiss()
                toast("请选择需要上传的报告")
            }
        }

    }

    /**
     * First assigned on a commit click; the upload observer appends to it.
     */
    private lateinit var jsonArray: JSONArray

    /**
     * The number of image uploads started by the current commit.
     */
    private var count = 0


    /**
     * Reads the whole image into memory and sends it as a multipart form. The "image" part is
     * named by the current time in milliseconds and labeled image/jpeg, and a "shuiying" part
     * carries the user's nickname or a fixed fallback. If the stream cannot be opened, nothing is
     * sent for this image.
     */
    private fun uploadImage(testId: String?, uri: Uri) {
        val data = contentResolver.openInputStream(uri)?.use { it.readBytes() }
        if (data != null) {
            val requestBody = data.toRequestBody("image/jpeg".toMediaType())
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "${System.currentTimeMillis()}.jpg", requestBody)
            val user = com.alvorio.lib_base.constant.getUser()
            val requestBody2 =
                builder.addFormDataPart("shuiying", user?.user_nickname ?: "有啦").build()
            mViewModel.uploadImage(testId, requestBody2)
        }

    }

    override fun initData() {
        // Also called by the status view's retry button.
        mViewModel.getReportGroup()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger-down can hide the keyboard, and the event always goes on to super, so the
        // tap still reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val view = currentFocus
            if (view != null) {
                if (isShouldHideKeyboard(view, ev)) {
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Example: for a field at left 20, top 300, 200 wide and 50 high, a touch at (100,
     * 320) keeps the keyboard and a touch at (100, 400) hides it. Points on the edge count as
     * outside.
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // 保留点击EditText的事件
            return !((event.x > left && event.x < right
                    && event.y > top && event.y < bottom))
        }
        return false
    }
}
