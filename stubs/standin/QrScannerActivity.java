/**
 * Stand-in for the vendor's QR-code scanner behind the "scan" route: there is no camera here, so
 * it shows which screen opened it (extra_source_from).
 */
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class QrScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("QR scanner opened from: " + getIntent().getStringExtra("extra_source_from"));
        setContentView(text);
    }
}
