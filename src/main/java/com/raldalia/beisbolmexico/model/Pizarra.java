/*
 * Holds the box_home and box_away string lists. The getters return the stored lists themselves, so
 * edits made through them change this object.
 */
package com.raldalia.beisbolmexico.model;

import java.util.ArrayList;

public class Pizarra {

    private ArrayList<String> box_home;
    private ArrayList<String> box_away;

    public ArrayList<String> getBox_home() {
        return box_home;
    }

    public void setBox_home(ArrayList<String> box_home) {
        this.box_home = box_home;
    }

    public ArrayList<String> getBox_away() {
        return box_away;
    }

    public void setBox_away(ArrayList<String> box_away) {
        this.box_away = box_away;
    }
}
