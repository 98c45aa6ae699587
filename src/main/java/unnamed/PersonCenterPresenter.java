/*
 * Connects the personal center view to the SDK event bus. It registers in the constructor and
 * unregisters in onDestroy. It refreshes the view on each MenuRefreshEvent and posts a
 * RequestRefreshEvent when asked to refresh.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.personal.ui.base.contract.PersonCenterContract;
import com.tuya.smart.personal.ui.base.event.FragmentRefreshEvent;
import com.tuya.smart.sdk.TuyaSdk;

public class PersonCenterPresenter implements PersonCenterContract.Presenter, FragmentRefreshEvent {

    private PersonCenterContract.View view;

    public PersonCenterPresenter(Context context, PersonCenterContract.View view){
        this.view=view;
        TuyaSdk.getEventBus().register(this);
        // Registration comes before the view receives the presenter, so events are handled from
        // the start.
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(MenuRefreshEvent menuRefreshEvent) {
        view.refreshView();
    }

    @Override
    public void requestRefresh() {
        TuyaSdk.getEventBus().post(new RequestRefreshEvent());
    }
}
