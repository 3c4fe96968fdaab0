/*
 * Drawer row built by MainActivity from parallel resource arrays. It holds a title, a subtitle and
 * an icon resource id, all fixed in the constructor; the id is -1 when the icon entry has no
 * resource.
 */
package com.raldalia.beisbolmexico.model;

public class Configuracion {

    private String titulo;
    private String subtitulo;
    private int logo;

    public Configuracion(String titulo, String subtitulo, int logo) {
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.logo = logo;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public int getLogo() {
        return logo;
    }
}
