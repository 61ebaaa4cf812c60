package h7.hamzio.emuithemeotg;

/**
 * The one setting that points the app's downloads at a local content server: the system property
 * "content.server" (absent in production) names it, and every download helper passes its address
 * through {@link #map(String)}.
 */
public final class ContentHost {

    private ContentHost() {
    }

    /** Returns the address unchanged, or with the setting present, its host and path on that server. */
    public static String map(String url) {
        String server = System.getProperty("content.server");
        int scheme = url == null ? -1 : url.indexOf("://");
        if (server == null || scheme < 0) {
            return url;
        }
        return server + "/" + url.substring(scheme + 3);
    }
}
