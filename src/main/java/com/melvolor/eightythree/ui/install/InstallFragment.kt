/*
 * Install screen for one mod. onCreateView reads the Mod from the navigation arguments, binds the
 * lazily built fragment_install views and puts the screen in the install state. setDownloading
 * switches the one button between two states by swapping its text and click listener: in the
 * install state the file choices are hidden; in the download state there is one radio button per
 * download file. checkedFile and disposable are the state the listeners share: the chosen file's
 * index and the running download, which onDestroyView disposes.
 */
package com.melvolor.eightythree.ui.install

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.mods.binding.DownloadBinding
import app.mods.ui.install.BackClickListener
import app.mods.ui.install.DownloadClickListener
import app.mods.ui.install.FileSelectionListener
import app.mods.ui.install.InstallFragmentArgs
import app.mods.ui.install.OpenFileClickListener
import app.mods.ui.install.StartInstallClickListener
import com.melvolor.eightythree.remote.data.Mod
import io.reactivex.disposables.Disposable
import net.mcpemods.cities.R

class InstallFragment : Fragment() {

    /**
     * lateinit: reading mod before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mod: Mod

    // Index of the chosen download file, kept by FileSelectionListener
    @JvmField
    var checkedFile = 0

    // The running download, disposed when the view goes
    @JvmField
    var disposable: Disposable? = null

    // Inflates fragment_install and binds its views, failing on the first missing one
    private val bindingLazy = lazy {
        // Inflated with no parent, so the root's own layout_ attributes are not turned into layout
        // params here. The container passed to onCreateView is not used.
        val view = layoutInflater.inflate(R.layout.fragment_install, null, false)
        // missingId always holds the id looked up next, so when a lookup gives null the throw
        // below names exactly that view. For example, a layout without progressBar fails with
        // progressBar's resource name.
        var missingId = R.id.backBtn
        val backButton = view.findViewById<ImageButton?>(R.id.backBtn)
        if (backButton != null) {
            missingId = R.id.radioGroup
            val radioGroup = view.findViewById<RadioGroup?>(R.id.radioGroup)
            if (radioGroup != null) {
                missingId = R.id.itemBar
                val itemBar = view.findViewById<ImageView?>(R.id.itemBar)
                if (itemBar != null) {
                    missingId = R.id.downloadButton
                    val downloadButton = view.findViewById<AppCompatButton?>(R.id.downloadButton)
                    if (downloadButton != null) {
                        missingId = R.id.statusText
                        val statusText = view.findViewById<TextView?>(R.id.statusText)
                        if (statusText != null) {
                            missingId = R.id.buttonLayout
                            val buttonLayout = view.findViewById<LinearLayout?>(R.id.buttonLayout)
                            if (buttonLayout != null) {
                                missingId = R.id.progressBar
                                val progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
                                if (progressBar != null) {
                                    missingId = R.id.sizeText
                                    val sizeText = view.findViewById<TextView?>(R.id.sizeText)
                                    if (sizeText != null) {
                                        // The cast requires the layout root to be a FrameLayout.
                                        return@lazy DownloadBinding(view as FrameLayout, backButton, radioGroup, itemBar,
                                            downloadButton, statusText, buttonLayout, progressBar, sizeText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the id in
        // "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The first read inflates and binds the layout. Later reads, even after onDestroyView, return
     * the same view objects, so the binding lives as long as this fragment instance.
     */
    val binding get() = bindingLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no arguments were set, and !! throws when they carry no
        // mod.
        mod = InstallFragmentArgs.fromBundle(requireArguments()).mod!!
        binding.backButton.setOnClickListener(BackClickListener(this))
        binding.statusText.text = mod.title.rendered
        binding.statusText.setOnClickListener(OpenFileClickListener(this))
        // Every onCreateView resets the screen to the install state, even when the cached binding
        // still shows the download state from before.
        setDownloading(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a download still running when the view goes. Disposing one that has already
        // ended does nothing.
        disposable?.dispose()
    }

    /**
     * false: the file choices are hidden and the button starts the install. true: one choice per
     * download file, the first checked, and the button starts the download.
     */
    fun setDownloading(downloading: Boolean) {
        if (downloading) {
            // Cleared first, so entering the download state again does not add a second set of
            // choices.
            binding.radioGroup.removeAllViews()
            // The listener is set before the check below, so the initial check already reaches
            // FileSelectionListener.
            binding.radioGroup.setOnCheckedChangeListener(FileSelectionListener(this))
            for (file in mod.meta_box.download_files) {
                // A RadioGroup gives children added without an id a generated id. The check on
                // getChildAt(0).id below relies on that.
                binding.radioGroup.addView(RadioButton(requireContext()).apply { text = file.title })
            }
            // With an empty download_files list, getChildAt(0) is null and this line throws
            // NullPointerException.
            binding.radioGroup.check(binding.radioGroup.getChildAt(0).id)
            binding.radioGroup.visibility = View.VISIBLE
            binding.downloadButton.text = getString(R.string.download_btn)
            // The listener swap makes the same button start a download in this state.
            binding.downloadButton.setOnClickListener(DownloadClickListener(this))
        } else {
            binding.radioGroup.visibility = View.GONE
            binding.downloadButton.text = getString(R.string.install_btn)
            // In the install state the same button gets StartInstallClickListener instead.
            binding.downloadButton.setOnClickListener(StartInstallClickListener(this))
        }
    }
}
