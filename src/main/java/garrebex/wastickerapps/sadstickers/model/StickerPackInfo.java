/*
 * Holds eight string properties per instance with plain accessors, and seven static strings that
 * the whole process shares. The statics start empty and keep the last value assigned, so code that
 * reads them before they are filled gets empty strings.
 */
package garrebex.wastickerapps.sadstickers.model;

/**
 * A sticker pack. ui_Launch also carries the server's ad ids in these fields, and its
 * loadAdDetails copies the saved ids into the static KEY_*_DEFAULT fields that the ad screens read.
 */
public class StickerPackInfo {
    /**
     * LaunchTest and StartApp read these seven statics in this order, whatever their names say:
     * the app id; the AdMob banner, interstitial and rewarded ids; then the Facebook banner,
     * interstitial and rewarded ids. For example, loaded() is expected to run from sad-am-app to
     * sad-fb-rewarded.
     */
    public static String KEY_PACK_ID_DEFAULT = "";
    public static String KEY_PACK_NAME_DEFAULT = "";
    public static String KEY_PUBLISHER_DEFAULT = "";
    public static String KEY_TRAY_ICON_DEFAULT = "";
    public static String KEY_PLAY_STORE_LINK_DEFAULT = "";
    public static String KEY_APP_STORE_LINK_DEFAULT = "";
    public static String KEY_PUBLISHER_EMAIL_DEFAULT = "";

    /**
     * Each of these stays null until its setter runs.
     */
    private String packId, packName, publisher, trayIcon, playStoreLink, appStoreLink, publisherEmail,
            privacyPolicy;

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTrayIcon() {
        return trayIcon;
    }

    public void setTrayIcon(String trayIcon) {
        this.trayIcon = trayIcon;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    public String getPublisherEmail() {
        return publisherEmail;
    }

    public void setPublisherEmail(String publisherEmail) {
        this.publisherEmail = publisherEmail;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
