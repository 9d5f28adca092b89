/*
 * Bundles the views of one layout under a FrameLayout root: an image button, a RecyclerView, an
 * action button, and title and description texts. Fields are final and public, so callers read
 * them directly.
 */
package app.mods.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailsBinding {

    public final FrameLayout root;
    public final ImageButton button;
    public final RecyclerView recyclerView;
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * Each field is set once to exactly the view the caller passed; nothing here checks for null,
     * so a missing view shows up only when a caller uses that field.
     */
    public DetailsBinding(FrameLayout root, ImageButton button, RecyclerView recyclerView, ImageView toolbar,
                          AppCompatButton actionButton, LinearLayout toolbarTitle, TextView titleText,
                          TextView descriptionText) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
