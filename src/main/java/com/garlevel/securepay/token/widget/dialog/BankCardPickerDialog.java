/*
 * Builds a dialog that lists the bound cards from CardStore, then one last row for paying with a
 * new card, above a cancel button. The dialog lays its views out in code, with no layout resource.
 * Row taps go to a CardItemClickListener and the button to a CancelClickListener, each given this
 * dialog. The adapter and selectListener fields are package-visible, so classes in this package
 * can reach them through the dialog.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.CardStore;
import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.util.AppUtils;

import java.util.List;
import java.util.Locale;

/**
 * The card picker of the pay dialog: the bound cards, then a row to pay with a new card.
 */
public class BankCardPickerDialog extends Dialog {
    /**
     * Its getCard turns a tapped position into a bound card, or null for the new-card row.
     */
    final CardAdapter adapter;
    final CardSelectListener selectListener;

    public BankCardPickerDialog(Context context, CardSelectListener selectListener) {
        super(context, android.R.style.Theme_Dialog);
        AppUtils.setupDialog(this);
        this.selectListener = selectListener;
        // The adapter keeps the list it is given, and nothing here refreshes it while the dialog
        // is open.
        this.adapter = new CardAdapter(CardStore.getBankCards());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CardItemClickListener(this));
        layout.addView(list);
        Button cancel = new Button(context);
        cancel.setText(StringIds.cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        layout.addView(cancel);
        setContentView(layout);
    }

    /**
     * The bound cards, and after them the new-card row, whose card is null.
     */
    static final class CardAdapter extends BaseAdapter {
        private final List<BankCard> cards;

        CardAdapter(List<BankCard> cards) {
            this.cards = cards;
        }

        /**
         * Any position past the bound cards gives null. With 2 cards, positions 0 and 1 are cards
         * and position 2 is the new-card row.
         */
        BankCard getCard(int position) {
            return position < cards.size() ? cards.get(position) : null;
        }

        @Override
        public int getCount() {
            // One more than the number of cards, for the new-card row; with no bound cards the
            // list shows only that row.
            return cards.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getCard(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a plain TextView, so a recycled view can be cast back and reused.
            // Padding and text are set again each time because a reused row may have shown another
            // card.
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            int padding = AppUtils.dipToPx(parent.getContext(), 14);
            row.setPadding(padding, padding, padding, padding);
            BankCard card = getCard(position);
            // A null card marks the new-card row. Other rows fill StringIds.cardInfoFormat with
            // the card type name, the bank name and AppUtils.getCardTail of the card number.
            row.setText(card == null ? "使用新卡支付" : String.format(Locale.getDefault(), StringIds.cardInfoFormat,
                    card.getCardTypeName(), card.getBankName(), AppUtils.getCardTail(card.getCardNo())));
            return row;
        }
    }
}
