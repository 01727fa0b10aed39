/*
 * Lists a news item's pictures as Imgsurl pairs of url and title; Imgsurl is non-static, so it
 * needs an enclosing NewsUrlDetail and serializes with it.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pictures of a news item, each with its caption.
 */
public class NewsUrlDetail implements Serializable {

    public List<Imgsurl> imgsurl;

    public List<Imgsurl> getImgsurl() {
        return imgsurl;
    }

    public class Imgsurl implements Serializable {

        public String url;
        public String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
