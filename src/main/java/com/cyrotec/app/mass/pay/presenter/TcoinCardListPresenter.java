/*
 * Pages a card list from the tcoin_card_list endpoint into one shared list and gives the view that
 * whole list after each page arrives. loadCards sets the offset and the paging flag, shows a
 * progress dialog and sends the request. The callback appends the page, updates hasMore and calls
 * onRefresh. A reload clears the list and, when its first page has cards, puts a header item with
 * the totals at index 0; detachView clears the view so later callbacks stop reaching it.
 */
package com.cyrotec.app.mass.pay.presenter;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.AccountDetailsApi;
import com.cyrotec.app.mass.pay.viewItem.TcoinCardListHeaderViewItem;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class TcoinCardListPresenter {

    private static final int PAGE_SIZE = 10;

    public interface IView extends IYmtBaseView {
        void onRefresh(List list);
    }

    IView view;

    /**
     * Untyped list that mixes the header item with the card entries of every page, and is the same
     * list passed to onRefresh.
     */
    ArrayList cards = new ArrayList();

    boolean hasMore = true;
    private int offset;

    public TcoinCardListPresenter(IView view) {
        this.view = view;
    }

    public void loadCards(final boolean reload) {
        if (reload) {
            hasMore = true;
            cards.clear();
        }

        if (reload) {
            offset = 0;
        } else {
            // The offset is the list size minus one, which leaves out the header item: a header
            // plus 10 cards gives size 11 and offset 10. With fewer than two items the offset
            // stays 0.
            if (cards.size() < 2) {
                offset = 0;
            } else {
                offset = cards.size() - 1;
            }
        }

        // The offset is set before this check, but once the last page is in, a non-reload call
        // returns here without a dialog or a request.
        if (!hasMore) {
            return;
        }

        DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());

        // The same timestamp goes into the request object and into the client_time query
        // parameter.
        long time=System.currentTimeMillis();
        APIFactory.getApiInstance(view).fetch(new AccountDetailsApi.TcoinCardsListRequest(offset, PAGE_SIZE,time),
                "ymtpay_tcoin/tcoin_card_list?client_time=" +time + "&app_key=0", new APICallback<AccountDetailsApi.TcoinCardsListResponse>() {
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        handleResponse(iapiRequest, (AccountDetailsApi.TcoinCardsListResponse) iapiResponse);
                    }

                    public void handleResponse(IAPIRequest iapiRequest, AccountDetailsApi.TcoinCardsListResponse tcoinCardsListResponse) {
                        DialogHelper.dismissDialog();
                        // A status error or a detached view drops the page, so cards and hasMore
                        // keep their values.
                        if (!tcoinCardsListResponse.isStatusError() && view != null) {
                            if (reload && tcoinCardsListResponse.data.card_list != null && tcoinCardsListResponse.data.card_list.size() > 0) {
                                TcoinCardListHeaderViewItem tcoinCardListHeaderViewItem = new TcoinCardListHeaderViewItem();
                                tcoinCardListHeaderViewItem.total_balance = tcoinCardsListResponse.data.total_balance;
                                tcoinCardListHeaderViewItem.total_cnt = tcoinCardsListResponse.data.total_cnt;

                                cards.add(tcoinCardListHeaderViewItem);
                            }
                            // A page of 7 cards, for example, is under PAGE_SIZE of 10 and is
                            // taken as the last page; only a reload sets hasMore true again.
                            if (tcoinCardsListResponse.data.card_list == null || tcoinCardsListResponse.data.card_list.size() < PAGE_SIZE) {
                                hasMore = false;
                            }
                            if (tcoinCardsListResponse.data.card_list != null)
                                cards.addAll(tcoinCardsListResponse.data.card_list);
                            view.onRefresh(cards);
                        }
                    }

                    @Override
                    public void failedResponse(int i, String s, Header[] headers) {
                        // On failure only the dialog and a message are handled, so cards, hasMore
                        // and offset are unchanged and the same page can be requested again.
                        super.failedResponse(i, s, headers);
                        DialogHelper.dismissDialog();
                        if (view != null) {
                            view.showUserMsg("服务暂不可用，请稍后重试");
                        }
                    }
                });
    }

    public void detachView() {
        view = null;
    }
}
