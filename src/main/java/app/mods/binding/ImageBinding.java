/*
 * Inflates the item_ad layout, whose root must be an ImageView or the cast throws, and wraps that
 * view as preview.
 */
package app.mods.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.mcpemods.cities.R;

public final class ImageBinding {

    public final ImageView preview;

    public ImageBinding(ImageView view, ImageView imageView) {
        this.preview = view;
    }

    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params, but the view is added to it only when attachToParent
        // is true.
        ImageView view = (ImageView) inflater.inflate(R.layout.item_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ImageBinding(view, view);
    }

}
