// Stand-in for the Umeng Share SDK's web-link media (not served): a link with its title and description.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    String title = "";
    String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The link as text to share: title, description and address on their own lines. */
    public String text() {
        return title + "\n" + description + "\n" + url;
    }
}
