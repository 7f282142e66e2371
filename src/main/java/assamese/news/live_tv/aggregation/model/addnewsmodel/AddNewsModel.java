/*
 * Holds one news entry while it is being built: its link, title, description, media value and
 * type, and an image kept both as a string and as a local File. Nothing here checks or links these
 * values, and every field stays null until its setter runs.
 */
package assamese.news.live_tv.aggregation.model.addnewsmodel;

import java.io.File;

public class AddNewsModel {

    String url;
    String title;
    String decription;
    String news_media_value;
    String image;
    File imgfile;
    String news_media_type;

    /**
     * Accessor names differ from field names: getNewslink reads url, getNewsdisc reads decription
     * and getNewsmedianame reads news_media_value, so search by field name before changing one.
     */
    public String getNewslink() {
        return url;
    }

    public void setNewslink(String url) {
        this.url = url;
    }

    public String getNewstitel() {
        return title;
    }

    public void setNewstitel(String title) {
        this.title = title;
    }

    public String getNewsdisc() {
        return decription;
    }

    public void setNewsdisc(String decription) {
        this.decription = decription;
    }

    public String getNewsmedianame() {
        return news_media_value;
    }

    public void setNewsmedianame(String news_media_value) {
        this.news_media_value = news_media_value;
    }

    public String getNewsimage() {
        return image;
    }

    public void setNewsimage(String image) {
        this.image = image;
    }

    public String getMediatype() {
        return news_media_type;
    }

    public void setMediatype(String news_media_type) {
        this.news_media_type = news_media_type;
    }

    public File getImgfile() {
        return imgfile;
    }

    public void setImgfile(File imgfile) {
        this.imgfile = imgfile;
    }
}
