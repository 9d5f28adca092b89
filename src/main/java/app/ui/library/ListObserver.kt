/*
 * Turns each ads-status change into a change of the library's ads strip. It reads the ads from the
 * hosting MainActivity and hands each tap to AdsLinkHandler.
 */
package app.ui.library

import android.view.View
import androidx.lifecycle.Observer
import app.net.request.TaskStatus
import com.melvolor.eightythree.MainActivity
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment

/**
 * FINISHED fills the ads strip from MainActivity.ads; ERROR hides the strip and its badge.
 */
class ListObserver(private val fragment: LibraryFragment) : Observer<TaskStatus> {
    override fun onChanged(status: TaskStatus) {
        when (status) {
            // FINISHED only sets an adapter. If an earlier ERROR hid the strip and badge, nothing
            // here makes them visible again.
            TaskStatus.FINISHED -> fragment.binding.adsList.adapter = AdsAppAdapter(
                fragment.requireContext(),
                (fragment.requireActivity() as MainActivity).ads,
                AdsLinkHandler(fragment)
            )
            TaskStatus.ERROR -> {
                // Both views are hidden on ERROR, so the badge does not stay without the strip it
                // belongs to.
                fragment.binding.adsList.visibility = View.GONE
                fragment.binding.adsBadge.visibility = View.GONE
            }
        }
    }
}
