/*
 * Maps each start-screen event straight onto one view call and holds only the view given to its
 * constructor. The exit event has no effect.
 */
package in.obdavex.androidapp.startActivity;

public class StartPresenterImpl implements StartPresenter {

    private StartView view;
    public StartPresenterImpl(StartView view){
        this.view=view;
    }

    @Override
    public void onLoginClicked() {
        view.openLogin();
    }

    @Override
    public void onSmsClicked() {
        view.openSms();
    }

    @Override
    public void onExitRequested() {
        // Nothing happens on exit.
    }

    @Override
    public void onNoInternet() {
        view.showNoInternetAlert();
    }
}
