/*
 * Runs MainActivity under Robolectric with native graphics and writes a PNG snapshot of its
 * window. After Picasso's provider is registered and the activity is built, the main looper is
 * drained so pending work finishes. The decor view is then drawn into a bitmap of its own size and
 * compressed losslessly.
 */
package com.teldevio.telefonico;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, with Robolectric as its host: opens MainActivity and saves its screen as
 * target/telefonico.png. Not a test; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {
    @Test
    public void iniciar() throws Exception {
        // Registered under the same authority that TesteTela uses for the screen tests, before the
        // activity starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.teldevio.telefonico.com.squareup.picasso");
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View raiz = tela.getWindow().getDecorView();
        // Sized from the laid-out decor view; ARGB_8888 keeps full colour and alpha.
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        // This is a relative path, so the target directory must already exist under the working
        // directory or the stream throws.
        try (FileOutputStream saida = new FileOutputStream("target/telefonico.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
    }
}
