/*
 * Robolectric tests of the game detail screen. Each test gives the game's feed files their
 * contents, opens the detail screen from today's scoreboard, and waits with esperar until the
 * expected text appears. It then compares view text on three pages: line score and pitchers, then
 * lineups, then plays. pitcher and linea build single-quoted JSON, which the org.json parser
 * accepts.
 */
package com.raldalia.beisbolmexico;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.raldalia.beisbolmexico.activity.DetalleActivity;
import com.raldalia.beisbolmexico.activity.DetalleFragment;
import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A game tapped on the scoreboard opens DetalleActivity and its three tabs
public class DetalleTest extends PruebaApp {

    /**
     * This must equal the prefix the fragments put before partido.getUrl() plus that url, or the
     * requests for linescore, boxscore and game_events miss these fixtures.
     */
    static final String CARPETA = "http://mlb.mlb.com/gdcross//components/game/win/gid_Culiacan";

    /**
     * Every pitcher is named nombre Pérez, with era 2.10 and a 3-1 record, which is why the
     * assertions read "3- 1 ERA 2.10". extra goes in before the closing brace, so it must start
     * with a comma, as in ",'saves':'4'".
     */
    static String pitcher(String nombre, String extra) {
        return "{'id':'7','first_name':'" + nombre + "','last_name':'Pérez','era':'2.10','wins':'3','losses':'1'" + extra + "}";
    }

    /**
     * Away scores 0 in every inning and home scores 1 only in the last, so innings=3 gives home
     * 0,0,1. The totals stay 1, 9, 2 for home and 0, 7, 0 for away whatever innings is. Every
     * entry except the first is preceded by a comma.
     */
    static String linea(String estado, int innings, String extra) {
        StringBuilder entradas = new StringBuilder();
        for (int i = 1; i <= innings; i++) {
            entradas.append(i > 1 ? "," : "").append("{'away_inning_runs':'0','home_inning_runs':'").append(i == innings ? 1 : 0).append("'}");
        }
        // extra is spliced into the game object after linescore, so it must start with a comma
        // too.
        return "{'data':{'game':{'home_league_id':'132','home_name_abbrev':'CUL','away_name_abbrev':'MAZ','venue':'Estadio Tomateros',"
                + "'location':'Culiacán, Sinaloa','home_team_name':'Culiacan','away_team_name':'Mazatlan','home_team_id':'667','away_team_id':'669',"
                + "'time':'7:05','ampm':'PM','status':'" + estado + "','home_team_runs':'1','away_team_runs':'0','home_team_hits':'9',"
                + "'away_team_hits':'7','home_team_errors':'2','away_team_errors':'0','linescore':[" + entradas + "]" + extra + "}}}";
    }

    // Taps the game on today's scoreboard and starts the activity that the tap asks for
    private DetalleActivity abrir(String estado) throws Exception {
        escribir(marcador(0), MarcadorTest.respuestaMarcador(MarcadorTest.juego(132, fecha(0), estado, "Culiacan", "Mazatlan", "")));
        final MainActivity main = iniciar();
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Culiacan"));
        ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The click only records the Intent. The test checks its target and builds DetalleActivity
        // from it with setup(), which takes the activity through create, start and resume.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetalleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetalleActivity.class, intent).setup().get();
    }

    private static String fila(View detalle, int id) {
        // Newlines become spaces, so each cell ends with a space, including the last one.
        return textos(detalle.findViewById(id)).replace('\n', ' ');
    }

    @Test
    public void juegoFinalDeExtraInningsConSusTresPestanas() throws Exception {
        // Eleven innings test that the box header grows past nine columns. All three pitcher roles
        // are filled, and the save carries 4 saves.
        escribir(CARPETA + "/linescore.json", linea("Final", 11, ",'winning_pitcher':" + pitcher("Gana", "")
                + ",'losing_pitcher':" + pitcher("Pierde", "") + ",'save_pitcher':" + pitcher("Salva", ",'saves':'4'")));
        escribir(CARPETA + "/boxscore.json", "{'data':{'boxscore':{'batting':["
                + "{'team_flag':'home','batter':[{'bo':'100','name_display_first_last':'Joey Meneses','pos':'1B'},"
                + "{'bo':'200','name_display_first_last':'Efren Navarro','pos':'LF'}]},"
                + "{'team_flag':'away','batter':[{'bo':'100','name_display_first_last':'Ramon Rios','pos':'SS'}]}]}}}");
        escribir(CARPETA + "/game_events.json", "{'data':{'game':{'inning':[{'num':'1',"
                + "'top':{'atbat':[{'des_es':'Rios se poncha.'},{'des_es':'Lopez batea sencillo.'}]},"
                + "'bottom':{'atbat':[{'des_es':'Meneses batea jonrón.'}]}}]}}}");
        final DetalleActivity detalle = abrir("Final");
        final View pagina = detalle.findViewById(R.id.swipe_refresh_layout);
        esperar(() -> textos(pagina).contains("Salva"));

        // Eleven inning columns, then runs, hits and errors. CUL's row is ten 0s, linea's
        // last-inning 1, and the fixed totals 1 9 2.
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 C H E ", fila(pagina, R.id.row_boxscore));
        assertEquals("MAZ 0 0 0 0 0 0 0 0 0 0 0 0 7 0 ", fila(pagina, R.id.row_boxscore_away));
        assertEquals("CUL 0 0 0 0 0 0 0 0 0 0 1 1 9 2 ", fila(pagina, R.id.row_boxscore_home));
        assertEquals("Ganador Gana Pérez 3- 1 ERA 2.10 Perdedor Pierde Pérez 3- 1 ERA 2.10 Salvado Salva Pérez SV 4 ERA 2.10 ",
                fila(pagina, R.id.pitcher_relativo_ga).concat(fila(pagina, R.id.pitcher_relativo_ga2))
                        .concat(fila(pagina, R.id.pitcher_relativo_pe)).concat(fila(pagina, R.id.pitcher_relativo_pe2))
                        .concat(fila(pagina, R.id.pitcher_relativo_sa)).concat(fila(pagina, R.id.pitcher_relativo_sa2)));
        assertTrue(textos(pagina).contains("Finalizado\n"));
        assertTrue(textos(pagina).contains("Estadio Tomateros\nCuliacán, Sinaloa\n"));

        // pull to refresh: the extra innings keep one column each
        ((DetalleFragment) detalle.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // Waits for the refresh to end, so the rows checked next come from the reloaded line
        // score.
        esperar(() -> !((SwipeRefreshLayout) pagina).isRefreshing());
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 C H E ", fila(pagina, R.id.row_boxscore));
        assertEquals("CUL 0 0 0 0 0 0 0 0 0 0 1 1 9 2 ", fila(pagina, R.id.row_boxscore_home));

        final ViewPager pager = detalle.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        esperar(() -> textos(pager).contains("Meneses"));
        // The away lineup comes first. bo values 100 and 200 print as 1 and 2.
        assertTrue(textos(pager).contains("Mazatlan\n1. Ramon Rios, SS\nCuliacan\n1. Joey Meneses, 1B\n2. Efren Navarro, LF\n"));

        pager.setCurrentItem(2);
        esperar(() -> textos(pager).contains("jonrón"));
        // the first play of each half inning carries its header (StickyListHeaders puts it after the play)
        assertTrue(textos(pager).endsWith("Rios se poncha.\nAlta 1\nLopez batea sencillo.\nMeneses batea jonrón.\nBaja 1\n"));
    }

    @Test
    public void juegoEnCursoMuestraBateadorPitcherConteoYBases() throws Exception {
        // balls 3 and strikes 1 appear on the page in that order, as "3-" and "1,", after the
        // inning and before the outs.
        escribir(CARPETA + "/linescore.json", linea("In Progress", 5, ",'inning':'5','top_inning':'N','outs':'2','strikes':'1','balls':'3',"
                + "'runner_on_base_status':'3','current_batter':{'id':'5','first_name':'Joey','last_name':'Meneses','avg':'.312'},"
                + "'current_pitcher':" + pitcher("Lanza", "")));
        // a lone inning, and a half inning with one at-bat, come as objects
        escribir(CARPETA + "/game_events.json", "{'data':{'game':{'inning':{'num':'1','top':{'atbat':[{'des_es':'Obeso conecta sencillo.'},"
                + "{'des_es':'Cuevas se poncha.'},{'des_es':'Lopez elevado al central.'},{'des_es':'Villalobos rola a segunda.'}]},"
                + "'bottom':{'atbat':{'des_es':'Amador recibe base por bolas.'}}}}}}");
        DetalleActivity detalle = abrir("In Progress");
        final View pagina = detalle.findViewById(R.id.swipe_refresh_layout);
        esperar(() -> textos(pagina).contains("Meneses"));

        assertEquals("Bateador Joey Meneses .312 ", fila(pagina, R.id.relativeLayoutbate));
        assertEquals("Pitcher Lanza Pérez 3- 1 2.10 ", fila(pagina, R.id.pitcher_relativo));
        assertTrue(textos(pagina).contains("5\n3-\n1,\n2 OUT\n"));
        // While the game is in progress, the winner and final-state views are hidden.
        assertFalse(pagina.findViewById(R.id.pitcher_relativo_ga).isShown());
        assertFalse(pagina.findViewById(R.id.finalizado).isShown());

        final ViewPager pager = detalle.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        esperar(() -> textos(pager).contains("Amador"));
        assertTrue(textos(pager).endsWith("Obeso conecta sencillo.\nAlta 1\nCuevas se poncha.\nLopez elevado al central.\nVillalobos rola a segunda.\nAmador recibe base por bolas.\nBaja 1\n"));
    }

    @Test
    public void juegoFinalSinSalvamentoNoMuestraAlQueSalva() throws Exception {
        // There is no save_pitcher key. Nine innings give CUL eight 0s, the last-inning 1 and the
        // totals.
        escribir(CARPETA + "/linescore.json", linea("Final", 9, ",'winning_pitcher':" + pitcher("Gana", "")
                + ",'losing_pitcher':" + pitcher("Pierde", "")));
        final View pagina = abrir("Final").findViewById(R.id.swipe_refresh_layout);
        esperar(() -> textos(pagina).contains("Pierde"));

        assertEquals("CUL 0 0 0 0 0 0 0 0 1 1 9 2 ", fila(pagina, R.id.row_boxscore_home));
        assertFalse(pagina.findViewById(R.id.pitcher_relativo_sa).isShown());
        assertFalse(pagina.findViewById(R.id.pitcher_relativo_sa2).isShown());
    }

    @Test
    public void sinArchivosCadaPestanaQuedaVacia() throws Exception {
        final ViewPager pager = abrir("Final").findViewById(R.id.pager);
        // The condition depends only on the clock, so esperar acts as a one-second pause before
        // checking that every view is still empty.
        long fin = System.currentTimeMillis() + 1000;
        esperar(() -> System.currentTimeMillis() > fin);
        assertEquals("", fila(pager, R.id.row_boxscore_away) + fila(pager, R.id.alineacion_visita) + fila(pager, R.id.alineacion_casa));

        pager.setCurrentItem(2);
        long fin2 = System.currentTimeMillis() + 1000;
        esperar(() -> System.currentTimeMillis() > fin2);
        // With no events file, the plays list ends up with no rows.
        assertEquals(0, ((StickyListHeadersListView) pager.findViewById(R.id.lista_jugadas)).getCount());
    }
}
