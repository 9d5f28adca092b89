package com.melvolor.eightythree.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mcpemods.cities.R

class AppLoadingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Show the splash briefly, then replace it with the library screen; the wait ends with the view
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500)
            // Popping inclusively removes the splash from the back stack, so Back from the library
            // never returns here. Once the state is saved the NavController ignores navigation, so
            // it waits until the screen is resumed.
            whenResumed {
                findNavController().popBackStack(R.id.appLoadingFragment, true)
                findNavController().navigate(R.id.libraryFragment)
            }
        }
        return inflater.inflate(R.layout.fragment_app_loading, container, false)
    }
}
