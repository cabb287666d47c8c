/*
 * View side of the number search: what the presenter may display, and the trimmed mobile number it
 * reads before starting a request.
 */
package in.obdavex.androidapp.searchNumber;

import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public interface SearchNumberView {

    void showToast();
    void showAlert(SearchResponse response);
    void showResults(List<RechargeHistoryItem> rechargeHistoryItemList);
    void showMobileNoError();
    String getMobileNo();



}
