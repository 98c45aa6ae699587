/*
 * A receiver that takes a MenuRefreshEvent through onEvent.
 */
package com.tuya.smart.personal.ui.base.event;

import unnamed.MenuRefreshEvent;

public interface FragmentRefreshEvent {
    void onEvent(MenuRefreshEvent e);
}
