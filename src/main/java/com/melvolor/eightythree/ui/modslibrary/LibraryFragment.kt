/*
 * Builds the mod library screen from fragment_library. A lazily built binding holds the root, an
 * about button, two RecyclerViews, a badge image and a text view, and is created once on the first
 * read of binding. onCreateView gives the about button a listener built with this fragment. It
 * also registers observers on the hosting MainActivity's adCallbacks and modCallbacks, each built
 * with this fragment, then returns the root.
 */
package com.melvolor.eightythree.ui.modslibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mods.binding.ListBinding
import app.ui.library.CountObserver
import app.ui.library.LibraryClickListener
import app.ui.library.ListObserver
import com.melvolor.eightythree.MainActivity
import net.mcpemods.cities.R

class LibraryFragment : Fragment() {

    // Inflates fragment_library and binds its views, failing on the first missing one
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.fragment_library, null, false)
        // missingId is moved on before each lookup, so the exception names the first absent view;
        // e.g. if adsBadge is found but mods is not, it reports R.id.mods.
        var missingId = R.id.aboutBtn
        val aboutButton = view.findViewById<ImageButton?>(R.id.aboutBtn)
        if (aboutButton != null) {
            missingId = R.id.adsApp
            val adsList = view.findViewById<RecyclerView?>(R.id.adsApp)
            if (adsList != null) {
                missingId = R.id.adsBadge
                val adsBadge = view.findViewById<ImageView?>(R.id.adsBadge)
                if (adsBadge != null) {
                    missingId = R.id.mods
                    val modsList = view.findViewById<RecyclerView?>(R.id.mods)
                    if (modsList != null) {
                        missingId = R.id.textView2
                        val textView = view.findViewById<TextView?>(R.id.textView2)
                        if (textView != null) {
                            // The cast needs the layout's root to be a ConstraintLayout, or it
                            // throws ClassCastException rather than the missing-view message.
                            return@lazy ListBinding(view as ConstraintLayout, aboutButton, adsList, adsBadge, modsList, textView)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val binding get() = bindingLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both observers below are registered against viewLifecycleOwner rather than the fragment,
        // so their registration follows this view's lifecycle.
        binding.aboutButton.setOnClickListener(LibraryClickListener(this))

        (requireActivity() as MainActivity).adCallbacks.observe(
            viewLifecycleOwner,
            ListObserver(this)
        )

        (requireActivity() as MainActivity).modCallbacks.observe(
            viewLifecycleOwner,
            CountObserver(this)
        )

        // Because the binding is lazy, each call returns the same root view, and the container
        // argument is never used.
        return binding.root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
