package com.fenrivio.lgac.lgairconditionersremotecontrol.Model;

/**
 * One brand of a brand list; the name is also the name of the brand's data file.
 */
public class RemotelistModel {
    String name;

    public RemotelistModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
