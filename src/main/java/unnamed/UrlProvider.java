package unnamed;

public class UrlProvider {

    /** The route address of a screen, e.g. "app://contact_us". */
    public static String getUrl(String key) {
        return UrlRouter.SCHEME + "://" + key;
    }
}
