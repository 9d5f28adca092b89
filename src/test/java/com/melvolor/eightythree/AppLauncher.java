/*
 * Launches the app against ContentServer and waits until the ads strip has rows and every visible
 * mod row has a picture. It then prints each mod's title, tag and added mark and the number of
 * ads, and draws the whole window into a PNG under target.
 */
package com.melvolor.eightythree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.melvolor.eightythree.remote.data.Mod;
import java.io.FileOutputStream;
import net.mcpemods.cities.R;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: starts the app on the stub content server, prints what
 * the library screen shows and saves it as target/library.png. It asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppHost {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        View library = shown(activity).requireView();
        RecyclerView mods = library.findViewById(R.id.mods);
        RecyclerView ads = library.findViewById(R.id.adsApp);
        // The result is ignored: after 10 s the method goes on and prints whatever has loaded by
        // then.
        idle(() -> ads.getChildCount() > 0 && pictured(mods), 10_000);
        for (Mod mod : activity.mods) {
            // A mod titled Town with tag T that is already added prints as "Town [T] added".
            System.out.println(mod.getTitle().getRendered() + " [" + mod.getTag() + "]" + (mod.getAdded() ? " added" : ""));
        }
        System.out.println(activity.ads.size() + " ads");
        View screen = activity.getWindow().getDecorView();
        // The size is the decor view's laid-out size. createBitmap throws if the width or height
        // is 0, so the window must already be laid out by launch().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // The target folder is not created here; FileOutputStream throws if it does not exist.
        try (FileOutputStream out = new FileOutputStream("target/library.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/library.png");
    }

    private static boolean pictured(RecyclerView mods) {
        for (int i = 0; i < mods.getChildCount(); i++) {
            // A row counts as pictured once its modImage has any drawable at all.
            if (((ImageView) mods.getChildAt(i).findViewById(R.id.modImage)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list is not pictured, so the wait also covers mods that have not arrived yet.
        return mods.getChildCount() > 0;
    }
}
