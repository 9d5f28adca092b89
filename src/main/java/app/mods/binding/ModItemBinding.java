/*
 * Keeps final, public references to a ConstraintLayout root, an ImageButton exposed as closeButton
 * and a CheckBox, each set once by the constructor from the views the caller passes.
 */
package app.mods.binding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout, close button and check box of the About screen.
 */
public final class ModItemBinding {

    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final CheckBox checkBox;

    public ModItemBinding(ConstraintLayout constraintLayout, ImageButton imageButton, CheckBox checkBox2, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.closeButton = imageButton;
        this.checkBox = checkBox2;
    }

}
