/*
 * Holds the views of a download layout under a FrameLayout root: a back button, a RadioGroup of
 * choices, a download button, status and size texts and a progress bar. Every field is final and
 * set once in the constructor, so the object only hands out the references it was built with.
 */
package app.mods.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class DownloadBinding {

    public final FrameLayout root;
    public final ImageButton backButton;
    public final RadioGroup radioGroup;
    public final AppCompatButton downloadButton;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final TextView sizeText;

    public DownloadBinding(FrameLayout root, ImageButton backButton, RadioGroup radioGroup, ImageView itemBar,
                           AppCompatButton downloadButton, TextView statusText, LinearLayout buttonLayout,
                           ProgressBar progressBar, TextView sizeText) {
        this.root = root;
        this.backButton = backButton;
        this.radioGroup = radioGroup;
        this.downloadButton = downloadButton;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
    }

}
