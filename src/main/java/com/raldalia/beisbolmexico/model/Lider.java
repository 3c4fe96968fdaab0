/*
 * Serializable holder for one leaderboard entry, filled through setters. Every statistic, the
 * player and team ids and the abbreviation are kept as the text received rather than as parsed
 * numbers, so comparing or adding them needs parsing by the caller. All fields start at null until
 * set, except logoId, which starts at 0. Every field is a String or an int, so the whole object
 * can travel in a Bundle or Intent extra.
 */
package com.raldalia.beisbolmexico.model;

import java.io.Serializable;

public class Lider implements Serializable {

    /**
     * A statistic such as an average stays as text like ".312", leading dot included, and is not a
     * number here.
     */
    private String ab;
    private String avg;
    private String bb;
    private String doble;
    private String er;
    private String era;
    private String g;
    private String gs;
    private String h;
    private String hr;
    private String ip;
    private String l;
    /**
     * logoId is the only int field; it is 0 until setLogoId is called.
     */
    private int logoId;
    private String nameDisplayFirstLast;
    private String playerId;
    private String pos;
    private String r;
    private String rbi;
    private String sb;
    private String slg;
    private String so;
    private String sv;
    private String tb;
    private String teamAbbrev;
    private String teamId;
    private String teamName;
    /**
     * tipo is stored as given. This class does not tie its value to which statistics are filled.
     */
    private String tipo;
    private String triple;
    private String w;
    private String whip;

    public String getAb() {
        return ab;
    }

    /**
     * Every setter replaces the value as given, null included, with no check.
     */
    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getBb() {
        return bb;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public String getDoble() {
        return doble;
    }

    public void setDoble(String doble) {
        this.doble = doble;
    }

    public String getEr() {
        return er;
    }

    public void setEr(String er) {
        this.er = er;
    }

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public String getNameDisplayFirstLast() {
        return nameDisplayFirstLast;
    }

    public void setNameDisplayFirstLast(String nameDisplayFirstLast) {
        this.nameDisplayFirstLast = nameDisplayFirstLast;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getRbi() {
        return rbi;
    }

    public void setRbi(String rbi) {
        this.rbi = rbi;
    }

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getSlg() {
        return slg;
    }

    public void setSlg(String slg) {
        this.slg = slg;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getTeamAbbrev() {
        return teamAbbrev;
    }

    public void setTeamAbbrev(String teamAbbrev) {
        this.teamAbbrev = teamAbbrev;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTriple() {
        return triple;
    }

    public void setTriple(String triple) {
        this.triple = triple;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setWhip(String whip) {
        this.whip = whip;
    }
}
