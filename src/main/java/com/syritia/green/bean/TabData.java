package com.syritia.green.bean;

/**
 * Entity mapped from table "TAB_DATA": one cached answer (json) under a name.
 */
public class TabData {

    private Long id;
    private String name;
    private String json;

    public TabData() {
    }

    public TabData(Long id, String name, String json) {
        this.id = id;
        this.name = name;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getJson() {
        return json;
    }

}
