package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.YMTPayActivity;
import com.cyrotec.app.mass.pay.apiEntity.PaymentBankInfoSumaryEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists the bank accounts and returns the one the user taps to the caller with RESULT_OK.
 */
@PageName(a = "一亩田收款账号|一亩田收款账号页面")
@PageID(a = "page_ymt_collect_bank")
public class EwalletYmtBankListActivity extends YMTPayActivity {


	private ListView bankListView;
	ArrayList<PaymentBankInfoSumaryEntity> bankList;
	private YmtBankListAdapter bankListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts empty, so the list has no rows to tap until it is filled.
		bankList = new ArrayList<PaymentBankInfoSumaryEntity>();

		setContentView(R.layout.activity_ymt_receiving_bank_list);

		setTitleText(PayApp.getContext().getString(R.string.ymt_receiving_bank_title));
		bankListView = (ListView)findViewById(R.id.lv_ymt_receiving_bank);
		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent();
				// The tapped entry is cast to Serializable so it can travel as an intent extra;
				// the caller reads it with SELECTED_BANK_KEY.
				intent.putExtra(SELECTED_BANK_KEY, (Serializable) bankList.get(i));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A progress dialog is shown on every resume, including a return from another screen.
		showProgressDialog();
	}

	public static Intent getIntent2Me(Context context) {
		return a(EwalletYmtBankListActivity.class);
	}

	private class YmtBankListAdapter extends BaseAdapter {
		private ArrayList<PaymentBankInfoSumaryEntity> bankList;
		private ViewHolder holder;

		public YmtBankListAdapter(ArrayList<PaymentBankInfoSumaryEntity> bankList) {
			this.bankList = bankList;
		}

		@Override
		public int getCount() {
			return bankList == null ? 0 : bankList.size();
		}

		@Override
		public Object getItem(int position) {
			// Guards only against a null list; a position past the end still throws.
			return bankList == null ? null : bankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PaymentBankInfoSumaryEntity bankInfo = bankList.get(position);

			// Returns the recycled view unchanged, so when no view is recycled this is null and
			// bankInfo is not shown.
			return convertView;
		}

		private class ViewHolder {
			public ImageView icon;
			public TextView name;
			public TextView number;
		}
	}

	public static final String SELECTED_BANK_KEY = "selected_bank";
}
