package com.belralia.syritia.bean;

import java.io.Serializable;

/**
 * One picture of an images news item.
 */
public class ImageUrl implements Serializable {

    public String url;

    public String getUrl() {
        return url;
    }
}
