/*
 * Collects RSS items from a SAX parse into a list of RssItem objects. startElement raises a flag
 * for the element that opened and starts a new item on each item tag. characters writes the text
 * it receives into the current item's field for whichever flag is raised. endElement lowers the
 * flag or, on an item end, appends the item. Text seen while no item is open, such as a channel
 * title, is dropped, and the list returned by getRssItemList is complete only once the parse ends.
 */
package com.alletia.sbaseobjects.tools.rss;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class RssHandler extends DefaultHandler {

    private List<RssItem> rssItemList;
    /**
     * Item being filled between an item start and end tag; it is null outside items, which makes
     * characters ignore text.
     */
    private RssItem currentItem;
    private boolean parsingTitle;
    private boolean parsingPubDate;
    private boolean parsingDescription;
    private boolean parsingGuid;
    private boolean parsingLink;
    private boolean parsingEnclosure;
    /**
     * Shared buffer for title, link and guid text, cleared when one of those elements starts so
     * each field gathers only its own chunks.
     */
    private final StringBuilder text = new StringBuilder();

    public RssHandler() {
        rssItemList = new ArrayList<>();
    }

    public List<RssItem> getRssItemList() {
        return rssItemList;
    }

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) throws SAXException {
        // Elements are matched on qName only, so a prefixed name such as a namespaced title
        // matches no case.
        switch (qName) {
            case "title":
                parsingTitle = true;
                text.setLength(0);
                break;
            case "pubDate":
                parsingPubDate = true;
                break;
            case "description":
                parsingDescription = true;
                break;
            case "guid":
                parsingGuid = true;
                text.setLength(0);
                break;
            case "link":
                parsingLink = true;
                text.setLength(0);
                break;
            case "enclosure":
                parsingEnclosure = true;
                // The enclosure URL comes from the tag's url attribute; any text inside the
                // element later overwrites it in characters.
                if (attributes.getValue("url") != null) {
                    currentItem.setEnclosure(attributes.getValue("url"));
                }
                break;
            case "item":
                currentItem = new RssItem();
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        switch (qName) {
            case "title":
                parsingTitle = false;
                break;
            case "pubDate":
                parsingPubDate = false;
                break;
            case "description":
                parsingDescription = false;
                break;
            case "guid":
                parsingGuid = false;
                break;
            case "link":
                parsingLink = false;
                break;
            case "enclosure":
                parsingEnclosure = false;
                break;
            case "item":
                // The item is added once its end tag is seen, and clearing currentItem makes text
                // between items be ignored.
                rssItemList.add(currentItem);
                currentItem = null;
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (currentItem != null) {
            // Flags are checked in this order, so if two are raised at once, title wins over
            // description, and so on down the chain.
            if (parsingTitle) {
                // SAX may split one element's text across several calls; title, link and guid
                // gather the chunks in text, while enclosure keeps only the last chunk.
                text.append(ch, start, length);
                currentItem.setTitle(text.toString());
            } else if (parsingDescription) {
                // Description and pubDate are appended chunk by chunk, so text split around
                // entities such as "a &amp; b" is rebuilt whole.
                String desc = currentItem.getDescription();
                // Example: chunks "a " and "b" arrive in two calls; the first stores "a ", the
                // second finds it non-empty and stores "a b".
                if (!TextUtils.isEmpty(desc)) {
                    desc += new String(ch, start, length);
                    currentItem.setDescription(desc);
                } else {
                    currentItem.setDescription(new String(ch, start, length));
                }
            } else if (parsingPubDate) {
                String desc = currentItem.getPubDate();
                if (!TextUtils.isEmpty(desc)) {
                    desc += new String(ch, start, length);
                    currentItem.setPubDate(desc);
                } else {
                    currentItem.setPubDate(new String(ch, start, length));
                }
            } else if (parsingLink) {
                text.append(ch, start, length);
                currentItem.setLink(text.toString());
            } else if (parsingGuid) {
                text.append(ch, start, length);
                currentItem.setGuid(text.toString());
            } else if (parsingEnclosure) {
                currentItem.setEnclosure(new String(ch, start, length));
            }
        }
    }
}
