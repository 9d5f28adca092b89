/*
 * Holds the root and the four child views of one item_mod row, so each is looked up only once. The
 * constructor only stores the references. inflate builds the row, optionally adds it to a parent,
 * and finds the four views by id.
 */
package app.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.mcpemods.cities.R;

/**
 * View references for one row of the mods list (item_mod).
 */
public final class ModRowBinding {

    public final View root;
    public final ImageView modImage;
    public final ImageView addIndicator;
    public final TextView modTitle;
    public final TextView modTag;

    public ModRowBinding(View root, ImageView modImage, ImageView addIndicator, TextView modTitle, TextView modTag) {
        this.root = root;
        this.modImage = modImage;
        this.addIndicator = addIndicator;
        this.modTitle = modTitle;
        this.modTag = modTag;
    }

    public static ModRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the row itself rather than the parent, so
        // root is always the row view; attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_mod, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No field is checked here: an id that item_mod lacks leaves that field null, with nothing
        // thrown.
        return new ModRowBinding(root, root.findViewById(R.id.modImage), root.findViewById(R.id.addIndicator),
                root.findViewById(R.id.modTitle), root.findViewById(R.id.modTag));
    }

}
