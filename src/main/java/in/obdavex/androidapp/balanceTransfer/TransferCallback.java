/*
 * Results the transfer tasks report back; TransferPresenter implements it and forwards each result
 * to its TransferView.
 */
package in.obdavex.androidapp.balanceTransfer;

import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.List;

public interface TransferCallback {
    void onResponse(String result);

    void onRecentTransactions(List<NoticeItem> recentItems);

    void onFailure(String result);

    void onDownlineLoaded(List<DownlineMember> members);
}
