/*
 * Collects written feedback and at most one optional picture, then submits them through
 * FeedBackModel. Picking a picture reads its bytes, wraps them in a multipart form and starts the
 * upload at once. The URL returned through uploadState is kept in imageUrl. Tapping save sends the
 * typed text with whatever imageUrl holds at that moment. The uiState observer closes the page
 * once the model reports success, and both observers share the one loading dialog created in
 * initView.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.makeramen.roundedimageview.RoundedImageView
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.bean.UploadImageBean
import com.evvara.yola.lib_common.image_picker.WeChatPresenter
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ActivityFeedbackBinding
import com.evvara.yola.module_user.model.FeedBackModel
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 意见反馈页面
 */
@Route(path = "/user/activity/feedback")
class FeedBackActivity : BaseVMActivity<FeedBackModel, ActivityFeedbackBinding>() {
    /**
     * URL of the last successful upload. It is null until an upload succeeds and is replaced by
     * each later success. Save reads it as-is, so tapping save during an upload sends the previous
     * value or null.
     */
    private var imageUrl: String? = null
    /**
     * Set in initView and shared by both observers, which show and dismiss it.
     */
    private lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initVM(): FeedBackModel = FeedBackModel()

    override fun initView() {
        loadingDialog = LoadingDialog(this@FeedBackActivity)
    }

    override fun startObserve(model: FeedBackModel) {
        model.uiState.observe(this, object : Observer<BaseUiState<String>> {

            override fun onChanged(uiState: BaseUiState<String>) {
                // Branches are checked in order, so a loading state shows the dialog even if it
                // also carries a message. A state with none of these set changes nothing.
                when {
                    uiState.isShowLoading -> {
                        loadingDialog.show()
                    }
                    uiState.isFailed != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isFailed!!)
                    }
                    uiState.isError != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isError!!)
                    }
                    uiState.isSuccess != null -> {
                        loadingDialog.dismiss()
                        toast(uiState.isSuccess!!)
                        // Only a successful submit closes the page; failures and errors leave the
                        // typed text in place for another try.
                        finish()
                    }
                }
            }
        })
        model.uploadState.observe(this, object : Observer<BaseUiState<UploadImageBean>> {

            override fun onChanged(uiState: BaseUiState<UploadImageBean>) {
                // Every non-loading state dismisses the dialog, but only a success replaces
                // imageUrl. A failed upload keeps the old URL and shows no message.
                when {
                    uiState.isShowLoading -> {
                        loadingDialog.show()
                    }
                    else -> {
                        loadingDialog.dismiss()
                        uiState.isSuccess?.let {
                            imageUrl = it.imageUrl
                        }
                    }
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<ConstraintLayout>(R.id.photo_layout).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                //选择照片
                ImagePicker.withMulti(WeChatPresenter())//指定presenter
                    .filterMimeTypes(MimeType.ofVideo())//只显示图片
                    .setSelectMode(0)//设为单选模式
                    .setSinglePickWithAutoComplete(true)
                    .pick(this@FeedBackActivity, object : OnImagePickCompleteListener {

                        override fun onImagePickComplete(items: ArrayList<ImageItem>?) {
                            // A null or empty selection, such as backing out of the picker, does
                            // nothing.
                            if (!items.isNullOrEmpty()) {
                                // Single-select mode is set above, so only the first item is used.
                                val uri = items.first().uri
                                // The preview is shown before the upload starts and stays even if
                                // the upload later fails.
                                findViewById<RoundedImageView>(R.id.photo_iv).loadImage(uri)
                                // Reads the whole file into memory and closes the stream. If
                                // openInputStream returns null, no upload happens, though the
                                // preview is already shown.
                                val byteArray =
                                    contentResolver.openInputStream(uri)?.use { it.readBytes() }
                                if (byteArray != null) {
                                    // Every picture is sent as image/jpeg and named with the
                                    // current millisecond time plus .jpg, whatever its real
                                    // format. For example, a time of 1234567 ms gives 1234567.jpg.
                                    val imageRequestBody =
                                        byteArray.toRequestBody("image/jpeg".toMediaType())
                                    // The form has two parts. The second carries the signed-in
                                    // user's nickname, or a fixed text when there is no user or no
                                    // nickname.
                                    val body = MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart(
                                            "image",
                                            System.currentTimeMillis().toString() + ".jpg",
                                            imageRequestBody
                                        )
                                        .addFormDataPart(
                                            "shuiying",
                                            com.alvorio.lib_base.constant.user?.user_nickname ?: "有啦"
                                        )
                                        .build()
                                    // The result arrives through uploadState, which fills
                                    // imageUrl.
                                    mViewModel.uploadImage(body)
                                }
                            }
                        }
                    })
            }
        })
        findViewById<TextView>(R.id.save_tv).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val content = findViewById<EditText>(R.id.content_et).text.toString()
                // Only an empty string is rejected; text made only of spaces is still sent.
                if (content.isEmpty()) {
                    toast("请输入您的意见")
                    return
                }
                // imageUrl may be null when no picture was uploaded or when an upload is still
                // running.
                mViewModel.feedback(content, imageUrl)
            }
        })
    }
}
