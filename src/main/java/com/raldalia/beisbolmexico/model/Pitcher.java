/*
 * Player record with an era kept as text and win and loss counts kept as ints, both 0 until set.
 * The id and names come from Jugador.
 */
package com.raldalia.beisbolmexico.model;

public class Pitcher extends Jugador {

    private String era;
    private int win;
    private int lose;

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }
}
