/*
 * Observes the mods load status. On FINISHED it gives the library's mods list a ModsAdapter over
 * the hosting activity's mods, with a ModSelectHandler for row taps. ERROR leaves the list as it
 * was.
 */
package app.ui.library

import androidx.lifecycle.Observer
import app.net.request.JobStatus
import com.melvolor.eightythree.MainActivity
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment

/**
 * FINISHED fills the mods list from MainActivity.mods; a row tap opens that mod's install screen.
 */
class CountObserver(private val fragment: LibraryFragment) : Observer<JobStatus> {
    override fun onChanged(status: JobStatus) {
        if (status == JobStatus.FINISHED) {
            // Each FINISHED builds a new adapter over the current mods list. requireContext and
            // requireActivity throw if the fragment is not attached.
            fragment.binding.modsList.adapter = ModsAdapter(
                fragment.requireContext(),
                (fragment.requireActivity() as MainActivity).mods,
                ModSelectHandler(fragment)
            )
        }
    }
}
