/*
 * Turns each download Progress into a percentage on the install screen's progress bar and a "done
 * / total" size text. It changes nothing once the fragment has been detached.
 */
package app.mods.ui.install

import android.text.format.Formatter
import com.melvolor.eightythree.ui.install.InstallFragment
import zlc.season.rxdownload4.Progress

/**
 * Receives each download progress update: moves the progress bar and shows the size so far.
 */
class InstallCompletionHandler(private val fragment: InstallFragment) : (Progress) -> Unit {
    override fun invoke(progress: Progress) {
        // Skipped once the fragment is detached, since requireContext would then throw.
        if (fragment.isAdded) {
            // Integer percentage: 150000 of 300000 bytes gives 50. A total of 0 or -1 (no length
            // announced) is raised to 1 so nothing divides by zero, and ProgressBar clamps the
            // large result to its maximum.
            fragment.binding.progressBar.progress = (progress.downloadSize * 100 / progress.totalSize.coerceAtLeast(1)).toInt()
            fragment.binding.sizeText.text = Formatter.formatShortFileSize(fragment.requireContext(), progress.downloadSize) +
                " / " + Formatter.formatShortFileSize(fragment.requireContext(), progress.totalSize)
        }
    }
}
