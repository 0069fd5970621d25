/* Stand-in for one slide of the onboarding (intro pager) library, which no registry serves for
   androidx: title, description and image, their colours and the image's size and margins. */
package com.codemybrainsout.onboarder;

public class AhoyOnboarderCard {

    public String title;
    public String description;
    public int imageResourceId;
    /** Title, description and background colours (colour resource ids). */
    public int titleColor;
    public int descriptionColor;
    public int backgroundColor;
    /** Image size and margins in dp. */
    public int iconWidth, iconHeight, marginTop, marginLeft, marginRight, marginBottom;

    public AhoyOnboarderCard(String title, String description, int imageResourceId) {
        this.title = title;
        this.description = description;
        this.imageResourceId = imageResourceId;
    }

    public void setIconLayoutParams(int iconWidth, int iconHeight, int marginTop, int marginLeft, int marginRight, int marginBottom) {
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
