package app.mods.ui.install

import android.view.View.GONE
import com.melvolor.eightythree.ui.install.InstallFragment
import net.mcpemods.cities.R

class InstallStateUpdater(private val fragment: InstallFragment) : () -> Unit{
    override fun invoke() {
        // Skipped when detached, because getString needs an attached context.
        if (fragment.isAdded) {
            fragment.binding.progressBar.visibility = GONE
            fragment.binding.progressLabel.visibility = GONE
            fragment.binding.installButton.isEnabled = true
            fragment.binding.installButton.text = fragment.getString(R.string.install_btn)
            fragment.binding.fileButton.text = fragment.getString(R.string.install_file)
            // From here, clicking the install button runs CancelClickListener.
            fragment.binding.installButton.setOnClickListener(CancelClickListener(fragment))
        }
    }
}
