package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import image.ImageLoader;

/**
 * The class certificate, a toolbox tool (type 8). BoxFragment hands it the tool ("box"), the class
 * ("classbean") and the tool's name ("moduleName"); the certificate is fetched from the tool's
 * URL with class_id and tool_id, like the other class tools. Its fields are shown in the views
 * named after them: bianhao, branch_name, subject_name, class_time, start_time, end_time,
 * certificate_time, and the certificate image in iv_zhengshu.
 */
public class CertificateActivity extends BaseActivity {

    public static final String[] FIELDS = {"bianhao", "branch_name", "subject_name", "class_time",
            "start_time", "end_time", "certificate_time"};
    public static final int[] FIELD_VIEWS = {R.id.bianhao, R.id.branch_name, R.id.subject_name,
            R.id.class_time, R.id.start_time, R.id.end_time, R.id.certificate_time};

    public JBoxBean.BoxBean box;
    public ClazzBean clazz;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initViewData() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRetrievingData();
    }

    @Override
    public void initRetrievingData() {
        NetworkClient.getInstance().postWithSignature(0,
                RequestFactory.classToolRequest(box.tool_url, clazz.id, box.id), this);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    /**
     * Answer: {status: 1, message, certificate: {bianhao, branch_name, …, image}}; a class without
     * a certificate yet gets the no-data hint.
     */
    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        try {
            JSONObject certificate = new JSONObject(response.result).optJSONObject("certificate");
            if (certificate == null) {
                showNoData();
                return;
            }
            dismissDataOrNet();
            for (int i = 0; i < FIELDS.length; i++) {
                ((TextView) findViewById(FIELD_VIEWS[i])).setText(certificate.optString(FIELDS[i]));
            }
            ImageLoader.loadImage(certificate.optString("image"), (ImageView) findViewById(R.id.iv_zhengshu));
        } catch (JSONException e) {
            showDataOrNet(4);
        }
    }
}
