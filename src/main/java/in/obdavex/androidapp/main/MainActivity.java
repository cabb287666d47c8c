/*
 * Runs the home screen: it shows the user's name, balance and a notification line, hides menu
 * buttons according to the user type, and forwards every button click to a MainPresenter. The
 * presenter answers through the MainView methods here, which mostly open another activity with a
 * Bundle holding the type field. On creation, network availability decides whether notifications
 * and balance are fetched or the offline message is shown. showBalanceDialog pops a dialog only
 * when the balance button has set balanceRequested, so a balance result that no button press asked
 * for shows no dialog.
 */
package in.obdavex.androidapp.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.addNotification.AddNotificationActivity;
import in.obdavex.androidapp.balanceReverse.BalanceReverseActivity;
import in.obdavex.androidapp.balanceTransfer.BalanceTransferActivity;
import in.obdavex.androidapp.balanceTransferReport.BalanceTransferReportActivity;
import in.obdavex.androidapp.changePassword.ChangePasswordActivity;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.dayReport.DayReportActivity;
import in.obdavex.androidapp.downline.DownlineActivity;
import in.obdavex.androidapp.help.HelpActivity;
import in.obdavex.androidapp.last10Report.Last10ReportActivity;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.purchaseReport.PurchaseReportActivity;
import in.obdavex.androidapp.rechargeActivity.RechargeActivity;
import in.obdavex.androidapp.searchNumber.SearchNumberActivity;
import in.obdavex.androidapp.statmentReport.StatementReportActivity;
import in.obdavex.androidapp.ticketReport.TicketReportActivity;
import in.obdavex.androidapp.userActivation.AddNewUserActivity;

public class MainActivity extends AppCompatActivity implements MainView {
    /**
     * The activity itself, used for intents, dialogs and toasts.
     */
    Context context = this;
    MainPresenter presenter;
    /**
     * Raised only when the balance button starts a fetch, and cleared by showBalanceDialog, so
     * each press shows at most one dialog.
     */
    boolean balanceRequested = false;
    /**
     * Checked both in onCreate and on every balance press, so connectivity is judged at the moment
     * of use.
     */
    NetworkUtils connectivityChecker = new NetworkUtils();
    /**
     * Passed under the key type to every activity opened from here; nothing in this class assigns
     * it.
     */
    String type;

    /**
     * notificationText and balanceText are written by presenter callbacks, so they have to be
     * assigned in onCreate before those callbacks arrive.
     */
    TextView notificationText;
    TextView userNameText;
    TextView balanceText;

    Button prepaidButton;
    Button postpaidButton;
    Button dthButton;
    Button dayReportButton;
    Button balanceTransferButton;
    Button activationButton;
    Button balanceReverseButton;
    Button last10ReportButton;
    Button searchNumberButton;
    Button balanceCheckButton;
    Button downlineButton;
    Button changePasswordButton;
    Button purchaseReportButton;
    Button balanceTransferReportButton;
    Button helpButton;
    Button logoutButton;
    Button addNotificationButton;
    Button ticketButton;
    Button statementReportButton;

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(Messages.appName);

    }

    /**
     * The three recharge screens share RechargeActivity; the buttonname extra (mobile, postpaid or
     * dth) tells it which kind to show.
     */
    @Override
    public void openPrepaidRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("buttonname", "mobile");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showBalanceDialog(String balance) {
        // The flag is cleared after every call, whether or not a dialog was shown.
        if (balanceRequested) {
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setCustomImage(R.mipmap.ic_launcher)
                    .setContentText("Your current balance is Rs." + balance)
                    .show();
        }
        balanceRequested = false;
    }

    @Override
    public void openPostpaidRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("buttonname", "postpaid");
        intent.putExtras(bundle);

        startActivity(intent);
    }


    @Override
    public void showNotification(String notification) {
        notificationText.setText(notification);
    }

    @Override
    public void openDthRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("buttonname", "dth");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Parses the text as a float and rounds it to a whole number, e.g. "1234.56" becomes 1235. A
     * string that is not a number makes parseFloat throw.
     */
    @Override
    public void updateBalance(String balance) {
        float balanceValue = Float.parseFloat(balance);
        String formattedBalanceValue = String.format("%.0f", balanceValue);
        balanceText.setText(formattedBalanceValue);
    }

    /**
     * This and the other open methods below follow the same pattern: they start the target
     * activity with only the type extra.
     */
    @Override
    public void openDayReport() {
        Intent intent = new Intent(context, DayReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openBalanceTransfer() {
        Intent intent = new Intent(context, BalanceTransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openBalanceReverse() {
        Intent intent = new Intent(context, BalanceReverseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openUserActivation() {
        Intent intent = new Intent(context, AddNewUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openSearchNumber() {
        Intent intent = new Intent(context, SearchNumberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDownline() {
        Intent intent = new Intent(context, DownlineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openChangePassword() {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openPurchaseReport() {
        Intent intent = new Intent(context, PurchaseReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens LoginActivity; the confirm button of confirmLogout reaches this through the presenter
     * and then finishes this activity.
     */
    @Override
    public void login() {
        Intent intent = new Intent(context, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openTicketReport() {
        Intent intent = new Intent(context, TicketReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openLast10Report() {
        Intent intent = new Intent(context, Last10ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openStatementReport() {
        Intent intent = new Intent(context, StatementReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openHelp() {
        Intent intent = new Intent(context, HelpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. A missing id gives null, and the
        // later setVisibility or setOnClickListener call on it would throw.
        setContentView(R.layout.activity_admin);
        setupActionBar();

        // The fetches start here, before notificationText and balanceText are assigned below, and
        // showNotification and updateBalance write to those two views.
        presenter = new MainPresenter(this);
        if (connectivityChecker.isNetworkAvailable(context)) {
            presenter.onNotificationsFetch();
            presenter.startBalanceTask();
        } else {
            presenter.onOffline();
        }
        notificationText = (TextView) findViewById(R.id.txtNotification);
        userNameText = (TextView) findViewById(R.id.textUserName);

        // The first values shown come from static state: the name stored at login and the balance
        // held in DateUtils.
        userNameText.setText(SessionStore.name);
        balanceText = (TextView) findViewById(R.id.textBalance);

        balanceText.setText(DateUtils.balance);
        // A TextView marquee scrolls only while the view is selected, so both lines are selected
        // here.
        balanceText.setSelected(true);
        notificationText.setSelected(true);
        // All button fields are assigned here, before any visibility or listener call uses them.
        prepaidButton = (Button) findViewById(R.id.btnPrepaid);
        postpaidButton = (Button) findViewById(R.id.btnPostpaid);
        dthButton = (Button) findViewById(R.id.btnDth);
        dayReportButton = (Button) findViewById(R.id.btnDayReport);
        balanceTransferButton = (Button) findViewById(R.id.btn_baltransfer);
        activationButton = (Button)findViewById(R.id.btnActivation);
        balanceReverseButton = (Button)findViewById(R.id.btnBalReverse);
        last10ReportButton = (Button) findViewById(R.id.btnLast10Report);
        searchNumberButton = (Button) findViewById(R.id.btnSearchNumber);
        balanceCheckButton = (Button) findViewById(R.id.btnBalanceCheck);
        downlineButton = (Button) findViewById(R.id.btnDownline);
        changePasswordButton = (Button) findViewById(R.id.btnChangePassword);
        purchaseReportButton = (Button) findViewById(R.id.btnPurchaseReport);
        balanceTransferReportButton = (Button) findViewById(R.id.btnBalanceTransferReport);
        helpButton = (Button) findViewById(R.id.btnHelp);
        logoutButton=(Button)findViewById(R.id.btnLogout);
        addNotificationButton=(Button)findViewById(R.id.btnAddNotification);
        ticketButton=(Button)findViewById(R.id.btnTicket);
        statementReportButton=(Button)findViewById(R.id.btnStatementReport);
        // Visibility depends on the user type saved at login, compared ignoring case. Retailer
        // hides six buttons, Distributor hides two and Owner hides two; any other type leaves
        // every button visible.
        if (SessionStore.userType.equalsIgnoreCase("Retailer")) {
            activationButton.setVisibility(View.GONE);
            balanceTransferButton.setVisibility(View.GONE);
            addNotificationButton.setVisibility(View.GONE);
            balanceReverseButton.setVisibility(View.GONE);
            downlineButton.setVisibility(View.GONE);
            balanceTransferReportButton.setVisibility(View.GONE);
        }
        // Both spellings of the distributor type are accepted.
        if (SessionStore.userType.equalsIgnoreCase("Distributor") || SessionStore.userType.equalsIgnoreCase("Distributer")) {
            addNotificationButton.setVisibility(View.GONE);
            last10ReportButton.setVisibility(View.GONE);
        }
        if (SessionStore.userType.equalsIgnoreCase("Owner")) {
            last10ReportButton.setVisibility(View.GONE);
            purchaseReportButton.setVisibility(View.GONE);
        }
        // Each listener only hands the click to the presenter, which decides what to do and
        // answers through a MainView method.
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onActivationRequested();
            }
        });
        prepaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPrepaidRequested();
            }
        });
        postpaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPostpaidRequested();
            }
        });
        dthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDthRequested();
            }
        });
        dayReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDayReportRequested();
            }
        });
        balanceTransferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBalanceTransferRequested();
            }
        });
        balanceReverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBalanceReverseRequested();
            }
        });
        // Hidden for Distributor and Owner users, so only the other types can reach this listener.
        last10ReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLast10ReportRequested();
            }
        });
        searchNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSearchNumberRequested();
            }
        });
        downlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onDownlineRequested();
            }
        });
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onChangePasswordRequested();
            }
        });
        purchaseReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPurchaseReportRequested();
            }
        });
        // Hidden for Retailer users, like the other transfer, reversal and downline buttons.
        balanceTransferReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBalanceTransferReportRequested();
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onHelpRequested();
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLogoutRequested();
            }
        });
        // Hidden for Retailer and Distributor users.
        addNotificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onAddNotificationRequested();
            }
        });
        ticketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onTicketRequested();
            }
        });

        statementReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onStatementReportRequested();
            }
        });
        // Network is checked again at click time. The flag is raised right after the fetch starts,
        // so the reply that arrives later shows the dialog.
        balanceCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectivityChecker.isNetworkAvailable(context)) {
                    presenter.onFetchBalance();
                    balanceRequested = true;
                } else {
                    presenter.onBalanceCheckOffline();
                }
            }
        });

    }

    @Override
    public void openBalanceTransferReport() {
        Intent intent = new Intent(context, BalanceTransferReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Cancel only closes the dialog. Confirm goes back to login through the presenter and finishes
     * this activity, so Back does not return to it.
     */
    @Override
    public void confirmLogout() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Confirm")
                .setContentText("Are you sure to exit?")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // finish runs right after the login screen is started, which removes this
                        // activity from the back stack.
                        presenter.login();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void openAddNotification() {
        Intent intent = new Intent(context, AddNotificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the same long message as showOffline, but uses the activity context.
     */
    @Override
    public void showBalanceCheckOffline() {
        Toast.makeText(context, "Internet connection is not available", Toast.LENGTH_LONG).show();
    }


    @Override
    public void showServerError() {
        Toast.makeText(this, "Server error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context instead of the activity.
     */
    @Override
    public void showOffline() {
        Toast.makeText(getApplicationContext(), "Internet connection is not available", Toast.LENGTH_LONG).show();
    }
}
