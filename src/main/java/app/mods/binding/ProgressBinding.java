/*
 * Groups a FrameLayout root with an ImageView and a ProgressBar so callers reach all three from
 * one object; the fields are final and set once.
 */
package app.mods.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ProgressBinding {

    public final FrameLayout root;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ProgressBinding(FrameLayout root, ImageView imageView, ProgressBar progressBar) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

}
