/*
 * Publishes a social post in the background. The draft comes from the "json" input or, if that
 * input is empty, from the last draft saved with LitePal. Each image is compressed to JPEG with
 * Luban and uploaded one at a time through ApiCommon. The returned URLs are collected into a JSON
 * list that is passed to addPost. Only a successful addPost clears the saved drafts and returns
 * success; a failed upload or a thrown exception ends with failure.
 */
package com.evvara.yola.module_social.work

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.forjrking.lubankt.Luban
import com.google.gson.Gson
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.ImageBean
import com.evvara.yola.module_social.bean.PostReleaseBean

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.litepal.LitePal

class PostReleaseWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Starts as failure, so an exception or a missing draft returns failure, which WorkManager
        // does not retry.
        var result = Result.failure()
        try {
            val json = inputData.getString("json")
            val listImages = ArrayList<ImageBean>()
            // A draft too long for Data is not passed in; the saved draft is read instead.
            val postReleaseBean = if (json.isNullOrEmpty()) {
                LitePal.findLast(PostReleaseBean::class.java) ?: return result
            } else Gson().fromJson(json, PostReleaseBean::class.java)
            //上传图片
            var imagesStr = ""
            var uploadFailed = false
            postReleaseBean.images?.forEach {
                val imgUrl = Uri.parse(it)
                // A string with no host, such as a plain file path, is loaded as a path string,
                // and anything with a host is loaded through its Uri.
                val imageFile = if (imgUrl.host.isNullOrEmpty()) {
                    // Files under the ignoreBy threshold of 200 are not recompressed, and larger
                    // ones become JPEG at quality 95.
                    Luban.with().load(it).useDownSample(true).format(Bitmap.CompressFormat.JPEG)
                        .ignoreBy(200).quality(95).get()
                } else {
                    Luban.with().load(imgUrl).useDownSample(true).format(Bitmap.CompressFormat.JPEG)
                        .ignoreBy(200).quality(95).get()
                }
                val fileRequestBody = imageFile.asRequestBody("image/jpeg".toMediaType())
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "image", "${System.currentTimeMillis()}.jpg",
                        fileRequestBody
                    )
                    .addFormDataPart("shuiying", user?.user_nickname ?: "有啦")
                    .build()
                val uploadResponse = ApiCommon.service.uploadImage(requestBody)
                // A failed upload is recorded, and the post is then not published.
                uploadResponse.handlingHttpResponse({
                    // A successful response with null data adds no image, so the post can carry
                    // fewer images than the draft.
                    if (it != null) {
                        listImages.add(ImageBean(it.imageUrl, it.imageUrl))
                    }
                }, {
                    // The loop keeps going, so the remaining images are still uploaded after a
                    // failure.
                    uploadFailed = true
                })
            }
            if (uploadFailed) {
                return result
            }
            if (listImages.isNotEmpty()) {
                // For example, two uploads give a JSON array of two ImageBean objects, each with
                // the same URL in both fields.
                imagesStr = Gson().toJson(listImages)
            }
            // With no uploaded images, the empty string becomes "[]".
            val addPost = Api.service.addPost(
                postReleaseBean.title, postReleaseBean.content ?: "",
                postReleaseBean.topic_id, postReleaseBean.topic_name,
                images = imagesStr.ifEmpty { "[]" })

            addPost.handlingHttpResponse({
                // Every saved PostReleaseBean is deleted, not only the one just posted.
                LitePal.deleteAll(PostReleaseBean::class.java)
                result = Result.success()
            }, {
                result = Result.failure()
            })
        } catch (e: Exception) {
            // The exception is only printed, so result keeps its last value, which is normally
            // failure.
            e.printStackTrace()
        }
        return result
    }


}
