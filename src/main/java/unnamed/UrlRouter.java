package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens screens by route name: ACTION_VIEW on "app://name", which a screen takes through an intent
 * filter in the manifest. Web addresses go to the browser.
 */
public class UrlRouter {
    public static final String SCHEME = "app";

    public static Builder route(Context context, String name) {
        return new Builder(context, name);
    }

    public static void navigate(Builder builder) {
        start(builder.context, Uri.parse(SCHEME + "://" + builder.name), builder.extras);
    }

    /** "app://name" opens that route, http(s) the browser: both are ACTION_VIEW on the address. */
    public static void open(Context context, String url) {
        start(context, Uri.parse(url), null);
    }

    private static void start(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private final String name;
        private Bundle extras;

        Builder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        public Builder withExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }
    }
}
