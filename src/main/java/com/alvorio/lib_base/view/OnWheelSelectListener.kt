/*
 * Base listener with empty defaults, so subclasses override only the callbacks they need;
 * sureClick's second and third picks are nullable.
 */
package com.alvorio.lib_base.view

open class OnWheelSelectListener {
    open fun sureClick(item1: String, position1: Int, item2: String?, position2: Int?,
                       item3: String?, position3: Int?) {

    }

    open fun wheelSelect1(item: String, position: Int) {

    }

    open fun wheelSelect2(item: String, position: Int) {

    }

    open fun wheelSelect3(item: String, position: Int) {

    }
}
