package com.belralia.syritia.bean;

import java.io.Serializable;

/**
 * Newest release of the app: its version name, download url and release notes.
 */
public class Version implements Serializable {

    public String version;
    public String url;
    public String content;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
