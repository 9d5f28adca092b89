/*
 * Click handler for the library's about button. It asks the fragment's NavController to go to the
 * aboutFragment destination.
 */
package app.ui.library

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment
import net.mcpemods.cities.R

/**
 * The library's about button: opens the About screen.
 */
class LibraryClickListener(private val fragment: LibraryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.aboutFragment)
    }
}
