/*
 * Player record that adds a batting average, kept as text, to the id and names from Jugador.
 */
package com.raldalia.beisbolmexico.model;

public class Bateador extends Jugador {

    private String avg;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }
}
