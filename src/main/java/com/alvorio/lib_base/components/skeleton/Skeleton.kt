/*
 * Returns a new ViewSkeletonScreen.Builder that wraps the given container.
 */
package com.alvorio.lib_base.components.skeleton

import android.view.ViewGroup

object Skeleton {
    fun bind(view: ViewGroup): ViewSkeletonScreen.Builder = ViewSkeletonScreen.Builder(view)
}
