/*
 * Serializable wrapper for a tab-configuration response: a message, a version, a status and a
 * TabCodeData. TabCodeData holds three tab lists: newstabs and matchtabs as Normaltabs, and
 * datatabs as Datatabs. It has no logic; the accessors only read and write the public fields.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

public class TabCode implements Serializable{

    public String msg;
    public String version;
    /**
     * A primitive int, so it reads 0 when the response didn't set it. Nothing here interprets it.
     */
    public int status;
    public TabCodeData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TabCodeData getData() {
        return data;
    }

    public void setData(TabCodeData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its TabCode. Creating one
     * needs an outer instance, and serializing it also writes that outer object. Any of the three
     * lists is null if it was never set.
     */
    public class TabCodeData implements Serializable{
        public List<Normaltabs> newstabs;
        public List<Normaltabs> matchtabs;
        public List<Datatabs> datatabs;

        public List<Normaltabs> getNewstabs() {
            return newstabs;
        }

        public void setNewstabs(List<Normaltabs> newstabs) {
            this.newstabs = newstabs;
        }

        public List<Normaltabs> getMatchtabs() {
            return matchtabs;
        }

        public void setMatchtabs(List<Normaltabs> matchtabs) {
            this.matchtabs = matchtabs;
        }

        public List<Datatabs> getDatatabs() {
            return datatabs;
        }

        public void setDatatabs(List<Datatabs> datatabs) {
            this.datatabs = datatabs;
        }
    }
}
