// Stand-in for Umeng share (not served by any registry): a shared card (link, title, description) as the text handed to the platform's app.
package com.umeng.socialize.media;

public class BaseMediaObject {
    final String url;
    String title;
    String description;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Only text is handed on, so the thumbnail is dropped. */
    public void setThumb(UMImage thumb) {
    }

    /** The text handed to the platform's app: title, description and link, each where present. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{title, description, url}) {
            if (s != null && !s.isEmpty()) sb.append(sb.length() > 0 ? "\n" : "").append(s);
        }
        return sb.toString();
    }
}
