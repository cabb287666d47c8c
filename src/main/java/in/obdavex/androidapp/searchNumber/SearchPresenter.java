/*
 * Sits between the search screen and the background task. It reads the number from the view,
 * starts a task with itself as listener, and forwards each outcome back to the view. Its only
 * state is the view reference.
 */
package in.obdavex.androidapp.searchNumber;

import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public class SearchPresenter implements SearchCallback {

    SearchNumberView view;
    public SearchPresenter(SearchNumberView view) {
        this.view=view;
    }

    public void onEmptyMobileNo(){
        view.showMobileNoError();
    }

    @Override
    public void showAlert(SearchResponse response) {
        view.showAlert(response);
    }

    @Override
    public void showResults(List<RechargeHistoryItem> rechargeHistoryItemList) {
        // The whole list is handed to the view once per item.
        for(RechargeHistoryItem item:rechargeHistoryItemList){
            view.showResults(rechargeHistoryItemList);
        }
    }

    /**
     * Each call builds a fresh task, since an AsyncTask instance can execute only once; the
     * listener is set before execute so that onPostExecute has somewhere to deliver.
     */
    public void search(){
        String number=view.getMobileNo();
        SearchTask task=new SearchTask();
        task.listener=this;
        task.execute(number);
    }

    @Override
    public void showNoConnection(){
        view.showToast();
    }

}
