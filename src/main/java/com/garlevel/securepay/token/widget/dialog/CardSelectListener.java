package com.garlevel.securepay.token.widget.dialog;

import com.garlevel.securepay.token.model.BankCard;

/**
 * Hears the card picker: a bound card picked, or a new card wanted (the row without a card).
 */
public interface CardSelectListener {

    void onAddCard();

    void onCardSelected(BankCard card);

    /**
     * Routes to onAddCard unless an implementation overrides it.
     */
    default void onNoCardSelected() {
        onAddCard();
    }
}
