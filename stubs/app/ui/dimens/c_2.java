/* Stand-in for one slide of the onboarding (intro pager) library, which no registry serves for
   androidx: title, description and image, their colours and the image's size and margins. */
package app.ui.dimens;

public class c_2 {

    public String title;
    public String description;
    public int imageRes;
    /** Title, description and background colours (colour resource ids). */
    public int d;
    public int e;
    public int f;
    /** Image size and margins in dp. */
    public int width, height, marginTop, marginLeft, marginRight, marginBottom;

    public c_2(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }

    public void a(int width, int height, int marginTop, int marginLeft, int marginRight, int marginBottom) {
        this.width = width;
        this.height = height;
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
