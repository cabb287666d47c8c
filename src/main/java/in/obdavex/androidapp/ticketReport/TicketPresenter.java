/*
 * Starts the ticket fetch with itself as the callback. It sends the view either the ticket list
 * or, when null arrives, the failure dialog. Being offline is reported separately, without any
 * request.
 */
package in.obdavex.androidapp.ticketReport;

import java.util.List;

public class TicketPresenter implements TicketCallback {
    TicketView view;

    public TicketPresenter(TicketView view) {
        this.view = view;
    }

    public void requestTickets() {
        TicketFetchTask task = new TicketFetchTask();
        task.callback = this;
        task.execute();
    }

    @Override
    public void onTicketsLoaded(List<TicketItem> tickets) {
        if (tickets == null) {

            view.showFailureDialog();
        } else {
            view.showTickets(tickets);
        }
    }

    public void onOffline() {
        view.showNoInternetToast();
    }
}
