/*
 * Shows and edits the user's profile (nickname, avatar, gender, birthday) and saves it through
 * UserInfoModel. initData asks the model for the current info, and startObserve reacts to three
 * LiveData streams: userInfoBean for the gender label, uiState for the save result, and
 * uploadState for the avatar upload. Picking an avatar crops it, previews it, uploads its bytes as
 * a multipart form, and keeps the returned URL in avatar so the next save sends it. One
 * loadingDialog, created in initView, serves both upload and save.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.view.View
import androidx.core.app.ActivityCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.UserInfoRefreshEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.util.yyyy_MM_dd_2_date
import com.alvorio.lib_base.view.BottomSelectDialog
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.image_picker.WeChatPresenter
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityUserInfoBinding
import com.evvara.yola.module_user.model.UserInfoModel
import com.ypx.imagepicker.ImagePicker
import kotlinx.android.synthetic.main.activity_user_info.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

@Route(path = "/user/activity/info")
class UserInfoActivity : BaseVMActivity<UserInfoModel, ActivityUserInfoBinding>() {

    /**
     * Holds the URL from the last successful upload. It stays null until then and is passed
     * unchanged to setUserInfo, so a save without a new image sends null.
     */
    private var avatar: String? = null
    /**
     * lateinit, so initView must create it before any observer fires.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initVM(): UserInfoModel {
        return UserInfoModel()
    }


    override fun initView() {
        loadingDialog = LoadingDialog(this)
    }

    override fun startObserve(model: UserInfoModel) = model.run {
        userInfoBean.observe(this@UserInfoActivity) {
            // A user_gender of 1 shows "男", and any other value shows "女". This must match the
            // save mapping, where "男" becomes "1" and anything else becomes "2".
            gender_tv.text = if (it.user_gender == 1) {
                "男"
            } else {
                "女"
            }
        }

        uiState.observe(this@UserInfoActivity) {
            // The flags are checked in order: loading, then failure, error and success. A state
            // with none of them set leaves the dialog as it is.
            if (it.isShowLoading) {
                loadingDialog.show()
            } else if (it.isFailed != null) {
                loadingDialog.dismiss()
                toast(it.isFailed!!)
            } else if (it.isError != null) {
                loadingDialog.dismiss()
                toast(it.isError!!)
            } else if (it.isSuccess != null) {
                loadingDialog.dismiss()
                toast("保存成功")
                // The refresh event is posted only on success, so other listeners reload the
                // profile only after a real save.
                EventBus.getDefault().post(UserInfoRefreshEvent())
            }
        }

        uploadState.observe(this@UserInfoActivity) {
            if (it.isShowLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                // On a failed upload the dialog closes without a toast, and avatar keeps its
                // earlier value even though the preview already shows the new image.
                it.isSuccess?.let { result ->
                    avatar = result.imageUrl
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun setListener() {
        super.setListener()
        val listener = View.OnClickListener {
            ImagePicker.withMulti(WeChatPresenter())//指定presenter
                .cropAsCircle()
                .showCamera(true)
                .cropRectMinMargin(10)
                .crop(this@UserInfoActivity) { items ->
                    if (!items.isNullOrEmpty()) {
                        // Only the first cropped item is used.
                        val uri = items.first().uri
                        //回显头像
                        head_iv.loadImage(uri)
                        // The whole image is read into memory. If openInputStream returns null,
                        // nothing is uploaded.
                        val byteArray =
                            contentResolver.openInputStream(uri)?.use { it.readBytes() }
                        byteArray?.let { imgBy ->
                            val requestBody = imgBy.toRequestBody("image/jpeg".toMediaType())
                            // The part name is the current time in milliseconds plus ".jpg", for
                            // example "1234.jpg".
                            val requestBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(
                                    "image",
                                    System.currentTimeMillis().toString() + ".jpg",
                                    requestBody
                                )
                                .addFormDataPart("shuiying", "0")
                            mViewModel.uploadImage(requestBodyBuilder.build())
                        }
                    }
                }
        }
        //头像选择
        head_iv.setOnClickListener(listener)
        update_head_tv.setOnClickListener(listener)
        //生日选择
        birth_layout.setOnClickListener {
            // The picker opens on today's date unless birth_tv already holds a yyyy-MM-dd date, in
            // which case that date is parsed and used.
            val startDate = Calendar.getInstance()
            if (!birth_tv.text.isNullOrEmpty()) {
                startDate.timeInMillis = yyyy_MM_dd_2_date(birth_tv.text.toString()).time
            }
            val startDate2 = Calendar.getInstance()
            // The selectable range runs from 1949-01-01 to the current moment.
            startDate2.timeInMillis = yyyy_MM_dd_2_date("1949-01-01").time
            val endDate = Calendar.getInstance()
            // Confirming writes the date back with getDate_y_M_d. Its format must stay parseable
            // by yyyy_MM_dd_2_date the next time the picker opens.
            val pvTime: TimePickerView =
                TimePickerBuilder(
                    this
                ) { date: Date, _: View? -> birth_tv.text = getDate_y_M_d(date.time) }
                    .setRangDate(startDate2, endDate)
                    .setDate(startDate)
                    .setCancelColor(
                        ActivityCompat.getColor(
                            this@UserInfoActivity,
                            R.color.text_color_common_7
                        )
                    )
                    .setSubmitColor(
                        ActivityCompat.getColor(
                            this@UserInfoActivity,
                            R.color.colorPrimary
                        )
                    )
                    .setLineSpacingMultiplier(2f)
                    .setContentTextSize(18) //时间字体大小
                    .setSubCalSize(15) //确定和取消文字大小
                    .setTitleSize(18) //标题文字大小
                    .setTitleText("您的生日") //标题文字
                    .setTitleBgColor(Color.WHITE) //标题背景颜色
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build()
            pvTime.show()
        }
        //性别选择
        gender_layout.setOnClickListener {
            // The chosen label is written straight into gender_tv, and save_tv converts it to a
            // code later.
            BottomSelectDialog(this)
                .setShowTitle(false)
                .setItems("男", "女")
                .setItemClickBlock { _, item ->
                    gender_tv.text = item
                }
                .show()
        }
        //保存
        save_tv.setOnClickListener {
            val name = name_et.text.toString()
            // Only the nickname is validated. An empty birthday text is sent as it is.
            if (name.isEmpty()) {
                toast("昵称不能为空哦")
                return@setOnClickListener
            }
            val gender = if (gender_tv.text.toString() == "男") {
                "1"
            } else {
                "2"
            }
            // The birthday goes as the raw text of birth_tv, and avatar may be null.
            mViewModel.setUserInfo(name, avatar, gender, birth_tv.text.toString())
        }
    }

}
