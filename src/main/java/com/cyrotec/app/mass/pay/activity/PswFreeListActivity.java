/*
 * Lists the user's password-free payment agreements in a RecyclerView and fetches them from the
 * server each time the screen resumes. onCreate builds the RecyclerView with a linear layout and
 * an adapter, and hands the adapter the activity's entities list. loadData clears and refills that
 * same list from the response, then calls notifyDataSetChanged. An empty result hides the list and
 * shows the empty-state text, and a network failure shows a toast.
 */
package com.cyrotec.app.mass.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.adapter.PswFreeListAdapter;
import com.cyrotec.app.mass.pay.api.PayPswApi;
import com.cyrotec.app.mass.pay.apiEntity.PswFreeEntity;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;

@PageInfo(business = "tianbei", owner = "王小明", pageName = "田贝-免密支付列表", pageSubtitle = "")
public class PswFreeListActivity extends YMTPayActivity {
	PswFreeListAdapter adapter;
	LinearLayoutManager layoutManager;

	/**
	 * Initialised at declaration so initViews can give it to the adapter before any data arrives;
	 * loadData later changes this same instance rather than replacing it.
	 */
	ArrayList<PswFreeEntity> entities = new ArrayList<>();
    RecyclerView recyclerView;
    TextView emptyView;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_psw_free_layout);
		initViews();
	}

    private void initViews() {
        setTitleText("免密支付");
        recyclerView = findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PswFreeListAdapter(this, layoutManager);
        recyclerView.setAdapter(adapter);
        // At this point the list is still empty; it is filled only when the first response
        // arrives.
        adapter.updateData(entities);
        emptyView = (TextView) findViewById(R.id.tv_empty);
    }

    private void loadData() {
        showProgressDialog();
        long client_time = System.currentTimeMillis();

        // client_time is the current epoch milliseconds, sent in the query string next to
        // app_key=0.
        api.fetch(new PayPswApi.PswFreeListRequest(), "ymtpay_paycorex/account_payment_agreement_list?app_key=0&client_time=" + client_time, new APICallback<PayPswApi.PswFreeListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse rawJson) {
                handleListResponse(request, (PayPswApi.PswFreeListResponse) rawJson);
            }

            public void handleListResponse(IAPIRequest request, PayPswApi.PswFreeListResponse rawJson) {
                dismissProgressDialog();
                // On a status error or a missing data object, the current list and view visibility
                // are left unchanged.
                if (!rawJson.isStatusError() && rawJson.data != null) {
                    // Clearing first makes a reload replace the old items instead of appending to
                    // them, and a null agreements field leaves the list empty.
                    entities.clear();
                    if(rawJson.data.agreements != null) {
	                    entities.addAll(rawJson.data.agreements);
                    }
                    adapter.notifyDataSetChanged();
                    // 无免密支付数据
                    if (entities.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failedResponse(int reason, String message, Header[] headers) {
                super.failedResponse(reason, message, headers);
                dismissProgressDialog();
                ToastUtil.a("服务暂不可用");
            }
        });
    }

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refetches the list every time the screen returns to
		// the foreground, for example after a screen opened on top of it finishes.
		loadData();
	}
}
