/*
 * Lists the receiving bank accounts fetched from the payment API and hands the tapped one back to
 * the screen that opened it. Every onResume shows a progress dialog and sends a
 * PaymentBankListRequest. On success the result replaces bankList and a new adapter is built over
 * that same list, so a tapped row's position indexes the entry it displays. On failure only the
 * dialog is dismissed, and the previous list, empty on the first load, stays on screen. The chosen
 * entry is returned with RESULT_OK under SELECTED_BANK_KEY.
 */
package com.cyrotec.app.mass.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.PaymentApi;
import com.cyrotec.app.mass.pay.apiEntity.YmtPaymentBankInfoEntity;
import com.cyrotec.app.mass.pay.manager.PaymentManager;

import org.apache.http.Header;

import java.util.ArrayList;

@PageName(a = "一亩田收款账号|一亩田收款账号页面")
@PageID(a = "page_ymt_collect_bank")
public class EwalletYmtBankListActivity extends YMTPayActivity {


	private ListView bankListView;
	ArrayList<YmtPaymentBankInfoEntity> bankList;
	private YmtBankListAdapter bankListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts empty, so the list has no rows to tap until the accounts have loaded.
		bankList = new ArrayList<YmtPaymentBankInfoEntity>();

		setContentView(R.layout.activity_ymt_receiving_bank_list);

		setTitleText(PayApp.getContext().getString(R.string.ymt_receiving_bank_title));
		bankListView = (ListView)findViewById(R.id.lv_ymt_receiving_bank);
		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent();
				// The tapped entry travels as a Parcelable extra; the caller reads it with
				// SELECTED_BANK_KEY.
				intent.putExtra(SELECTED_BANK_KEY, bankList.get(i));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A progress dialog is shown on every resume, including a return from another screen,
		// until the accounts have loaded.
		showProgressDialog();
		api.fetch(new PaymentApi.PaymentBankListRequest(), new APICallback() {
			@Override
			public void completedResponse(IAPIRequest request, IAPIResponse response) {
				dismissProgressDialog();
				// The response is cast to PaymentBankListResponse and its result to an ArrayList.
				// The activity field and the adapter then share this one list, which keeps the
				// click handler's index in step with the rows.
				bankList = (ArrayList<YmtPaymentBankInfoEntity>) ((PaymentApi.PaymentBankListResponse) response).getResult();
				// A fresh adapter is set on every successful fetch instead of refreshing the old
				// one, so each resume rebuilds the rows from scratch.
				bankListView.setAdapter(bankListAdapter = new YmtBankListAdapter(bankList));
			}

			@Override
			public void failedResponse(int reason, String message, Header[] headers) {
				// The old list and adapter are left untouched, so rows loaded earlier can still be
				// tapped after a failed refresh.
				dismissProgressDialog();
			}
		});
	}

	public static Intent getIntent2Me(Context context) {
		return a(EwalletYmtBankListActivity.class);
	}

	/**
	 * Keeps its own reference to the list it was built with. A null list gives zero rows, and
	 * getItem returns null.
	 */
	private class YmtBankListAdapter extends BaseAdapter {
		private ArrayList<YmtPaymentBankInfoEntity> bankList;
		/**
		 * A scratch slot that each getView call overwrites; the lasting copy of each holder is the
		 * row's tag.
		 */
		private ViewHolder holder;

		public YmtBankListAdapter(ArrayList<YmtPaymentBankInfoEntity> bankList) {
			this.bankList = bankList;
		}

		@Override
		public int getCount() {
			return bankList == null ? 0 : bankList.size();
		}

		@Override
		public Object getItem(int position) {
			return bankList == null ? null : bankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			YmtPaymentBankInfoEntity bankInfo = bankList.get(position);
			// Only a brand-new row is inflated and gets its views looked up; a recycled row takes
			// its holder back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ymt_receiving_bank, parent, false);
				holder = new ViewHolder();
				holder.icon = convertView.findViewById(R.id.iv_bank_icon);
				holder.name = convertView.findViewById(R.id.tv_bank_name);
				holder.number = convertView.findViewById(R.id.tv_bank_card_no);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon is chosen by PaymentManager from the bank name, so two accounts at the same
			// bank show the same icon.
			holder.icon.setImageResource(PaymentManager.getInstance().getBankIconRes(bankInfo.getBank_name()));
			holder.name.setText(bankInfo.getBank_name());
			holder.number.setText(bankInfo.getBank_account());
			return convertView;
		}

		private class ViewHolder {
			public ImageView icon;
			public TextView name;
			public TextView number;
		}
	}

	/**
	 * The caller reads the returned entry from the result intent with this key, as a Parcelable
	 * extra.
	 */
	public static final String SELECTED_BANK_KEY = "selected_bank";
}
