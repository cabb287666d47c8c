/*
 * Callbacks that the balance and notification tasks use to report parsed server results.
 */
package in.obdavex.androidapp.main;

import in.obdavex.androidapp.model.BalanceResponse;

public interface BalanceView {
    void onBalance(BalanceResponse response);
    void onError(String response);
    void onMessage(MessageResponse response);
    void login();
}
