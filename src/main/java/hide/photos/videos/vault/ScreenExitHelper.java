package hide.photos.videos.vault;

/**
 * Called when the user leaves a screen.
 */
public class ScreenExitHelper {

    public static void onScreenExit() {
        MyApplication.getInstance().showInterstitialAd();
    }
}
