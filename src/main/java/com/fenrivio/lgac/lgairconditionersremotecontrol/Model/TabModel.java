/*
 * Value object for one item that ImageAdapter shows, pairing a size with a selected flag set by
 * the constructor.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.Model;

public class TabModel {
    int size;
    /**
     * True makes ImageAdapter give this item the select_button background. False gives it
     * deselect_button.
     */
    boolean checkposition;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isCheckposition() {
        return checkposition;
    }

    public void setCheckposition(boolean checkposition) {
        this.checkposition = checkposition;
    }

    public TabModel(int size, boolean checkposition) {
        this.size = size;
        this.checkposition = checkposition;
    }
}
