/*
 * Serializable favourite entry fixed in the constructor: an int logo, a display name, a string id
 * and an activa flag. There are no setters, so changing any value means building a new Favorito.
 */
package com.raldalia.beisbolmexico.model;

import java.io.Serializable;

public class Favorito implements Serializable {

    private int logo;
    private String nombre;
    private String id;
    private boolean activa;

    public Favorito(int logo, String nombre, String id, boolean activa) {
        this.logo = logo;
        this.nombre = nombre;
        this.id = id;
        this.activa = activa;
    }

    public int getLogo() {
        return logo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getId() {
        return id;
    }

    public boolean isActiva() {
        return activa;
    }
}
