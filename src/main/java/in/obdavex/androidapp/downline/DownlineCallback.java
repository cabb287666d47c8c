/*
 * Lets DownlineFetcher return either the parsed member list or the raw reply text.
 */
package in.obdavex.androidapp.downline;

import java.util.List;

public interface DownlineCallback {
    void onMembersLoaded(List<DownlineMember> data);
    void onRawResponse(String response);
}
