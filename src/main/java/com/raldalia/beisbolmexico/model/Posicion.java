/*
 * Serializable row of a standings table, which PosicionesAdapter reads field by field to fill one
 * item_tabla row. Every statistic is kept as a preformatted string so it can be shown without
 * conversion. Only logo is an int, and it is used as a drawable resource id.
 */
package com.raldalia.beisbolmexico.model;

import java.io.Serializable;

public class Posicion implements Serializable {

    private String team;
    /**
     * Wins and losses are strings, so any sorting or arithmetic needs parsing by the caller, while
     * the adapter passes them straight to setText.
     */
    private String wins;
    private String loses;
    private String pct;
    private String gb;
    private String l10;
    private String streak;
    private String pts;
    /**
     * Stays 0 if never set, and PosicionesAdapter hands it to setImageResource as is.
     */
    private int logo;

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getLoses() {
        return loses;
    }

    public void setLoses(String loses) {
        this.loses = loses;
    }

    public String getPct() {
        return pct;
    }

    public void setPct(String pct) {
        this.pct = pct;
    }

    public String getGb() {
        return gb;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public String getL10() {
        return l10;
    }

    public void setL10(String l10) {
        this.l10 = l10;
    }

    public String getStreak() {
        return streak;
    }

    public void setStreak(String streak) {
        this.streak = streak;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
