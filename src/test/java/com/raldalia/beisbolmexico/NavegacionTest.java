/*
 * Checks how MainActivity switches what container_body shows: the day tabs hand HomeFragment a
 * date argument, 1 at start and 0 for the first tab. Drawer section 1 swaps in LideresFragment
 * with the spinner in place of the tabs, and back returns to HomeFragment with date 1, the middle
 * tab checked and the home title.
 */
package com.raldalia.beisbolmexico;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldalia.beisbolmexico.activity.HomeFragment;
import com.raldalia.beisbolmexico.activity.LideresFragment;
import com.raldalia.beisbolmexico.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// MainActivity's tabs, drawer and back
public class NavegacionTest extends PruebaApp {

    /**
     * Clicks and back queue fragment transactions, so they are run first or findFragmentById would
     * return the previous fragment.
     */
    private static Fragment mostrado(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void cadaPestanaMuestraSuDia() throws Exception {
        // Only yesterday's board is written, so seeing Mexicali proves the first tab loaded date
        // 0's data.
        escribir(marcador(-1), MarcadorTest.respuestaMarcador(MarcadorTest.juego(132, fecha(-1), "Final", "Mexicali", "Jalisco", "")));
        final MainActivity main = iniciar();
        ViewGroup tabs = main.findViewById(R.id.tabs_group);
        assertEquals("Ayer Hoy Mañana", ((TextView) tabs.getChildAt(0)).getText() + " "
                + ((TextView) tabs.getChildAt(1)).getText() + " " + ((TextView) tabs.getChildAt(2)).getText());
        assertEquals(1, mostrado(main).getArguments().getInt("date"));

        tabs.getChildAt(0).performClick();
        assertEquals(0, mostrado(main).getArguments().getInt("date"));
        esperar(() -> textos(main.findViewById(R.id.recyclerView)).contains("Mexicali"));
    }

    @Test
    public void elMenuAbreLideresYAtrasVuelveAHoy() throws Exception {
        MainActivity main = iniciar();
        RadioGroup tabs = main.findViewById(R.id.tabs_group);
        // Ayer is chosen before leaving, so back must reset to Hoy instead of restoring the last
        // tab.
        tabs.getChildAt(0).performClick();
        abrirSeccion(main, 1);
        assertTrue(mostrado(main) instanceof LideresFragment);
        assertTrue(main.mSpinner.isShown());
        assertFalse(main.findViewById(R.id.tabs_group).isShown());

        main.onBackPressed();
        Fragment home = mostrado(main);
        assertTrue(home instanceof HomeFragment);
        assertEquals(1, home.getArguments().getInt("date"));
        assertFalse(main.mSpinner.isShown());
        assertTrue(main.findViewById(R.id.tabs_group).isShown());
        assertEquals(tabs.getChildAt(1).getId(), tabs.getCheckedRadioButtonId());
        assertEquals(main.getString(R.string.title_home), main.getSupportActionBar().getTitle());
    }
}
