/*
 * Events the start screen reports to its presenter: button taps, leaving the screen, and a missing
 * network.
 */
package in.obdavex.androidapp.startActivity;

public interface StartPresenter {

    void onLoginClicked();
    void onSmsClicked();
    void onExitRequested();
    void onNoInternet();

}
