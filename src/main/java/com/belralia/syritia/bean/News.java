/*
 * Serializable record of one news item: title, abstracts, keyword and type. It has creation and
 * publication times as strings plus a boxed timestamp, source and third-party ids, a main image
 * URL and a list of ImageUrl images, and a local isRead flag. It has no logic; the accessors only
 * read and write the public fields. Its boxed fields may be null, unlike its primitive ones.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable{

    /**
     * The accessor pair isRead and setRead follows the boolean bean naming rule, so bean
     * introspection sees a property named "read" while the field is named isRead. It defaults to
     * false.
     */
    public boolean isRead;
    public String abstracts;
    public String createtime;
    public int sourcecommentcount;
    public String thirdpartyid;
    public String title;
    /**
     * Boxed Long, so it is null when unset. Unboxing that null into a long throws
     * NullPointerException.
     */
    public Long pub_timestamp;
    public String newsmake;
    /**
     * Boxed Double, with the same null rule as pub_timestamp.
     */
    public Double  hotorder;
    public String imgurl;
    /**
     * A primitive int that reads 0 when it was never set, unlike the boxed fields above.
     */
    public int newsid;
    public String newsurl;
    public String datasource;
    public String pubtime;
    public String newssource;
    public String keyword;
    public String objectId;
    public String newstype;
    /**
     * Null when unset, so callers must check before iterating it.
     */
    public List<ImageUrl> sportsNewsImagesList;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getSourcecommentcount() {
        return sourcecommentcount;
    }

    public void setSourcecommentcount(int sourcecommentcount) {
        this.sourcecommentcount = sourcecommentcount;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getThirdpartyid() {
        return thirdpartyid;
    }

    public void setThirdpartyid(String thirdpartyid) {
        this.thirdpartyid = thirdpartyid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPub_timestamp() {
        return pub_timestamp;
    }

    public void setPub_timestamp(Long pub_timestamp) {
        this.pub_timestamp = pub_timestamp;
    }

    public String getNewsmake() {
        return newsmake;
    }

    public void setNewsmake(String newsmake) {
        this.newsmake = newsmake;
    }

    public Double getHotorder() {
        return hotorder;
    }

    public void setHotorder(Double hotorder) {
        this.hotorder = hotorder;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getNewssource() {
        return newssource;
    }

    public void setNewssource(String newssource) {
        this.newssource = newssource;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public List<ImageUrl> getSportsNewsImagesList() {
        return sportsNewsImagesList;
    }

    public void setSportsNewsImagesList(List<ImageUrl> sportsNewsImagesList) {
        this.sportsNewsImagesList = sportsNewsImagesList;
    }

}
