/*
 * Navigates from the library screen to the single-mod screen and passes the tapped mod in a Bundle
 * under the "mod" key.
 */
package app.ui.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import com.melvolor.eightythree.remote.data.Mod
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment
import java.io.Serializable
import net.mcpemods.cities.R

class ModSelectHandler(private val fragment: LibraryFragment) : (Mod) -> Unit {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun invoke(mod: Mod) {
        val controller = NavHostFragment.findNavController(fragment)
        val bundle = Bundle()
        // Parcelable wins when Mod implements both interfaces. Serializable is the fallback. A
        // type that is neither throws before any navigation happens.
        if (Parcelable::class.java.isAssignableFrom(Mod::class.java)) {
            bundle.putParcelable("mod", mod as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Mod::class.java)) {
                throw UnsupportedOperationException(Mod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("mod", mod as Serializable)
        }
        controller.navigate(R.id.action_libraryFragment_to_singleModFragment, bundle)
    }
}
