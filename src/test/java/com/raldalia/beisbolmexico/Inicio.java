package com.raldalia.beisbolmexico;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import feeds.FeedServer;

// Starts the app as a user would, on Robolectric, its feeds answered from the folder -Dfeed=<folder>:
//   mvn -B test -Dtest=Inicio -Dfeed=<folder> [-Dtab=0|1|2]
// prints the texts that the screen shows and writes a picture of it to target/inicio.png.
// Surefire's patterns do not match this class: a plain "mvn test" does not run it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    @Test
    public void iniciar() throws Exception {
        FeedServer feed = new FeedServer(new File(System.getProperty("feed", "feed")));
        PruebaApp.usarProxy(feed.getPort());
        try {
            MainActivity main = PruebaApp.iniciar();
            ((ViewGroup) main.findViewById(R.id.tabs_group)).getChildAt(Integer.getInteger("tab", 1)).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            final View loading = main.findViewById(R.id.loadingPanel);
            PruebaApp.esperar(() -> !loading.isShown());

            View pantalla = main.getWindow().getDecorView();
            System.out.println("----- Béisbol México -----\n" + PruebaApp.textos(pantalla) + "--------------------------");
            Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
            pantalla.draw(new Canvas(imagen));
            try (FileOutputStream png = new FileOutputStream("target/inicio.png")) {
                imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            PruebaApp.dejarProxy();
            feed.stop();
        }
    }
}
