/*
 * Connects the form to the network task. submitUser reads every field from the view, starts a
 * fresh task with itself as the callback, and adds the stored session user name and password. The
 * task's replies arrive here on the main thread and are passed on to the view as a success or
 * error dialog. reset only asks the view to clear itself.
 */
package in.obdavex.androidapp.userActivation;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.model.PasswordChangeResponse;

public class UserActivationPresenter implements UserActivationCallback {

    UserActivationView view;

    public UserActivationPresenter(UserActivationView view){
        this.view = view;
    }

    public void submitUser(){
        String name = view.getName();
        String address = view.getAddress();
        String number = view.getMobileNumber();
        String pin = view.getPin();
        // A new task is made for every submission, because an AsyncTask instance can run only
        // once.
        UserActivationTask task = new UserActivationTask();
        task.callback = this;
        // The order must match the indices sendRequest reads: name, address, number, user name,
        // password, pin.
        task.execute(name,address, number, SessionStore.userName,SessionStore.password, pin);
    }

    public void reset(){
        view.clearFields();
    }

    @Override
    public void onSuccess(PasswordChangeResponse response) {

        String message = response.getStatus();
        if(message.contains("Notification add Successfully") || message != null){
            view.showSuccess(message);
        }else if(message.contains("Invalid user")){
            view.showFailure(response);
        }

    }

    @Override
    public void onFailure(PasswordChangeResponse response) {
        // The reply goes straight to the view, which shows its status text in an error dialog.
        view.showFailure(response);
    }
}
