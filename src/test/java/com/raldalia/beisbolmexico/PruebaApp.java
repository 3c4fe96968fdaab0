/*
 * Base for the app's Robolectric tests, each run against a FeedServer on a fresh temporary folder
 * that the JVM reaches as its HTTP proxy. @Before starts the server and sets the proxy properties;
 * @After clears them and stops it. A test writes JSON fixtures with escribir under the URLs it
 * expects to be fetched, starts MainActivity with iniciar or abrirSeccion, then polls with esperar
 * until textos of the screen shows what it checks.
 */
package com.raldalia.beisbolmexico;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import feeds.FeedServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The app under Robolectric, its feeds answered by the stand-in feed server over a temporary folder.
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

    /**
     * The rule creates this folder before iniciarFeed runs and deletes it after detenerFeed, so
     * each test starts with no fixture files.
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();
    protected FeedServer feed;

    @Before
    public void iniciarFeed() throws Exception {
        feed = new FeedServer(carpeta.getRoot());
        // The server binds port 0, an ephemeral port, so the proxy port is read from it rather
        // than fixed.
        usarProxy(feed.getPort());
    }

    @After
    public void detenerFeed() {
        dejarProxy();
        feed.stop();
    }

    static void usarProxy(int puerto) {
        // With these properties, plain-http connections made through java.net in this JVM go to
        // the feed server, which looks each one up by the absolute URL's host and path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(puerto));
    }

    static void dejarProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected void escribir(String url, String json) throws Exception {
        // This is the same mapping the server's handler uses, so the file lands exactly where the
        // request for url is looked up, query included in the name.
        File archivo = FeedServer.archivo(carpeta.getRoot(), new URI(url));
        archivo.getParentFile().mkdirs();
        // Single quotes become double quotes, so {'a':1} is stored as {"a":1}; any apostrophe
        // inside a value is turned as well.
        Files.write(archivo.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
    }

    // The scoreboard URL that HomeFragment reads for today plus diferencia days
    protected static String marcador(int diferencia) {
        Calendar dia = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over into the month and year, so -1 on the first day of a
        // year gives the last day of the previous one.
        dia.add(Calendar.DAY_OF_YEAR, diferencia);
        // Calendar months start at 0, hence +1, and month and day are zero-padded, e.g.
        // month_03/day_07.
        return String.format("http://mlb.mlb.com/gdcross/components/game/win/year_%d/month_%02d/day_%02d/master_scoreboard.json",
                dia.get(Calendar.YEAR), dia.get(Calendar.MONTH) + 1, dia.get(Calendar.DAY_OF_MONTH));
    }

    protected static String fecha(int diferencia) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_YEAR, diferencia);
        return String.format("%d/%02d/%02d", dia.get(Calendar.YEAR), dia.get(Calendar.MONTH) + 1, dia.get(Calendar.DAY_OF_MONTH));
    }

    protected static MainActivity iniciar() {
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // MainActivity with the drawer's entry shown: 0 Resultados, 1 Lideres, 2 Posiciones, 3 Favoritos
    protected static MainActivity abrirSeccion(int seccion) {
        return abrirSeccion(iniciar(), seccion);
    }

    protected static MainActivity abrirSeccion(MainActivity main, int seccion) {
        ListView menu = main.findViewById(R.id.drawer_list);
        menu.performItemClick(menu.getChildAt(seccion), seccion, seccion);
        // Fragment commits are queued, and running them here puts the new section's views on
        // screen before the test looks.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    // Runs the main looper, where Volley delivers, until the condition holds (10 s at most)
    public static void esperar(Callable<Boolean> condicion) throws Exception {
        // 200 rounds of 50 ms give the 10 s limit; a condition that already holds costs no wait.
        for (int i = 0; i < 200 && !condicion.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor advances only the looper's clock; the real sleep lets background threads
            // finish their work.
            Thread.sleep(50);
        }
        assertTrue("la pantalla no llegó al estado esperado", condicion.call());
    }

    // The texts that the screen shows, in the order of the views, one per line
    public static String textos(View vista) {
        // isShown is false when any ancestor is hidden, so hidden subtrees add nothing.
        if (!vista.isShown()) {
            return "";
        }
        if (vista instanceof TextView) {
            CharSequence texto = ((TextView) vista).getText();
            return texto.length() == 0 ? "" : texto + "\n";
        }
        StringBuilder todos = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup fails this check at once and yields
        // "".
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            todos.append(textos(((ViewGroup) vista).getChildAt(i)));
        }
        return todos.toString();
    }
}
