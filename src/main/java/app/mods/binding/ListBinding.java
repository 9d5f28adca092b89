package app.mods.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for the library screen. adsList is the ads strip, adsBadge its badge, and
 * modsList the mods recycler.
 */
public final class ListBinding {

    public final ConstraintLayout root;
    public final ImageButton aboutButton;
    public final RecyclerView adsList;
    public final ImageView adsBadge;
    public final RecyclerView modsList;

    public ListBinding(ConstraintLayout constraintLayout, ImageButton aboutButton, RecyclerView adsList,
                       ImageView adsBadge, RecyclerView modsList, TextView textView) {
        this.root = constraintLayout;
        this.aboutButton = aboutButton;
        this.adsList = adsList;
        this.adsBadge = adsBadge;
        this.modsList = modsList;
    }

}
