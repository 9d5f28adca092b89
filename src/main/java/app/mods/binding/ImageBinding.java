package app.mods.binding;

import android.widget.ImageView;

/**
 * Holds a single image view, exposed to callers as preview.
 */
public final class ImageBinding {

    public final ImageView preview;

    public ImageBinding(ImageView view, ImageView imageView) {
        this.preview = view;
    }

}
