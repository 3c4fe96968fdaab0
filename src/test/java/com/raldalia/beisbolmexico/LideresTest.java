/*
 * Feeds leader tables to the leaders section at the lookup URLs spelled out here, and checks the
 * rows the recycler view shows for three spinner choices, the no-data and no-connection texts, and
 * the player card a tapped row opens. lider builds one row with every stat field the card reads,
 * putting the same value under h and era so one helper serves hitters and pitchers; lideres wraps
 * rows in a milb_leader_ table whose totalSize equals their count.
 */
package com.raldalia.beisbolmexico;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.raldalia.beisbolmexico.activity.AboutActivity;
import com.raldalia.beisbolmexico.activity.DetalleJugadorActivity;
import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The leaders of each category, from the drawer, and the card of a tapped leader
public class LideresTest extends PruebaApp {

    static final String LOOKUP = "http://mlb.mlb.com/lookup/json/named.milb_leader_";
    /**
     * The three URLs differ only in table, sort column and order; %27 is an encoded single quote,
     * and ERA sorts ascending while hits and saves sort descending.
     */
    static final String H = LOOKUP + "hitting.bam?league_id=132&season=2019&sort_order=%27desc%27&sort_column=h&game_type=%27R%27";
    static final String ERA = LOOKUP + "pitching.bam?league_id=132&season=2019&sort_order=%27asc%27&sort_column=era&game_type=%27R%27";
    static final String SV = LOOKUP + "pitching.bam?league_id=132&season=2019&sort_order=%27desc%27&sort_column=sv&game_type=%27R%27";

    static String lider(String nombre, String pos, String valor) {
        return "{'player_id':'1','team':'cul','team_name':'Culiacán','team_id':'667','name_display_first_last':'" + nombre + "','pos':'" + pos
                + "','h':'" + valor + "','era':'" + valor + "','ab':'200','g':'50','avg':'.300','hr':'12','rbi':'40','slg':'.510','bb':'20',"
                + "'tb':'100','so':'30','r':'35','sb':'5','d':'10','t':'2','sv':'3','w':'7','l':'2','gs':'10','ip':'60.1','er':'14','whip':'1.10'}";
    }

    static String lideres(String tabla, String... filas) {
        return "{'milb_leader_" + tabla + "':{'queryResults':{'totalSize':'" + filas.length + "','row':[" + String.join(",", filas) + "]}}}";
    }

    /**
     * Builds DetalleJugadorActivity from the recorded intent; setup takes it through create, start
     * and resume so its views are filled.
     */
    private static Activity tocar(MainActivity main, int fila) {
        ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(fila).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetalleJugadorActivity.class, intent).setup().get();
    }

    @Test
    public void cadaCategoriaMuestraSusLideresYSuValor() throws Exception {
        // The hits table is the one shown when the section opens, so it is written before opening.
        escribir(H, lideres("hitting", lider("Joey Meneses", "1B", "120"), lider("Ramon Rios", "SS", "110"), lider("Efren Navarro", "LF", "99")));
        escribir(ERA, lideres("pitching", lider("Manny Barreda", "P", "1.85"), lider("Juan Pérez", "P", "2.40")));
        escribir(SV, lideres("pitching"));
        final MainActivity main = abrirSeccion(1);
        final View lista = main.findViewById(R.id.recyclerView);
        // Waits on the last name so all three rows are bound before the full text is compared.
        esperar(() -> textos(lista).contains("Navarro"));
        // Each row reads the name, the team code upper-cased with the position, then the
        // category's value.
        assertEquals("Joey Meneses\nCUL, 1B\n120\nRamon Rios\nCUL, SS\n110\nEfren Navarro\nCUL, LF\n99\n", textos(lista));

        // Position 6 shows the ERA table; position 7 shows saves, whose table has no rows, so
        // no_data appears and the list is empty.
        main.mSpinner.setSelection(6);
        esperar(() -> textos(lista).contains("Barreda"));
        assertEquals("Manny Barreda\nCUL, P\n1.85\nJuan Pérez\nCUL, P\n2.40\n", textos(lista));

        main.mSpinner.setSelection(7);
        esperar(() -> main.findViewById(R.id.no_data).isShown());
        assertEquals(main.getString(R.string.lideres_no_data) + "\n", textos(main.findViewById(R.id.no_data)));
        assertEquals("", textos(lista));
    }

    @Test
    public void sinConexionLoDice() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = abrirSeccion(1);
        // Checked right after opening with no wait, so the no-connection text must be set as the
        // section opens.
        assertEquals(main.getString(R.string.no_conexion) + "\n", textos(main.findViewById(R.id.no_data)));
    }

    @Test
    public void unBateadorYUnPitcherTienenSuFicha() throws Exception {
        escribir(H, lideres("hitting", lider("Joey Meneses", "1B", "120")));
        escribir(ERA, lideres("pitching", lider("Manny Barreda", "P", "1.85")));
        final MainActivity main = abrirSeccion(1);
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Meneses"));
        Activity bateador = tocar(main, 0);
        // Labels come before values in two blocks; H shows 120 from the h field, and 2B and 3B
        // read d and t, 10 and 2.
        assertEquals("Joey Meneses\nCUL\n1B\nAVG\nG\nAB\nR\nH\n2B\n3B\n.300\n50\n200\n35\n120\n10\n2\n"
                + "HR\nRBI\nTB\nBB\nSO\nSB\nSLG\n12\n40\n100\n20\n30\n5\n.510\n", textos(bateador.findViewById(android.R.id.content)));

        main.mSpinner.setSelection(6);
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Barreda"));
        Activity pitcher = tocar(main, 0);
        // The pitcher's H reads 1.85 because lider puts the same value under h and era; AVG reads
        // .300 from avg.
        assertEquals("Manny Barreda\nCUL\nP\nG\nGS\nW\nL\nERA\nSV\nIP\n50\n10\n7\n2\n1.85\n3\n60.1\n"
                + "H\nR\nER\nHR\nBB\nSO\nAVG\n1.85\n35\n14\n12\n20\n30\n.300\n", textos(pitcher.findViewById(android.R.id.content)));

        shadowOf(pitcher).clickMenuItem(R.id.about_title);
        assertEquals(AboutActivity.class.getName(), shadowOf(pitcher).getNextStartedActivity().getComponent().getClassName());
        // Home in the action bar finishes the card.
        shadowOf(pitcher).clickMenuItem(android.R.id.home);
        assertTrue(pitcher.isFinishing());
    }
}
