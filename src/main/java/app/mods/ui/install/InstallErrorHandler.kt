/*
 * Handles a failed install step: it hides the progress bar and size text, shows the status text,
 * re-enables the download button and shows a long toast with the loading error message.
 */
package app.mods.ui.install

import android.widget.Toast
import com.melvolor.eightythree.ui.install.InstallFragment
import net.mcpemods.cities.R

class InstallErrorHandler(private val fragment: InstallFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Skipped when the fragment is detached, since requireContext would then throw.
        if (fragment.isAdded) {
            fragment.binding.progressBar.visibility = android.view.View.GONE
            fragment.binding.sizeText.visibility = android.view.View.GONE
            fragment.binding.statusText.visibility = android.view.View.VISIBLE
            fragment.binding.downloadButton.isEnabled = true
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.error_loading_file),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
