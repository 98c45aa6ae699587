/*
 * Pairs a presenter, which refreshes and is torn down, with the view it is set on.
 */
package com.tuya.smart.personal.ui.base.contract;

public interface PersonCenterContract {
    interface Presenter {
        void onDestroy();

        void requestRefresh();
    }

    interface View {
        void setPresenter(Presenter p);

        void refreshView();
    }
}
