package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * An announcement of the news list: position, id, image URL, date, title (shown as the category),
 * subtitle (the description) and link; the list keeps whether its text is expanded.
 */
public class News implements Serializable {

    private final int index;
    private final String id;
    private final String imageUrl;
    private final String date;
    private final String category;
    private final String description;
    private final String link;
    private boolean expanded;

    public News(int index, String id, String imageUrl, String date, String category, String description,
            String link) {
        this.index = index;
        this.id = id;
        this.imageUrl = imageUrl;
        this.date = date;
        this.category = category;
        this.description = description;
        this.link = link;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
