/*
 * Shows one doctor's profile, filled from a network request made as soon as the screen is created.
 * onCreate inflates the layout, binds the views, then calls init, which sets the back action and
 * title and sends the request for the id passed in the launching Intent. The OkGo callback parses
 * the JSON into DoctorDetailsBean and writes the avatar, name, title, up to three specialty
 * labels, hospital, department, a joined specialty line, visiting time and place, and the
 * experience text. The callback writes straight into the injected fields, so binding has to finish
 * before the request is sent.
 */
package com.melbemex.aitangyi.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.CircleImageView;
import com.melbemex.aitangyi.R;
import com.melbemex.aitangyi.bean.DoctorDetailsBean;
import com.melbemex.aitangyi.util.GsonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DoctorDetailsActivity extends BaseActivity {
    @InjectView(R.id.civ_doctor_head)
    CircleImageView civDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_job)
    TextView tvJob;
    @InjectView(R.id.tv_lable_one)
    TextView tvLableOne;
    @InjectView(R.id.tv_lable_two)
    TextView tvLableTwo;
    @InjectView(R.id.tv_lable_three)
    TextView tvLableThree;
    @InjectView(R.id.tv_hostipal)
    TextView tvHostipal;
    @InjectView(R.id.tv_department)
    TextView tvDepartment;
    @InjectView(R.id.tv_goods)
    TextView tvGoods;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_doctor_experience)
    TextView tvDoctorExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because the injector looks views up
        // in the inflated layout. init comes last because its callback uses the bound fields.
        setContentView(R.layout.activity_doctor_details);
        ButterKnife.inject(this);
        statuBar();
        init();
    }

    private void init() {
        setBackView();
        setTitle("好医生");
        doctorDetails();
    }

    /**
     * 医生详情
     */
    public void doctorDetails(){

        // The doctor id is read from the "id" extra. If the launcher did not set it, 0 is sent.
        int id = getIntent().getIntExtra("id",0);

        // tag(this) attaches the activity as the request's tag, which OkGo uses to group requests
        // for later lookup or cancellation.
        OkGo.get("https://api.health-service.example/doctor/admin.php/api/d_details").tag(this)
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("details",s);
                        DoctorDetailsBean detailsBean = GsonUtil.parseJsonWithGson(s,DoctorDetailsBean.class);

                        // Picasso loads the avatar URL asynchronously into the circular image
                        // view.
                        Picasso.with(DoctorDetailsActivity.this)
                                .load(detailsBean.getDoctors().getHeadpic())
                                .into(civDoctorHead );

                        tvDoctorName.setText(detailsBean.getDoctors().getUsername());
                        tvJob.setText(detailsBean.getDoctors().getTitle());
                        // The branches fill as many of the three label views as goods has entries,
                        // in list order. With 5 entries the first three are shown. With 2 entries
                        // only labels one and two are set. With 0 entries none are touched and
                        // they keep their layout text.
                        if(detailsBean.getDoctors().getGoods().size()>2) {
                            tvLableOne.setText(detailsBean.getDoctors().getGoods().get(0));
                            tvLableTwo.setText(detailsBean.getDoctors().getGoods().get(1));
                            tvLableThree.setText(detailsBean.getDoctors().getGoods().get(2));
                        }else if(detailsBean.getDoctors().getGoods().size()>1){
                            tvLableOne.setText(detailsBean.getDoctors().getGoods().get(0));
                            tvLableTwo.setText(detailsBean.getDoctors().getGoods().get(1));
                        }else if(detailsBean.getDoctors().getGoods().size()>0){
                            tvLableOne.setText(detailsBean.getDoctors().getGoods().get(0));
                        }
                        tvHostipal.setText(detailsBean.getDoctors().getHospital());
                        tvDepartment.setText(detailsBean.getDoctors().getDepartment());
                        // Every entry is followed by " · ", which is three characters. For
                        // ["A","B"] this builds "A · B · ", and cutting the last 3 gives "A · B".
                        // An empty list leaves "" and it is shown as is.
                        String goods = "";
                        List<String> goodslist = detailsBean.getDoctors().getGoods();
                        for(int i=0;i<goodslist.size();i++){
                            goods += goodslist.get(i) + " · ";
                        }
                        // strip the trailing separator
                        tvGoods.setText(goods.length()>=3 ? goods.substring(0,goods.length()-3) : goods);
                        // The visiting time and place get fixed label prefixes before display.
                        tvTime.setText("出诊时间："+detailsBean.getDoctors().getAtime());
                        tvAddress.setText("出诊地点："+detailsBean.getDoctors().getAddress());
                        tvDoctorExperience.setText(detailsBean.getDoctors().getContent());

                    }
                });

    }
}
