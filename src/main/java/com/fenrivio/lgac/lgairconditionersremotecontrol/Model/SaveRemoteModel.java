/*
 * Plain data holder for one saved remote, which TinyDB stores in preferences as a JSON string and
 * reads back. Each field is a string except the int index.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol.Model;

public class SaveRemoteModel {

    /**
     * Gson uses these field names as the JSON keys of stored entries. Renaming a field leaves that
     * value null or 0 when older saved entries are read back.
     */
    String Main_name;
    String filename;
    String image_name;
    String remote_id;
    String catagory_name;
    String company_name;
    /**
     * TinyDB.addSavedRemote fills this from the launching intent's "index" extra, and uses 0 when
     * that extra is absent.
     */
    int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMain_name() {
        return Main_name;
    }

    public void setMain_name(String main_name) {
        Main_name = main_name;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }


    public String getCatagory_name() {
        return catagory_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getIndex() {
        return index;
    }
}
