/*
 * Persistable knowledge entry whose children are the child records whose parent_id matches this
 * entry's baike_id.
 */
package com.evvara.yola.module_course.bean

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/**
 * The properties have private setters, so outside code can read them but not assign them.
 */
class KnowledgeItemBean : LitePalSupport() {
    var baike_icon: String? = null
        private set
    var baike_id: String? = null
        private set
    var baike_level: String? = null
        private set
    var baike_name: String? = null
        private set
    var baike_sort: String? = null
        private set
    var baike_status: String? = null
        private set
    var baike_url: String? = null
        private set
    var create_time: String? = null
        private set
    var parent_id: String?  = null
        private set
    val children: MutableList<KnowledgeItemChildBean> = mutableListOf()
        get() {
            // Load the child entries from the database when none are held in memory
            if (field.isNullOrEmpty()) {
                // The query result is not stored in the backing field, so every access while the
                // field is empty runs the query again.
                return LitePal.where("parent_id = ? ", baike_id).find(KnowledgeItemChildBean::class.java)
            }else{
                return field
            }

        }
}
