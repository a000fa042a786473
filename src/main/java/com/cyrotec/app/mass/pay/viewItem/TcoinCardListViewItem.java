/*
 * Fills one row of the card list from its public fields. The face value and balance are formatted
 * as two-decimal amounts, while the category description, expiry and card number are copied as
 * they are, and status picks the look. Only status 1100 shows the enabled container with dark
 * text. Every other value greys the text, shows the disabled container and writes status_text.
 */
package com.cyrotec.app.mass.pay.viewItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.ViewHolderUtil;

import java.text.NumberFormat;

/**
 * 普通卖家卖卡列表
 *
 */
public class TcoinCardListViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    public String card_no;/*： '卡密密码',*/
    public String expired_at /*：'-', 有效期*/;
    public long balance /*：0, 知识币余额，单位：分*/;
    public long facevalue /*：0, 知识币面值，单位：分*/;
    public String allow_trans_cat_desc /*：'', 可交易类别描述*/;
    public String status_text /*：''，状态说明*/;
    public int status;/*'0：无效，1100：发布中，2100：已售', 知识币卡密状态*/

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_item_tcoin_card_list,null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tvCardName = ViewHolderUtil.get(view,R.id.tv_card_name);/*卡密名字*/
        TextView tvTotalBalance = ViewHolderUtil.get(view,R.id.tv_total_banlance);/*面额*/
        ImageView ivDashLine = ViewHolderUtil.get(view,R.id.iv_dash_line);/*虚线*/
        TextView tvBalance = ViewHolderUtil.get(view,R.id.tv_balance);/*可用余额 或 已售金额*/
        TextView tvStatusText = ViewHolderUtil.get(view,R.id.tv_status_text);/*状态说明信息*/
        TextView tvExpireDate = ViewHolderUtil.get(view,R.id.tv_expire_date);/*过期信息*/
        TextView tvCardNo = ViewHolderUtil.get(view,R.id.tv_card_no);/*卡号*/

        //状态
        View llUnable = ViewHolderUtil.get(view,R.id.ll_unable);/*不可售状态下的数据容器*/
        View llEnable= ViewHolderUtil.get(view,R.id.ll_enable);/*可售状态下的数据容器*/

        tvCardName.setText(this.allow_trans_cat_desc);
        // Uses the same two-place format as the header row, so a face value of 5000 becomes
        // (50.00面额) and a balance of 1999 becomes 19.99.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        tvTotalBalance.setText("("+ nf.format(facevalue/100.0)+"面额"+")");
        tvBalance.setText(nf.format(this.balance/100.0));
        tvExpireDate.setText(expired_at);
        tvCardNo.setText(card_no);

        // Any status other than 1100, including 0, 2100 and unknown codes, takes the else branch.
        if(status == 1100){
            // Colours are opaque ARGB ints. The enabled state uses two shades of grey for primary
            // and secondary text, and the disabled state uses one lighter grey for all four
            // labels.
            tvCardName.setTextColor(0xFF666666);
            tvTotalBalance.setTextColor(0xFF666666);
            tvExpireDate.setTextColor(0xFF999999);
            tvCardNo.setTextColor(0xFF999999);
            llUnable.setVisibility(View.GONE);
            llEnable.setVisibility(View.VISIBLE);
        }else{
            tvCardName.setTextColor(0xFFCFCFCF);
            tvTotalBalance.setTextColor(0xFFCFCFCF);
            tvExpireDate.setTextColor(0xFFCFCFCF);
            tvCardNo.setTextColor(0xFFCFCFCF);
            llUnable.setVisibility(View.VISIBLE);
            // status_text is only written here, so when status is 1100 this label keeps whatever
            // text the view held before.
            tvStatusText.setText(status_text);
            llEnable.setVisibility(View.GONE);
        }
    }
}
