/*
 * A view model that loads and edits menstrual-cycle logs, calendar day details, body measurements,
 * intimacy records and a symptom settings list, and publishes each result into its own LiveData
 * for the screen to observe. Every method follows the same pattern. launchOnMain runs a block
 * whose network call is wrapped in launchOnIO, and handlingHttpResponse sends the response to a
 * success or a failure lambda. The second lambda given to launchOnMain receives thrown exceptions.
 * Most failure and exception lambdas are empty, so in those cases the LiveData keeps its old
 * value.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.lib_common.api.ApiCommon
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.bean.AppSettingInfoBean
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.LoveRecordBean
import com.evvara.yola.module_menses.bean.MensesDateInfoBean
import com.evvara.yola.module_menses.bean.MensesInfoAddBean
import com.evvara.yola.module_menses.bean.MensesInfoBean

class MensesCalendarModel : BaseViewModel() {


    /**
     * Only getMensesInfo and getAppSetting change this status, through handlingExceptions, when
     * their call throws.
     */
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    //更新月经期相关
    val mensesInoEditBean=MutableLiveData<BaseUiState<String>>()
    //月经期信息
    val mensesInfoBean=MutableLiveData<MensesInfoBean>()
    //日历信息
    val mensesDateInfoBean=MutableLiveData<MensesDateInfoBean>()
    //新增月经期额外信息
    val mensesInfoAddBean=MutableLiveData<MensesInfoAddBean>()
    //新增BMI
    val bmiInfoAddBean=MutableLiveData<MensesInfoAddBean>()
    //新增或者删除记录
    val addMensesLove=MutableLiveData<String>()
    //症状表
    val symptomBean=MutableLiveData<AppSettingInfoBean>()
    /**
     * Nullable because getMensesLoveHistory assigns love_list from a response that may be null, so
     * observers must handle null.
     */
    val loveListBean=MutableLiveData<List<LoveRecordBean>?>()
    /**
     * 获取月经期列表
     */
    fun getMensesInfo(){
        launchOnMain({
            launchOnIO {
                Api.service.getMensesInfo()
            }.handlingHttpResponse({
                mensesInfoBean.value=it
            },{

            })

        },{
            handlingExceptions(statusViewGlobal,it)
        })

    }



    /**
     * 更新月经期
     * 按type新增、修改或删除
     */
    fun editMensesInfo(id:String?=null,type:MensesEditType,beginDate:String?=null,endDate:String?=null){
        launchOnMain({
            launchOnIO {
                // Only update and delete use id, and only add and update use beginDate and
                // endDate, so arguments unused by the chosen type are ignored.
                // Add answers the new log, whose id is the result; update and delete answer "null".
                when(type){
                    // Each branch rebuilds a BaseBean with the original status and message, so all
                    // three branches give the same result type to handlingHttpResponse. If the add
                    // response has no data, the result is a null id.
                    MensesEditType.add -> Api.service.addMensesInfo(beginDate.orEmpty(),endDate.orEmpty()).let { BaseBean(it.status, it.message, it.data?.menses_log_id) }
                    MensesEditType.update -> Api.service.updateMensesInfo(id.orEmpty(),beginDate.orEmpty(),endDate.orEmpty()).let { BaseBean(it.status, it.message, "null") }
                    MensesEditType.delete -> Api.service.deleteMensesInfo(id.orEmpty()).let { BaseBean(it.status, it.message, "null") }
                }
            }.handlingHttpResponse({
                // The success value is the new log id for add, or the literal "null" for update
                // and delete.
                mensesInoEditBean.value= BaseUiState(isSuccess = it)
            },{
                mensesInoEditBean.value= BaseUiState(isFailed = it)
            })
        },{
            // Thrown exceptions become isError with the exception's message, which can itself be
            // null.
            mensesInoEditBean.value= BaseUiState(isError = it.message)
        })
    }
    /**
     * Picks which endpoint editMensesInfo calls and which of its arguments are used.
     */
    enum class MensesEditType{
        add,delete,update
     }

    /**
     * 获取日历上的信息
     */
    fun getMensesDateInfo(date:String){
        launchOnMain({
            launchOnIO {
                Api.service.getMensesDateInfo(date)
            }.handlingHttpResponse({
                mensesDateInfoBean.value=it
            },{

            })
        },{

        })

    }

    /**
     * 新增或者删除记录
     */
    fun addMensesLove(time:String){
        // Only the server message is published. deleteMensesLove writes the same LiveData, so an
        // observer cannot tell which action produced a message.
        launchOnMain({
            launchOnIO {
                Api.service.addMensesLove(time)
            }.handlingHttpResponseWithMessage({ _, msg ->
                addMensesLove.value=msg
            },{

            })
        },{

        })
    }

    /**
     * 添加月经目标
     */
    fun addMensesInfo(date:String,type:String,value:String){
        launchOnMain({
            launchOnIO {
                // Uses the three-argument addMensesInfo overload, which is separate from the
                // two-argument one that editMensesInfo uses to add a period.
                Api.service.addMensesInfo(date,type, value )
            }.handlingHttpResponse({
                mensesInfoAddBean.value=it
            },{

            })
        },{

        })
    }

    /**
     * 删除日历信息
     */
    fun deleteMensesInfo(date:String,type:String){
        launchOnMain({
            launchOnIO {
                // The success and failure lambdas are both empty, so callers get no signal about
                // the outcome of this delete.
                Api.service.deleteMensesInfo(date,type)
            }.handlingHttpResponse({
            },{

            })
        },{

        })
    }

    /**
     * 月经日历新增体征
     */
    fun addMensesBmi(date:String,height:String,weight:String){
        launchOnMain({
            launchOnIO {
                Api.service.addMensesBmi(date,height, weight )
            }.handlingHttpResponse({
                // Has the same type as mensesInfoAddBean but its own LiveData, so body-measurement
                // results reach different observers.
                bmiInfoAddBean.value=it
            },{

            })
        },{

        })
    }

    fun deleteMensesLove(id:String?){
        launchOnMain({
            launchOnIO {
                // A null id is sent as an empty string.
                Api.service.deleteMensesLove(id.orEmpty())
            }.handlingHttpResponseWithMessage({ _, msg ->
                addMensesLove.value=msg
            },{

            })
        },{

        })
    }

    fun getAppSetting(param:String){
        launchOnMain({
            launchOnIO {
                // Calls the common ApiCommon service rather than the module's Api, and the result
                // lands in symptomBean.
                ApiCommon.service.getAppSetting(param)
            }.handlingHttpResponse({
                symptomBean.value=it
            },{

            })
        },{
            handlingExceptions(statusViewGlobal,it)
        })
    }
    fun getMensesLoveHistory(date:String?){
        launchOnMain({
            launchOnIO {
                Api.service.getMensesLoveHistory(date)
            }.handlingHttpResponse({
                // Publishes only love_list, so a null response body publishes null.
                loveListBean.value=it?.love_list
            },{

            })
        },{

        })
    }
}
