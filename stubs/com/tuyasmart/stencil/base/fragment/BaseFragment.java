/** Stand-in for the vendor UI framework's BaseFragment: back handling and closing the host screen. */
package com.tuyasmart.stencil.base.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /** Returns true to let the host activity go back, false when the fragment handled back itself. */
    public boolean onBackDown() {
        return true;
    }

    public abstract String getPageName();

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
