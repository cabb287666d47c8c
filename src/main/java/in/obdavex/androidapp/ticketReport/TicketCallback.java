/*
 * Receives the loaded tickets, or null when the fetch or the parse did not succeed.
 */
package in.obdavex.androidapp.ticketReport;

import java.util.List;

public interface TicketCallback {
    void onTicketsLoaded(List<TicketItem> tickets);
}
