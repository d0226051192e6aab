/*
 * Shows course rows from CourseHomeModel in a vertical list. initData calls getCourse(), and
 * startObserve copies each value of courseBean into the adapter with setList, so every emission
 * replaces the whole list. A tap on a row routes to the web screen with that row's course_link. A
 * HomeRefreshEvent from EventBus reloads with getCourse(true). The lazy adapter gives one instance
 * to the RecyclerView, the click listener and the observer, whichever touches it first.
 */
package com.evvara.yola.module_course.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.databinding.FragmentCourseHomeBinding
import com.evvara.yola.module_course.model.CourseHomeModel
import com.evvara.yola.module_course.ui.adapter.CourseAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * The recommended courses on the home tab; a course opens its page in the web screen.
 */
@Route(path = "/course/fragment/home")
class CourseHomeFragment : BaseVMFragment<CourseHomeModel, FragmentCourseHomeBinding>() {

    private val adapter by lazy { CourseAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_course_home

    override fun initVM(): CourseHomeModel = CourseHomeModel()

    override fun startObserve(model: CourseHomeModel) {
        // The observer is tied to this fragment's lifecycle, so LiveData stops delivering once the
        // fragment is destroyed.
        model.courseBean.observe(this) { adapter.setList(it) }
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@CourseHomeFragment.adapter
        }
    }

    override fun setListener() {
        // Retry reruns the first load: getCourse() without the flag.
        requireView().findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener { initData() }
        // The position indexes adapter.data, which is the list the observer last set.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/common/activity/web")
                .withString("url", adapter.data[position].course_link).navigation()
        }
    }

    override fun initData() {
        mViewModel.getCourse()
    }

    // The home page's pull to refresh reloads the courses.
    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        // This is the only call in this class that passes true.
        mViewModel.getCourse(true)
    }

    override fun eventBus(): Boolean = true
}
