/** Stand-in for a push channel's service: "register"/"unregister" turn the channel on/off, kept in "push_channels". */
package standin;

import android.content.Context;

import unnamed.ActionDispatcher;
import unnamed.ActionEvent;

public class PushChannelStandIn implements ActionDispatcher.Handler {

    @Override
    public void onAction(ActionEvent e) {
        e.getContext().getSharedPreferences("push_channels", Context.MODE_PRIVATE).edit()
                .putBoolean(e.getName(), "register".equals(e.get("action"))).apply();
    }
}
