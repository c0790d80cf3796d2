/*
 * Mutable holder of one video post's author and links; unassigned fields stay null.
 */
package app.model;

public final class VideoInfo {

    public String postUrl;
    public String author;
    public String imageUrl;
    public String profileLogoUrl;
    public String sdUrl;
    public String hdUrl;

}
