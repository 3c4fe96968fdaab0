/*
 * Mutable base for player records with an int id and a first and last name. The id starts at 0 and
 * the names at null until their setters run, and no value is checked.
 */
package com.raldalia.beisbolmexico.model;

// Lo que comparten Bateador y Pitcher
public class Jugador {

    private int id;
    private String nombre;
    private String apellido;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }
}
