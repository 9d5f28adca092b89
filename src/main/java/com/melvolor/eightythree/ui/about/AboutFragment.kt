/*
 * Builds the about screen from the fragment_about layout. A lazily built binding holds the root
 * and its close button, check box, image and text views, and is created on the first read of
 * binding and reused after that. onCreateView hands this fragment to the close button's and check
 * box's listeners. It then sets the box from the hosting MainActivity's active flag and returns
 * the root.
 */
package com.melvolor.eightythree.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.mods.binding.ModItemBinding
import app.mods.ui.about.AboutCheckListener
import app.mods.ui.about.BackButtonListener
import com.melvolor.eightythree.MainActivity
import net.mcpemods.cities.R

class AboutFragment : Fragment() {

    // Inflates fragment_about and binds its views, failing on the first missing one
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.fragment_about, null, false)
        // missingId is moved on before each lookup, so a null lookup leaves it naming that view;
        // e.g. if checkBox is found but imageView2 is not, it holds R.id.imageView2.
        var missingId = R.id.backBtn
        val closeButton = view.findViewById<ImageButton?>(R.id.backBtn)
        if (closeButton != null) {
            missingId = R.id.checkBox
            val checkBox = view.findViewById<CheckBox?>(R.id.checkBox)
            if (checkBox != null) {
                missingId = R.id.imageView2
                val imageView = view.findViewById<ImageView?>(R.id.imageView2)
                if (imageView != null) {
                    missingId = R.id.textView2
                    val textView = view.findViewById<TextView?>(R.id.textView2)
                    if (textView != null) {
                        // The cast needs the layout's root to be a ConstraintLayout, or it throws
                        // ClassCastException rather than the message below.
                        return@lazy ModItemBinding(view as ConstraintLayout, closeButton, checkBox, imageView, textView)
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val binding get() = bindingLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.closeButton.setOnClickListener(BackButtonListener(this))
        binding.checkBox.setOnCheckedChangeListener(AboutCheckListener(this))
        // The host must be MainActivity, and requireActivity throws if the fragment is not
        // attached.
        binding.checkBox.isChecked = (requireActivity() as MainActivity).active
        // The layout is inflated with no parent, so the container argument goes unused.
        return binding.root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
