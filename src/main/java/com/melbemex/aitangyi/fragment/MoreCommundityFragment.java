/*
 * Lists the circles of one type, fetched from the server, and lets the user open, join or leave
 * each one. onCreateView inflates the layout and injects rvType, then init builds the adapter over
 * the shared list, wires both click handlers, starts the fetch and registers for events. Tapping
 * an item opens its detail screen, while the button calls addCircle or exitCircle, which flip that
 * item's is_jia only when the server answers with status 1. A NewCricleBean event clears the list
 * and fetches it again. onDestroyView undoes the registration, the pending requests and the view
 * binding.
 */
package com.melbemex.aitangyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.activity.CircleDetailsActivity;
import com.melbemex.aitangyi.activity.LoginActivity;
import com.melbemex.aitangyi.adapter.MoreTypeAdapter;
import com.melbemex.aitangyi.bean.GeneralBackBean;
import com.melbemex.aitangyi.bean.MoreCircleBean;
import com.melbemex.aitangyi.eventbusbean.NewCricleBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.melbemex.aitangyi.util.SharedPreferencesutlis;
import com.melbemex.aitangyi.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreCommundityFragment extends Fragment {

    /**
     * The same list object is handed to the adapter and is only cleared or appended to, never
     * replaced; click positions index straight into it.
     */
    private List<MoreCircleBean.TypesBean.QuanBean> list;
    private MoreTypeAdapter adapter;
    private String uid;
    @InjectView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Position of this fragment's type within the server's types array, read from the "index"
     * argument.
     */
    private int index;
    /**
     * Last membership flag read or set for a clicked circle.
     */
    private int is_join;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_more_commundity, container, false);
        // Must run before init, which dereferences rvType.
        ButterKnife.inject(this,view);
        init();
        return  view;
    }

    private void init() {
        // Arguments must be set; a missing "index" key yields 0.
        index = getArguments().getInt("index");
        // Empty string when no user is stored, in which case the fetch sends an empty uid.
        uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        list = new ArrayList<>();
        adapter = new MoreTypeAdapter(list,getActivity());
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvType.setAdapter(adapter);

        adapter.setOnItemClickListener(new MoreTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                intent.putExtra("qid", list.get(position).getQid());
                startActivity(intent);
            }
        });
        adapter.setOnClickListener(new MoreTypeAdapter.OnClickListener() {
            @Override
            public void OnClickListener(View view, int position) {
                // is_jia: 0 = not joined yet, 1 = already joined
                is_join = list.get(position).getIs_jia();
                // Any value other than 0 or 1 leaves the click with no effect.
                if (is_join == 0) {
                    addCircle(list.get(position).getQid(),position);
                }else if (is_join == 1){
                    exitCircle(list.get(position).getQid(),position);
                }
            }
        });

        getCircleData();
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the list and adapter can be touched here; clearing first
     * keeps the refetch from appending duplicates after the old items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewCricleBean bean) {
        list.clear();
        adapter.notifyDataSetChanged();
        getCircleData();
    }
    public void getCircleData() {
        // Tagged with this fragment so onDestroyView can cancel it.
        OkGo.get("https://www.app-server.example/doctor/admin.php/api/getTypes")
                .tag(this)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.e("url", request.getUrl()+request.getParams());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("title", s);
                        MoreCircleBean bean = GsonUtil.parseJsonWithGson(s, MoreCircleBean.class);
                        // Keeps only the circles of type index, e.g. index 2 reads the third entry
                        // of types; index must lie within that array.
                        List<MoreCircleBean.TypesBean.QuanBean> resultlist  = bean.getTypes().get(index).getQuan();
                        // Appends rather than replaces, so a reload depends on the list having
                        // been cleared first.
                        list.addAll(resultlist);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("title", e.toString());
                    }
                });
    }
    public void addCircle(int qid, final int position) {
        // Reads the stored uid afresh instead of the field, so it reflects the current login
        // state.
        String uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        // Without a login the user is sent to the login screen and no request is made.
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }else {
            OkGo.get("https://www.app-server.example/doctor/admin.php/api/addQuan")
                    .tag(this)
                    .params("uid", uid)
                    .params("qid", qid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("join", s);
                            GeneralBackBean  bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            // Any status other than 1 leaves the list unchanged and shows nothing.
                            if (bean.getStatus() == 1){
                                is_join = 1;
                                // position was captured at click time, so this updates the flag of
                                // the item that was clicked and the redraw shows it as joined.
                                list.get(position).setIs_jia(is_join);
                                adapter.notifyDataSetChanged();
                                // Shows the server's info text from the response.
                                MyToast.makeText(getActivity(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("join", e.toString());
                        }
                    });
        }
    }
    /**
     * Mirrors addCircle against the delQuan endpoint, setting the item's flag back to 0 on
     * success.
     */
    public void exitCircle(int qid,final int position) {
        String uid = (String) SharedPreferencesutlis.get(getActivity(), "uid", "");
        if (TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }else {
            OkGo.get("https://www.app-server.example/doctor/admin.php/api/delQuan")
                    .tag(this)
                    .params("uid", uid)
                    .params("qid", qid)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("exit", s);
                            GeneralBackBean bean = GsonUtil.parseJsonWithGson(s, GeneralBackBean.class);
                            if (bean.getStatus() == 1){
                                // Marks the circle as not joined.
                                is_join = 0;
                                list.get(position).setIs_jia(is_join);
                                adapter.notifyDataSetChanged();
                                MyToast.makeText(getActivity(), bean.getInfo(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("exit", e.toString());
                        }
                    });
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops NewCricleBean events from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        // Drops pending requests tagged with this fragment so their callbacks do not update the
        // list or adapter after the view is destroyed.
        OkGo.getInstance().cancelTag(this);
        // Nulls rvType through the generated injector's reset.
        ButterKnife.reset(this);
    }
}
