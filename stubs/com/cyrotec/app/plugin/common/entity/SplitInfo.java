package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of a payment split into phases (amounts in fen).
 */
public class SplitInfo implements Serializable {
    public long cur_price;
    public long current_min_amt;
    public long paid_amt;
    public long total_amt;
    public int max_phase;
    public int next_phase;
    public String hint_text;
    public String toast_text;
    public String split_payway;

    /** The amount typed, in yuan. */
    public void setCurrentPrice(String yuan) {
        cur_price = Math.round(Double.parseDouble(yuan.replace(",", "")) * 100);
    }
}
