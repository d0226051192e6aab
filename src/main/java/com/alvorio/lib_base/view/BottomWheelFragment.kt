/*
 * Shows a bottom sheet dialog with a title and one to three string wheels, built from lists that
 * newInstance packs into the fragment arguments. onViewCreated reads those arguments back, always
 * fills the first wheel, and fills and shows the second and third only when their lists were
 * given, then wires the cancel and confirm buttons. Confirm reads each wheel's current index and
 * passes the chosen strings and indexes to the listener. If no listener was set through
 * setOnWheelSelectListener, the selection is dropped. onStart hooks the sheet's behaviour so a
 * drag snaps the sheet back to collapsed.
 */
package com.alvorio.lib_base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvorio.lib_base.R

class BottomWheelFragment : BottomSheetDialogFragment() {

    /**
     * Receives the confirm result. While null, a confirm tap only dismisses the sheet.
     */
    internal var listener: OnWheelSelectListener? = null

    /**
     * Set only when the runnable posted in onStart runs. Until then it is null, so the callback
     * below does nothing.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    // Dragging is not allowed: the sheet snaps back to collapsed
    private val mBottomSheetBehaviorCallback = object: BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

    }
    companion object {
        /**
         * Packs everything into arguments so the values are kept if the fragment is re-created.
         * Optional lists and positions are stored only when non-null, so a missing key later reads
         * as no wheel, or as position 0. isCyclic is always stored, so its false fallback on
         * reading applies only to instances not built here.
         */
        fun newInstance(title: String, items1: ArrayList<String>, defaultPosition1: Int? = null, items2: ArrayList<String>? = null, defaultPosition2: Int? = null, items3: ArrayList<String>? = null, defaultPosition3: Int? = null, isCyclic: Boolean = true): BottomWheelFragment {
            val fragment = BottomWheelFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putStringArrayList("items1", items1)
            bundle.putBoolean("isCyclic", isCyclic)
            defaultPosition1?.let {
                bundle.putInt("defaultPosition1", it)
            }
            items2?.let {
                bundle.putStringArrayList("items2", it)
            }
            defaultPosition2?.let {
                bundle.putInt("defaultPosition2", it)
            }
            items3?.let {
                bundle.putStringArrayList("items3", it)
            }
            defaultPosition3?.let {
                bundle.putInt("defaultPosition3", it)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created after onCreate, so setting the style here makes the sheet use
        // R.style.BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated through data binding only to get the root. onViewCreated then finds every view
        // by id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_bottom_wheel, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            requireView().findViewById<TextView>(R.id.title_tv).text = it.getString("title")
            val isCyclic = it.getBoolean("isCyclic", false)
            // An empty first list returns from onViewCreated before any wheel or button is set up,
            // so cancel and confirm then have no click handlers.
            it.getStringArrayList("items1")?.let {items1 ->
                if (items1.isEmpty()) return@onViewCreated
                // getInt gives 0 when no default was passed, and max clamps negatives, so -2
                // becomes 0. Values past the end of the list are not clamped here.
                val defaultPosition1 = Math.max(it.getInt("defaultPosition1"), 0)
                requireView().findViewById<WheelView>(R.id.wheel_view1).apply {
                    setCyclic(isCyclic)
                    setTextSize(18F)
                    this.setLineSpacingMultiplier(2F)
                    this.adapter = ArrayWheelAdapter<String>(items1)
                    this.currentItem = defaultPosition1

                    setOnItemSelectedListener(WheelOneSelectedListener(items1, this@BottomWheelFragment))

                }
                val items2 = it.getStringArrayList("items2")
                // The second and third wheels keep their layout visibility unless their list was
                // passed. Only then are they shown and filled.
                if (items2 != null) {
                    val defaultPosition2 = Math.max(it.getInt("defaultPosition2"), 0)
                    requireView().findViewById<WheelView>(R.id.wheel_view2).apply {
                        this.visibility = View.VISIBLE
                        setCyclic(isCyclic)
                        setTextSize(18F)
                        this.setLineSpacingMultiplier(2F)
                        this.adapter = ArrayWheelAdapter<String>(items2)
                        this.currentItem = defaultPosition2

                        // Unlike the first wheel's listener, this one also gets the whole
                        // arguments bundle and the cyclic flag.
                        setOnItemSelectedListener(WheelTwoSelectedListener(items2, it, isCyclic, this@BottomWheelFragment))

                    }

                }

                val items3 = it.getStringArrayList("items3")
                if (items3 != null) {
                    val defaultPosition3 = Math.max(it.getInt("defaultPosition3"), 0)
                    requireView().findViewById<WheelView>(R.id.wheel_view3).apply {
                        this.visibility = View.VISIBLE
                        setCyclic(isCyclic)
                        setTextSize(18F)
                        this.setLineSpacingMultiplier(2F)
                        this.adapter = ArrayWheelAdapter<String>(items3)
                        this.currentItem = defaultPosition3

                        setOnItemSelectedListener(WheelThreeSelectedListener(items3, it, isCyclic, this@BottomWheelFragment))

                    }

                }

                requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
                    dismiss()
                }

                requireView().findViewById<TextView>(R.id.sure_tv).setOnClickListener {
                    // All three indexes are read even when wheels two and three are unused. For an
                    // unused wheel the item passed is null because its list is null, while its
                    // index is whatever that wheel reports.
                    val index1 = requireView().findViewById<WheelView>(R.id.wheel_view1).currentItem
                    val index2 = requireView().findViewById<WheelView>(R.id.wheel_view2).currentItem
                    val index3 = requireView().findViewById<WheelView>(R.id.wheel_view3).currentItem
                    listener?.sureClick(items1[index1], index1, items2?.get(index2), index2,  items3?.get(index3), index3)

                    // Dismisses only after notifying, so the listener gets the values before the
                    // sheet closes.
                    dismiss()
                }


            }
        }
    }

    fun setOnWheelSelectListener(listener: OnWheelSelectListener) {
        this.listener = listener;
    }



    override fun onStart() {
        super.onStart()
        // Posted so it runs after the dialog's views are attached. The fragment view's parent is
        // the sheet container, whose CoordinatorLayout params carry the BottomSheetBehavior.
        view?.post{
            val parent = view?.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            var behavior = params.behavior
            mBottomSheetBehavior = behavior as BottomSheetBehavior<View>
            // From here on, the start of a drag triggers the collapse in the callback above.
            mBottomSheetBehavior?.addBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
    }
}
