/*
 * Screen operations TicketPresenter calls, supplied by TicketReportActivity.
 */
package in.obdavex.androidapp.ticketReport;

import java.util.List;

public interface TicketView {
    void showTickets(List<TicketItem> tickets);
    void showFailureDialog();
    void showNoInternetToast();
}
