/*
 * Defines one paged call for review history. The request carries a category filter, a start
 * offset, a page size, and the supply and customer ids. The response returns counts per review
 * category, a star rating, a total cost figure and the page of TradingHistoryItemEntity items.
 * Unlike the payment requests, it extends YmtRequest directly.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.pay.apiEntity.TradingHistoryItemEntity;

import java.util.ArrayList;

public class EvaluationApi {
    public static class TradingHistoryResponse extends YmtResponse {
        public int all_count;   //全部评价数
        public int bad_count;   //差评数
        public int good_count;  //好评数
        public int normal_count;    //中评数
        public int media_count; //带图片的
        public float star;  //好评率
        public long total_cost; //交易总金额
        public ArrayList<TradingHistoryItemEntity> result;
    }

    @Post("uc/credit/user_comment/app_order_list.json")
    public static class TradingHistoryRequest extends YmtRequest<TradingHistoryResponse> {
        private int category;
        private int start;
        private int size;
        private long supply_id;
        private long customer_id;

        /**
         * Category codes pair with the response counts: 0 all_count, 1 good_count, 2 normal_count,
         * 3 bad_count, 4 media_count.
         */
        public static final int CATEGORY_ALL = 0;
        public static final int CATEGORY_GOOD = 1;
        public static final int CATEGORY_MIDDLE = 2;
        public static final int CATEGORY_BAD = 3;
        public static final int CATEGORY_PIC = 4;

        /**
         * supply_id comes first and customer_id last, both long, so swapping them still compiles.
         */
        public TradingHistoryRequest(long supply_id, int category, int start, int size, long customer_id) {
            this.category = category;
            this.start = start;
            this.size = size;
            this.supply_id = supply_id;
            this.customer_id = customer_id;
        }
    }
}
