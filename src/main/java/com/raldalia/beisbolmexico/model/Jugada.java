/*
 * Fixed row for the plays list: the play text, its header and the header's id. JugadasFragment
 * gives every play of one half-inning the same header and id.
 */
package com.raldalia.beisbolmexico.model;

public class Jugada {

    private String des_es;
    private String header;
    private long headerId;

    public Jugada(String des_es, String header, long headerId) {
        this.des_es = des_es;
        this.header = header;
        this.headerId = headerId;
    }

    public String getDes_es() {
        return des_es;
    }

    public String getHeader() {
        return header;
    }

    public long getHeaderId() {
        return headerId;
    }
}
