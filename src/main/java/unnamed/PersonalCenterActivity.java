/*
 * Builds a two-line list from PersonalMenuHelper's items on each resume. A row click either clears
 * the cache, for the "clear" item, or opens the item's target through UrlRouter. Buttons log out
 * or open the add_device and no_disturb routes. onCreate creates a PersonCenterPresenter with this
 * activity as its view but keeps no reference; the field is filled only through setPresenter.
 * Message 17 on the activity's handler, which clearCache receives, asks that presenter for a
 * refresh.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.ui.base.contract.PersonCenterContract;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.bean.IMenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal centre, the app's launcher: lists PersonalMenuHelper's items, opens their targets,
 * clears the cache, logs out and opens the add-device and do-not-disturb screens.
 */
public class PersonalCenterActivity extends BaseActivity implements PersonCenterContract.View, Handler.Callback {

    private final PersonalMenuHelper menuHelper = new PersonalMenuHelper();
    /**
     * Passing this makes handleMessage the callback; the handler is bound to the looper of the
     * thread running the constructor.
     */
    private final Handler handler = new Handler(this);
    /**
     * Null until setPresenter is called; handleMessage and onDestroy use it without a check, so it
     * must be set before either runs.
     */
    private PersonCenterContract.Presenter presenter;
    /**
     * Kept so that a clicked position maps back to its item; refreshView replaces it together with
     * the adapter, keeping positions aligned.
     */
    private List<IMenuBean> menuItems;
    private ListView lvMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_center);
        initToolbar();
        setTitle(R.string.app_name);
        lvMenu = findViewById(R.id.lv_menu);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuClick(menuItems.get(position));
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuHelper.logout(PersonalCenterActivity.this);
            }
        });
        findViewById(R.id.btn_add_device).setOnClickListener(new RouteClick("add_device"));
        findViewById(R.id.btn_no_disturb).setOnClickListener(new RouteClick("no_disturb"));
        new PersonCenterPresenter(this, this);
        // Checked once per creation, not on each resume.
        showGuideScore();
    }

    /** Shown again, the menu is rebuilt so that the FAQ address and the cache size are current. */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private class RouteClick implements View.OnClickListener {
        private final String route;

        RouteClick(String route) {
            this.route = route;
        }

        @Override
        public void onClick(View v) {
            UrlRouter.open(PersonalCenterActivity.this, UrlProvider.getUrl(route));
        }
    }

    private void showGuideScore() {
        if (GuideScoreUtil.shouldShowGuide(this)) {
            FamilyDialogUtils.showConfirmDialog(this, getString(R.string.personal_guide_score_title),
                    getString(R.string.personal_guide_score_message), new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // Only the confirm click calls updateLastGuideScore.
                            GuideScoreUtil.updateLastGuideScore();
                        }
                    });
        }
    }

    private void onMenuClick(IMenuBean item) {
        // "clear" is checked first, so that item never routes even if it has a target; items with
        // neither do nothing.
        if ("clear".equals(item.getClick())) {
            menuHelper.clearCache(this, handler);
        } else if (!TextUtils.isEmpty(item.getTarget())) {
            UrlRouter.open(this, item.getTarget());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other code is ignored but still counted as handled by returning true.
        if (msg.what == 17) {
            presenter.requestRefresh();
        }
        return true;
    }

    @Override
    public void setPresenter(PersonCenterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshView() {
        // Each item becomes a row whose title and subtitle fill text1 and text2 of
        // simple_list_item_2.
        menuItems = menuHelper.buildMenuItems();
        List<Map<String, String>> rows = new ArrayList<>();
        for (IMenuBean item : menuItems) {
            Map<String, String> row = new HashMap<>();
            row.put("title", item.getTitle());
            row.put("subTitle", item.getSubTitle());
            rows.add(row);
        }
        lvMenu.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "subTitle"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, then pending messages are dropped so a late 17 cannot
        // reach it after destruction.
        presenter.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "PersonalCenterActivity";
    }
}
