/*
 * Sits between DownlineView and DownlineFetcher. It starts a fetch, passes a parsed list to
 * showMembers, and turns an unusable reply or an offline state into a toast.
 */
package in.obdavex.androidapp.downline;

import java.util.List;

public class DownlinePresenter implements DownlineCallback {

    DownlineView view;
    public DownlinePresenter(DownlineView view){
        this.view = view;
    }

    public void loadDownline(){
        // A new fetcher is built for every load, since an AsyncTask can run only once.
        DownlineFetcher fetcher = new DownlineFetcher();
        fetcher.listener = this;
        fetcher.execute();
    }


    @Override
    public void onRawResponse(String response) {
        // The raw text is not shown; the user sees only the general "data unavailable" message.
        view.showErrorToast();

    }

    @Override
    public void onMembersLoaded(List<DownlineMember> data) {
        for (DownlineMember member:data) {
            if(data.contains("Invalid user") || data.contains("No record found")){
                view.showErrorDialog();
            }else{
                try {
                    view.showMembers(data);
                } catch (Exception e) {
                    // If building the list fails, the error dialog is shown instead.
                    view.showErrorDialog();
                }
            }
        }
    }

    public void onOffline(){
        view.showInfoToast();
    }
}
