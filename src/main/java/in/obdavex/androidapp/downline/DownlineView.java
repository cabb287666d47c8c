/*
 * Screen operations that DownlinePresenter calls; DownlineActivity implements them.
 */
package in.obdavex.androidapp.downline;

import java.util.List;

public interface DownlineView {
    void showMembers(List<DownlineMember> data);
    void showErrorDialog();
    void showInfoToast();
    void showErrorToast();
}
