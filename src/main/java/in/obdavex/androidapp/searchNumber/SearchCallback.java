/*
 * Callbacks through which a finished search reports its results, an alert, or a connection
 * failure.
 */
package in.obdavex.androidapp.searchNumber;

import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public interface SearchCallback {
    void showAlert(SearchResponse response);
    void showResults(List<RechargeHistoryItem> rechargeHistoryItemList);
    void showNoConnection();
}
