package app.mods.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View references for the list screen. listView is the modList recycler, recyclerView is the
 * modFilters recycler, and imageView is the toolbar image.
 */
public final class ListBinding {

    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final RecyclerView listView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout constraintLayout, ImageButton imageButton, RecyclerView modList,
                       ImageView toolbar, RecyclerView modFilters, TextView modCount) {
        this.root = constraintLayout;
        this.backButton = imageButton;
        this.listView = modList;
        this.imageView = toolbar;
        this.recyclerView = modFilters;
    }

}
