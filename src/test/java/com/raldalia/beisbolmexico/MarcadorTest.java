/*
 * Serves day scoreboards written through escribir and checks what the recycler view shows once
 * MainActivity starts: which games are kept, their order, and the texts for live, final,
 * postponed, delayed and series games. Other tests make the load fail three ways, with a stopped
 * feed, a socket that never answers and an HTTP server that answers 500, and check the no-data
 * area, the reconnect button and that leaving a tab drops its pending load. juego builds one game
 * with fixed scores, count and runners, and respuestaMarcador wraps games in data.games.game.
 */
package com.raldalia.beisbolmexico;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.raldalia.beisbolmexico.activity.HomeFragment;
import com.raldalia.beisbolmexico.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import feeds.FeedServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// The day scoreboard (HomeFragment, CustomAdapter) as MainActivity starts it
public class MarcadorTest extends PruebaApp {

    /**
     * liga goes into home_league_id, and a game from league 131 is left off the board; extra is
     * appended as more fields and must start with its own comma.
     */
    static String juego(int liga, String fecha, String estado, String casa, String visita, String extra) {
        return "{'home_league_id':" + liga + ",'description':'','game_type':'R','original_date':'" + fecha + "',"
                + "'home_team_name':'" + casa + "','away_team_name':'" + visita + "','home_team_id':667,'away_team_id':669,"
                + "'game_data_directory':'/components/game/win/gid_" + casa + "','time_date':'2026/12/10 7:05','ampm':'PM',"
                + "'status':{'status':'" + estado + "','inning':5,'top_inning':'Y','o':1,'s':2,'b':3},"
                + "'linescore':{'r':{'home':4,'away':2}},'runners_on_base':{'status':3}" + extra + "}";
    }

    static String respuestaMarcador(String... juegos) {
        return "{'data':{'games':{'game':[" + String.join(",", juegos) + "]}}}";
    }

    /**
     * Only two of the three games are from league 132, hence the name.
     */
    static String hoyDosJuegos() {
        return respuestaMarcador(juego(132, fecha(0), "Final", "Culiacán", "Mazatlán", ""),
                juego(131, fecha(0), "Final", "Otra Liga", "Otro Equipo", ""),
                juego(132, fecha(0), "In Progress", "Hermosillo", "Obregón", ""));
    }

    @Test
    public void muestraLosJuegosDeLaLigaConLosEnVivoPrimero() throws Exception {
        escribir(marcador(0), hoyDosJuegos());
        final MainActivity main = iniciar();
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Culiacán"));

        // The game In Progress comes first, with away and home scores, then inning, count and outs
        // from its status; the league 131 game is absent.
        assertEquals("Obregón\n2\nHermosillo\n4\n5 \n3-\n2\n1 OUT\n"
                        + "Mazatlán\n2\nCuliacán\n4\nFinalizado\n",
                textos(main.findViewById(R.id.recyclerView)));
        assertFalse(main.findViewById(R.id.no_data).isShown());
        assertFalse(main.findViewById(R.id.loadingPanel).isShown());
    }

    @Test
    public void guardaPospuestosYMuestraSerieYDemora() throws Exception {
        // The postponed game from three days back is listed with 0 and 0 as Pospuesto, while the
        // finished game from that day is dropped.
        String pospuesto = juego(132, fecha(-3), "Postponed", "Navojoa", "Guasave", "").replace("'description':''", "'description':'ppd'");
        // game_type D with the win and loss fields adds the line Serie: 2 - 1 under the final
        // score.
        String serie = juego(132, fecha(0), "Final", "Monterrey", "Mochis", ",'away_win':2,'home_loss':2,'home_win':1,'away_loss':1")
                .replace("'game_type':'R'", "'game_type':'D'");
        escribir(marcador(0), respuestaMarcador(pospuesto, juego(132, fecha(-3), "Final", "Otro Dia", "Viejo", ""), serie,
                juego(132, fecha(0), "Delayed Start", "Mexicali", "Jalisco", "")));
        final MainActivity main = iniciar();
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Jalisco"));

        assertEquals("Guasave\n0\nNavojoa\n0\nPospuesto\n"
                        + "Mochis\n2\nMonterrey\n4\nFinalizado\nSerie: 2 - 1\n"
                        + "Jalisco\n2\nMexicali\n4\nDemorado\n",
                textos(main.findViewById(R.id.recyclerView)));
    }

    @Test
    public void unSoloJuegoDelDiaSeMuestraSinElAvisoDeSinJuegos() throws Exception {
        // game is a single object here rather than an array, and the board must still list it.
        escribir(marcador(0), "{'data':{'games':{'game':" + juego(132, fecha(0), "Final", "Culiacán", "Mazatlán", "") + "}}}");
        final MainActivity main = iniciar();
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Culiacán"));
        assertFalse(main.findViewById(R.id.no_data).isShown());
    }

    @Test
    public void sinDatosQuedaElAvisoYSinRespuestaReconectarCargaDeNuevo() throws Exception {
        final MainActivity main = iniciar();
        // No board was written for today, so loading ends in the home_no_data text.
        esperar(() -> !main.findViewById(R.id.loadingPanel).isShown());
        assertEquals(main.getString(R.string.home_no_data) + "\n", textos(main.findViewById(R.id.no_data)));

        // With the feed stopped, a refresh must fail into no_conexion with the reconnect button,
        // and the swipe spinner must stop.
        feed.stop();
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body)).onRefresh();
        esperar(() -> main.findViewById(R.id.btnReconectar).isShown());
        assertEquals(main.getString(R.string.no_conexion) + "\nReconectar\n", textos(main.findViewById(R.id.no_data)));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        escribir(marcador(0), hoyDosJuegos());
        // The proxy is pointed at the new server's port before reconnect is tapped.
        feed = new FeedServer(carpeta.getRoot());
        usarProxy(feed.getPort());
        main.findViewById(R.id.btnReconectar).performClick();
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Culiacán"));
        assertEquals(View.GONE, main.findViewById(R.id.btnReconectar).getVisibility());
    }

    @Test
    public void dejarElMarcadorCancelaSuCargaPendiente() throws Exception {
        try (ServerSocket mudo = new ServerSocket(0)) { // accepts connections and never answers
            usarProxy(mudo.getLocalPort());
            // The 50 ms accept timeout lets esperar poll without blocking.
            mudo.setSoTimeout(50);
            final MainActivity main = iniciar();
            final List<Socket> hoy = new ArrayList<>();
            esperar(() -> { // until Hoy's load is pending
                try {
                    // Keeps the first accepted connection open in hoy so that load stays pending;
                    // add returns true once it is stored.
                    return !hoy.isEmpty() || hoy.add(mudo.accept());
                } catch (SocketTimeoutException e) {
                    return false;
                }
            });
            ((ViewGroup) main.findViewById(R.id.tabs_group)).getChildAt(0).performClick();
            // Ayer's own load fails after the 5 s timeout, as Hoy's would, which onPause cancelled
            esperar(() -> main.findViewById(R.id.btnReconectar).isShown());
            // The fragment left after the tab switch carries date 0, Ayer's, not Hoy's date 1.
            assertEquals(0, ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body)).getArguments().getInt("date"));
            // The held socket is closed here; the ServerSocket itself closes with the try block.
            hoy.get(0).close();
        }
    }

    @Test
    public void unErrorDelServidorNoSeRepiteYDejaReconectar() throws Exception {
        // Counts requests so the test can check that a 500 is not retried.
        final AtomicInteger pedidos = new AtomicInteger();
        HttpServer falla = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        falla.createContext("/", exchange -> {
            pedidos.incrementAndGet();
            // The length 5 matches the five bytes of Error.
            exchange.sendResponseHeaders(500, 5);
            exchange.getResponseBody().write("Error".getBytes());
            exchange.close();
        });
        falla.start();
        usarProxy(falla.getAddress().getPort());
        try {
            final MainActivity main = iniciar();
            esperar(() -> main.findViewById(R.id.btnReconectar).isShown());
            assertFalse(main.findViewById(R.id.loadingPanel).isShown());
            // One request only: the failure shows reconnect instead of asking again.
            assertEquals(1, pedidos.get());
        } finally {
            falla.stop(0);
        }
    }
}
