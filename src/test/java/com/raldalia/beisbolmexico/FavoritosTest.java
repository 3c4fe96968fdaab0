/*
 * Drives the favourites list under Robolectric and checks what tapping its stars leaves behind: a
 * boolean per team name in the BeisbolConfig preferences and a matching OneSignal tag, both read
 * back by a second MainActivity. Other tests tap a row, build DetalleEquipoActivity from the
 * intent the tap records, feed it a schedule written through escribir, and check its rows, the
 * Partido passed on by a further tap, and its menu. Two tests cut the network, either through the
 * shadowed ConnectivityManager or by stopping feed, and check the views that report it.
 */
package com.raldalia.beisbolmexico;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.like.LikeButton;
import com.onesignal.OneSignal;
import com.raldalia.beisbolmexico.activity.AboutActivity;
import com.raldalia.beisbolmexico.activity.DetalleEquipoActivity;
import com.raldalia.beisbolmexico.activity.HomeFragment;
import com.raldalia.beisbolmexico.activity.MainActivity;
import com.raldalia.beisbolmexico.model.Partido;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Favourite teams, and a team's schedule opened from them
public class FavoritosTest extends PruebaApp {

    /**
     * Captured when the instance is built, before any test changes it; JUnit builds one instance
     * per test, so each test gets back the zone it started with.
     */
    private final TimeZone zona = TimeZone.getDefault();

    /**
     * Runs after every test, even a failing one, so the GMT-4 zone set for the schedule test does
     * not leak into later tests that compute dates.
     */
    @After
    public void restaurarZona() {
        TimeZone.setDefault(zona);
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so fila matches the list
     * position only while the list is not scrolled.
     */
    private static LikeButton estrella(ListView lista, int fila) {
        return lista.getChildAt(fila).findViewById(R.id.star_button);
    }

    @Test
    public void lasEstrellasGuardanElEquipoYSuEtiqueta() throws Exception {
        MainActivity main = abrirSeccion(3);
        ListView lista = main.findViewById(R.id.listView);
        // Waits for all ten teams in the adapter and at least two laid-out rows, because children
        // 0 and 1 are tapped next.
        esperar(() -> lista.getCount() == 10 && lista.getChildCount() > 1);
        assertTrue(main.findViewById(R.id.btnReconectar).isShown());

        // Row 0 is starred once and row 1 twice, so row 1 ends unstarred and the latest toast is
        // the unsubscribe one.
        estrella(lista, 0).performClick();
        estrella(lista, 1).performClick();
        estrella(lista, 1).performClick();
        assertEquals("Se canceló la suscripción a las notificaciones de Algodoneros de Guasave", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = main.getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("Águilas de Mexicali", false));
        // The default true means a missing key would fail this check, so unstarring must store
        // false rather than drop the key.
        assertFalse(prefs.getBoolean("Algodoneros de Guasave", true));
        // The starred team's tag holds the string "true", while the unstarred team's tag is
        // removed, not set to false.
        assertEquals("true", OneSignal.getTags().get("Águilas de Mexicali"));
        assertFalse(OneSignal.getTags().containsKey("Algodoneros de Guasave"));

        // A fresh activity must rebuild the stars from the stored preferences, and after a save
        // the reconnect button is no longer shown.
        MainActivity otra = abrirSeccion(3);
        ListView otraLista = otra.findViewById(R.id.listView);
        esperar(() -> otraLista.getCount() == 10 && otraLista.getChildCount() > 1);
        assertTrue(estrella(otraLista, 0).isLiked());
        assertFalse(estrella(otraLista, 1).isLiked());
        assertFalse(otra.findViewById(R.id.btnReconectar).isShown());
    }

    @Test
    public void laPrimeraVezElBotonVuelveAlInicio() throws Exception {
        // With nothing starred yet, the button replaces the list with HomeFragment and brings the
        // day tabs back; executePendingTransactions applies that fragment transaction before it is
        // checked.
        MainActivity main = abrirSeccion(3);
        main.findViewById(R.id.btnReconectar).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tabs_group).isShown());
    }

    @Test
    public void sinConexionNoHayEstrellasYAlVolverLaConexionReaparecen() throws Exception {
        // Keeps the active network before clearing it, so the same NetworkInfo can be restored
        // later in the test.
        ConnectivityManager conexion = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = conexion.getActiveNetworkInfo();
        shadowOf(conexion).setActiveNetworkInfo(null);
        ListView lista = abrirSeccion(3).findViewById(R.id.listView);
        esperar(() -> lista.getCount() == 10 && lista.getChildCount() > 1);
        // Rows bound without a network hide their stars as INVISIBLE.
        assertEquals(View.INVISIBLE, estrella(lista, 0).getVisibility());

        // scrolled with the connection back, the rows that come in reuse those that left
        shadowOf(conexion).setActiveNetworkInfo(red);
        lista.scrollListBy(lista.getHeight());
        // Once position 9 is on screen, the last child holds it, and that row was bound after the
        // network came back, so its star must be visible.
        esperar(() -> lista.getLastVisiblePosition() == 9);
        assertEquals(View.VISIBLE, estrella(lista, lista.getChildCount() - 1).getVisibility());
    }

    // Taps the team's row among the favourites and starts the activity that the tap asks for
    private static DetalleEquipoActivity abrirEquipo(int fila) throws Exception {
        MainActivity main = abrirSeccion(3);
        ListView favoritos = main.findViewById(R.id.listView);
        // Only needs laid-out rows, not the full count, since performItemClick takes the adapter
        // position directly.
        esperar(() -> favoritos.getChildCount() > 1);
        favoritos.performItemClick(null, fila, fila);
        // The shadow records the intent instead of launching it; building the activity from that
        // intent runs the screen the tap would open.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetalleEquipoActivity.class, intent).setup().get();
    }

    /**
     * Builds one schedule row for team 667 as single-quoted JSON, dated dias days from today in
     * the default zone; game_id is the date with slashes, then culmlb- and the lower-cased rival,
     * e.g. rival Mexicali gives .../culmlb-mexicali-1.
     */
    private static String juego(int dias, String hora, String estado, String lado, String rival, int rivalId, int nuestras, int suyas) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_YEAR, dias);
        // Calendar months are zero-based, hence the +1; %02d pads month and day to two digits.
        String fecha = String.format("%d-%02d-%02d", dia.get(Calendar.YEAR), dia.get(Calendar.MONTH) + 1, dia.get(Calendar.DAY_OF_MONTH));
        return "{'game_time_et':'" + fecha + "T" + hora + ":00','game_status_ind':'" + estado + "','game_id':'" + fecha.replace('-', '/')
                + "/culmlb-" + rival.toLowerCase() + "-1','home_away_sw':'" + lado + "','opponent_brief':'" + rival + "','opponent_id':'" + rivalId
                + "','team_id':'667','team_score':'" + nuestras + "','opponent_score':'" + suyas + "','inning':'9'}";
    }

    @Test
    public void elCalendarioDeUnEquipoSeAbreDesdeSuFila() throws Exception {
        // Pins the default zone for this test; restaurarZona puts back the original afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-4:00"));
        // Two finished games on days -2 and -1 and two scheduled ones that share day +1, which is
        // why four rows are awaited.
        escribir("http://api.example/beisbol/api/mx/equipo/667", "{'schedule_team_sponsors':{'schedule_team_complete':{'queryResults':{'row':["
                + juego(-2, "19:05", "F", "H", "Mazatlan", 669, 5, 3) + "," + juego(-1, "19:05", "F", "A", "Mexicali", 668, 2, 4) + ","
                + juego(1, "13:05", "S", "H", "Jalisco", 4649, 0, 0) + "," + juego(1, "19:05", "S", "H", "Jalisco", 4649, 0, 0) + "]}}}}");
        DetalleEquipoActivity equipo = abrirEquipo(7);

        StickyListHeadersListView lista = equipo.findViewById(R.id.list_calendario);
        esperar(() -> lista.getCount() == 4);
        assertEquals("Tomateros de Culiacán\n", textos(equipo.findViewById(R.id.relative_equipo)));
        String filas = textos(lista);
        // Finished rows list the away side first: the home game puts Mazatlan's 3 before the
        // team's 5, the away game puts the team's 2 before Mexicali's 4; a scheduled row shows its
        // time instead of scores.
        assertTrue(filas, filas.contains("Mazatlan\n3\n-\n5\nTomateros de Culiacán\n"));
        assertTrue(filas, filas.contains("Tomateros de Culiacán\n2\n-\n4\nMexicali\n"));
        assertTrue(filas, filas.contains("Jalisco\n13:05\nTomateros de Culiacán\n"));
        assertEquals(3, lista.getAdapter().getHeaderId(3));

        // Position 1 of the wrapped list is the day -1 game at Mexicali, whose URL is expected as
        // year_, month_ and day_ folders followed by a gid of the same date and game_id joined
        // with underscores.
        lista.getWrappedList().performItemClick(null, 1, 1);
        Partido partido = (Partido) shadowOf(equipo).getNextStartedActivity().getSerializableExtra("detalle");
        Calendar ayer = Calendar.getInstance();
        ayer.add(Calendar.DAY_OF_YEAR, -1);
        // The %1$, %2$ and %3$ indexes reuse year, month and day twice each, once in the folders
        // and once in the gid.
        assertEquals(String.format("/components/game/win/year_%1$d/month_%2$02d/day_%3$02d/gid_%1$d_%2$02d_%3$02d_culmlb_mexicali_1",
                ayer.get(Calendar.YEAR), ayer.get(Calendar.MONTH) + 1, ayer.get(Calendar.DAY_OF_MONTH)), partido.getUrl());

        // Share goes through a chooser, so the team name is looked for in the wrapped
        // EXTRA_INTENT's text.
        shadowOf(equipo).clickMenuItem(R.id.menu_item_share);
        Intent compartir = shadowOf(equipo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, compartir.getAction());
        assertTrue(((Intent) compartir.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Tomateros de Culiacán"));
        shadowOf(equipo).clickMenuItem(R.id.about_title);
        assertEquals(AboutActivity.class.getName(), shadowOf(equipo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sinConexionElCalendarioDejaDeCargarYLoAvisa() throws Exception {
        // Stopping the feed before opening leaves the schedule request unanswered, which must end
        // the loading and show the no_conexion toast.
        feed.stop();
        final DetalleEquipoActivity equipo = abrirEquipo(7);
        esperar(() -> !equipo.findViewById(R.id.loadingPanel).isShown());
        assertEquals(equipo.getString(R.string.no_conexion), ShadowToast.getTextOfLatestToast());
    }
}
