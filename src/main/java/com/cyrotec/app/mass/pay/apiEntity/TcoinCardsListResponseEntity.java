/*
 * Response carrying a list of card view items plus a total balance and a total count.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import com.cyrotec.app.mass.pay.viewItem.TcoinCardListViewItem;

import java.util.ArrayList;

public class TcoinCardsListResponseEntity {
    public ArrayList<TcoinCardListViewItem> card_list;
    public long total_balance;
    public int total_cnt;
}
