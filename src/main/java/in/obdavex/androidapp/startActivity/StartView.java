/*
 * Navigation and alert calls that the start presenter makes on its screen.
 */
package in.obdavex.androidapp.startActivity;

public interface StartView {

    void openLogin();
    void openSms();
    void showNoInternetAlert();
}
