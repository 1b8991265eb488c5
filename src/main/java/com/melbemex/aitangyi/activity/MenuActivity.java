/*
 * Shows one fragment in fl_act_menu, chosen by the menu_pos string extra: 1 gives
 * CommunityFragment, 4 gives KnowledgeFragment, 5 gives MyFragment and 6 gives HelpFragment. Only
 * case 5 passes on the jsonValue and address extras, as fragment arguments under the same keys;
 * the other cases pass null arguments. Any other number leaves the container empty.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.fragment.CommunityFragment;
import com.melbemex.aitangyi.fragment.HelpFragment;
import com.melbemex.aitangyi.fragment.KnowledgeFragment;
import com.melbemex.aitangyi.fragment.MyFragment;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

    String pos = "";
    String address = "";
    String json = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        init();

    }

    private void init() {
        pos = getIntent().getStringExtra("menu_pos");
        address = getIntent().getStringExtra("address");
        json = getIntent().getStringExtra("jsonValue");
        Log.i("tag", "pos---------  " + pos);


        // menu_pos must be present and numeric; a missing extra or a non-number makes
        // Integer.valueOf throw during onCreate.
        switch (Integer.valueOf(pos)) {
            case 1:
                switchFragment(new CommunityFragment(), null);
                break;
            case 4:
                switchFragment(new KnowledgeFragment(), null);
                break;
            case 5:
                Bundle bundle = new Bundle();
                bundle.putString("jsonValue", json);
                bundle.putString("address", address);
                switchFragment(new MyFragment(), bundle);
                break;
            case 6:
                switchFragment(new HelpFragment(), null);
                break;
        }
    }

    /**
     * Replaces whatever fragment fills fl_act_menu, with the bundle attached first; null simply
     * means no arguments. commit is asynchronous, so the fragment is not yet attached when this
     * returns.
     */
    public void switchFragment(Fragment fragment, Bundle bundle) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        fragment.setArguments(bundle);
        ft.replace(R.id.fl_act_menu, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View view) {
    }


}
