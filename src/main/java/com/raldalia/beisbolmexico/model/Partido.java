/*
 * Serializable bean for one game. It holds team names and logo ids for each side, venue, status
 * and game types, runs, hits and errors per side, live state such as inning, bases, outs, balls
 * and strikes, a date, a time string, a URL, Integer win counts for each side, and a header id and
 * text. Each field has a plain getter and setter with no checks and no derived values, so keeping
 * the fields consistent with each other is up to whoever fills them.
 */
package com.raldalia.beisbolmexico.model;

import java.io.Serializable;
import java.util.Date;

/**
 * With no explicit serialVersionUID, Java derives one from the class structure. Adding or removing
 * a field changes it, and earlier serialized instances then fail to deserialize.
 */
public class Partido implements Serializable {

    private int id;
    private String lugar;
    /**
     * Held as ints, like Posicion.logo, which the standings adapter passes to
     * ImageView.setImageResource.
     */
    private int logo_casa;
    private int logo_visita;
    private String equipo_casa;
    private String equipo_visitante;
    private String tipo_partido;
    private String estado;
    private String estadio;
    /**
     * Primitive counters start at 0 when never set, so an unfilled score cannot be told apart from
     * a real zero.
     */
    private int run_casa;
    private int run_visitante;
    private int hit_casa;
    private int hit_visitante;
    private int error_casa;
    private int error_visitante;
    private int inning;
    private int bases;
    private int outs;
    private int balls;
    private int strikes;
    /**
     * Date is mutable, and the getter and setter pass the same instance through, so a caller who
     * changes it changes this game's date.
     */
    private Date fecha_partido;
    /**
     * Kept as text, separate from fecha_partido, with nothing here parsing it or keeping the two
     * in step.
     */
    private String hora;
    /**
     * An int rather than a boolean, with no limit placed on its values.
     */
    private int top_inning;
    private String url;
    /**
     * Integer, unlike the other counters, so null can stand for "not set". Unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer ganados_casa;
    private Integer ganados_visita;
    private String tipo_juego;
    private int header_id;
    private String header;


    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public String getEquipo_casa() {
        return equipo_casa;
    }

    public void setEquipo_casa(String equipo_casa) {
        this.equipo_casa = equipo_casa;
    }

    public String getEquipo_visitante() {
        return equipo_visitante;
    }

    public void setEquipo_visitante(String equipo_visitante) {
        this.equipo_visitante = equipo_visitante;
    }

    public int getLogo_casa() {
        return logo_casa;
    }

    public void setLogo_casa(int logo_casa) {
        this.logo_casa = logo_casa;
    }

    public int getLogo_visita() {
        return logo_visita;
    }

    public void setLogo_visita(int logo_visita) {
        this.logo_visita = logo_visita;
    }

    public String getTipo_partido() {
        return tipo_partido;
    }

    public void setTipo_partido(String tipo_partido) {
        this.tipo_partido = tipo_partido;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEstadio() {
        return estadio;
    }

    public void setEstadio(String estadio) {
        this.estadio = estadio;
    }

    public int getRun_casa() {
        return run_casa;
    }

    public void setRun_casa(int run_casa) {
        this.run_casa = run_casa;
    }

    public int getRun_visitante() {
        return run_visitante;
    }

    public void setRun_visitante(int run_visitante) {
        this.run_visitante = run_visitante;
    }

    public int getHit_casa() {
        return hit_casa;
    }

    public void setHit_casa(int hit_casa) {
        this.hit_casa = hit_casa;
    }

    public int getHit_visitante() {
        return hit_visitante;
    }

    public void setHit_visitante(int hit_visitante) {
        this.hit_visitante = hit_visitante;
    }

    public int getError_casa() {
        return error_casa;
    }

    public void setError_casa(int error_casa) {
        this.error_casa = error_casa;
    }

    public int getError_visitante() {
        return error_visitante;
    }

    public void setError_visitante(int error_visitante) {
        this.error_visitante = error_visitante;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    public int getBases() {
        return bases;
    }

    public void setBases(int bases) {
        this.bases = bases;
    }

    public int getOuts() {
        return outs;
    }

    public void setOuts(int outs) {
        this.outs = outs;
    }

    public int getBalls() {
        return balls;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public int getStrikes() {
        return strikes;
    }

    public void setStrikes(int strikes) {
        this.strikes = strikes;
    }

    public Date getFecha_partido() {
        return fecha_partido;
    }

    public void setFecha_partido(Date fecha_partido) {
        this.fecha_partido = fecha_partido;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getTop_inning() {
        return top_inning;
    }

    public void setTop_inning(int top_inning) {
        this.top_inning = top_inning;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * May return null if setGanados_casa was never called or was given null.
     */
    public Integer getGanados_casa() {
        return ganados_casa;
    }

    public void setGanados_casa(Integer ganados_casa) {
        this.ganados_casa = ganados_casa;
    }

    public Integer getGanados_visita() {
        return ganados_visita;
    }

    public void setGanados_visita(Integer ganados_visita) {
        this.ganados_visita = ganados_visita;
    }

    public String getTipo_juego() {
        return tipo_juego;
    }

    public void setTipo_juego(String tipo_juego) {
        this.tipo_juego = tipo_juego;
    }

    public int getHeader_id() {
        return header_id;
    }

    public void setHeader_id(int header_id) {
        this.header_id = header_id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Defaults to 0 until setId is called, and nothing in this class enforces uniqueness.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
