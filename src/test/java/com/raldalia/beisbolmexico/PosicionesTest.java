/*
 * Writes standings to the lookup URL and checks that the list shows teams in the feed's order,
 * each with wins, losses, pct, games behind, last ten and streak, and an image in the logo view of
 * the second row. A feed without rows must show posiciones_no_data with the loading panel gone.
 */
package com.raldalia.beisbolmexico;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

// The standings, from the drawer
public class PosicionesTest extends PruebaApp {

    static final String POSICIONES = "http://mlb.mlb.com/lookup/json/named.milb_standings.bam?league_id=132&season=2019";

    static String equipo(String nombre, int id, String ganados) {
        // Only name, id and wins vary; the other columns are fixed, so the expected text repeats
        // them for every team.
        return "{'team_full':'" + nombre + "','team_id':'" + id + "','w':'" + ganados + "','l':'10','pct':'.600','gb':'-','last_ten':'7-3','streak':'G2'}";
    }

    @Test
    public void muestraLosEquiposEnElOrdenDelFeed() throws Exception {
        escribir(POSICIONES, "{'milb_standings':{'queryResults':{'totalSize':'2','row':["
                + equipo("Tomateros de Culiacán", 667, "15") + "," + equipo("Venados de Mazatlán", 669, "12") + "]}}}");
        final MainActivity main = abrirSeccion(2);
        final ListView lista = main.findViewById(R.id.listView);
        esperar(() -> textos(lista).contains("Venados"));

        assertEquals("Tomateros de Culiacán\n15\n10\n.600\n-\n7-3\nG2\nVenados de Mazatlán\n12\n10\n.600\n-\n7-3\nG2\n", textos(lista));
        // Child 1 is the second team, id 669, and its logo view must hold a drawable.
        assertNotNull(((ImageView) lista.getChildAt(1).findViewById(R.id.equipo_logo)).getDrawable());
    }

    @Test
    public void sinEquiposLoDice() throws Exception {
        // totalSize 0 with no row key at all is the empty case.
        escribir(POSICIONES, "{'milb_standings':{'queryResults':{'totalSize':'0'}}}");
        final MainActivity main = abrirSeccion(2);
        esperar(() -> main.findViewById(R.id.no_data).isShown());
        assertEquals(main.getString(R.string.posiciones_no_data) + "\n", textos(main.findViewById(R.id.no_data)));
        assertEquals(View.GONE, main.findViewById(R.id.loadingPanel).getVisibility());
    }
}
