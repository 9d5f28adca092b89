/*
 * Finishes a successful install step when the fragment is attached. It hides the progress bar and
 * size text, turns the download button into an enabled install button with a CancelClickListener
 * and updates the status text. It then appends the mod's id to the activity's addedIds, saves that
 * list as JSON under "addedList" in the activity's private preferences and sets the mod's added
 * flag.
 */
package app.mods.ui.install

import android.content.Context
import android.view.View.GONE
import com.google.gson.Gson
import com.melvolor.eightythree.MainActivity
import com.melvolor.eightythree.ui.install.InstallFragment
import net.mcpemods.cities.R

class InstallStateUpdater(private val fragment: InstallFragment) : () -> Unit{
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.binding.progressBar.visibility = GONE
            fragment.binding.sizeText.visibility = GONE
            fragment.binding.downloadButton.isEnabled = true
            fragment.binding.downloadButton.text = fragment.getString(R.string.install_btn)
            fragment.binding.statusText.text = fragment.getString(R.string.install_file)
            fragment.binding.downloadButton.setOnClickListener(CancelClickListener(fragment))
            // Records the mod as added in the JSON form that MainActivity reads at its next start.
            val activity = fragment.requireActivity() as MainActivity
            // distinct keeps each id once, so repeating this for the same mod leaves the list
            // unchanged; for example [3, 5] plus 5 stays [3, 5].
            activity.addedIds = (activity.addedIds + fragment.mod.id).distinct()
            activity.getPreferences(Context.MODE_PRIVATE).edit().putString("addedList", Gson().toJson(activity.addedIds)).apply()
            fragment.mod.added = true
        }
    }
}
