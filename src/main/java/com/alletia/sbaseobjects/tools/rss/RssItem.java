/*
 * Plain holder for one RSS item's fields, all kept as raw strings from the feed; pubDate is not
 * parsed into a date. Every field starts null and stays null until its setter runs, so readers
 * must handle elements the item lacked.
 */
package com.alletia.sbaseobjects.tools.rss;

/**
 * One item of an RSS feed, as RssHandler fills it.
 */
public class RssItem {

    private String title;
    private String description;
    private String pubDate;
    private String link;
    private String guid;
    /**
     * A single string, so only one enclosure value is kept per item.
     */
    private String enclosure;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }
}
