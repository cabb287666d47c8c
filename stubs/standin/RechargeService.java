// Stand-in for the remote recharge web service, which can't be had here. It answers the app's
// calls (shared/service.md) at the same /WebServiceses/ paths from its own in-memory state:
// accounts, balances, recharges, transfers, notices and tickets. Run it by itself with
// `mvn -q compile exec:java`; tests start it in-process with start(0). It serves HTTPS with a
// self-signed certificate for 127.0.0.1 that keytool makes once per run; trust() trusts it.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import in.obdavex.androidapp.rechargeActivity.Operator;
import in.obdavex.androidapp.rechargeActivity.OperatorList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class RechargeService {

    static final String ROW_DATE = "M/d/yyyy hh:mm:ss aa";
    public String minVersion = "1.0";

    static class Account {
        String memberId, userName, password, name, mobile, userType, parent, regId, rechargeId, pin;
        double balance;
        final List<String[]> messages = new ArrayList<>();
    }

    static class Recharge {
        String sn, memberId, operator, mobile, status;
        double amount, previousBalance;
        Date date;
    }

    static class Transfer {
        String sender, receiver, remarks;
        double amount, senderBalance, receiverBalance;
        Date date;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    public final List<String> notices = new ArrayList<>();
    final List<Map<String, Object>> tickets = new ArrayList<>();
    final Gson gson = new Gson();
    int sequence = 1000;
    HttpsServer server;
    static KeyStore keys;
    static final char[] STORE_PASSWORD = "standin".toCharArray();

    public static void main(String[] args) throws IOException {
        RechargeService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Recharge service stand-in listening on " + service.url());
        for (Account a : service.accounts.values()) {
            System.out.println("  " + a.userType + ": " + a.userName + " / " + a.password + " (" + a.memberId + ", pin " + a.pin + ")");
        }
    }

    /** Starts a seeded service on 127.0.0.1; port 0 picks a free one. */
    public static RechargeService start(int port) throws IOException {
        RechargeService service = new RechargeService();
        service.seed();
        service.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys(), STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            service.server.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (Exception e) {
            throw new IOException(e);
        }
        service.server.createContext("/WebServiceses/", service::handle);
        service.server.start();
        return service;
    }

    /** The key and self-signed certificate, made with keytool on first use. */
    static synchronized KeyStore keys() throws Exception {
        if (keys == null) {
            File store = File.createTempFile("standin", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", new String(STORE_PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore loaded = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                loaded.load(in, STORE_PASSWORD);
            }
            keys = loaded;
        }
        return keys;
    }

    /** A client context that trusts this stand-in's certificate. */
    public static SSLContext trust() throws Exception {
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers.getTrustManagers(), null);
        return context;
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/WebServiceses/";
    }

    public void stop() {
        server.stop(0);
    }

    void seed() {
        account("OW001", "owner", "owner123", "Asha Owner", "9000000001", "Owner", null, 100000).pin = "1111";
        account("DS001", "distributor", "dist123", "Dev Distributor", "9000000002", "Distributor", "OW001", 20000).pin = "2222";
        account("RT001", "retailer", "retail123", "Ravi Retailer", "9000000003", "Retailer", "DS001", 1500).pin = "3333";
        notices.add("Welcome to the recharge service");
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("MemberID", "RT001");
        ticket.put("MobileNo", "9876500000");
        ticket.put("Network", "Airtel");
        ticket.put("Amount", "50.00");
        ticket.put("Status", "Open");
        ticket.put("DOC", format(new Date(), ROW_DATE));
        tickets.add(ticket);
    }

    Account account(String id, String user, String pass, String name, String mobile, String type, String parent, double balance) {
        Account a = new Account();
        a.memberId = id;
        a.userName = user;
        a.password = pass;
        a.name = name;
        a.mobile = mobile;
        a.userType = type;
        a.parent = parent;
        a.balance = balance;
        accounts.put(id, a);
        return a;
    }

    void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/WebServiceses/".length());
            Map<String, String> form = parseForm(read(exchange.getRequestBody()));
            synchronized (this) {
                reply = answer(path, exchange, form);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    String answer(String path, HttpExchange exchange, Map<String, String> form) {
        if (path.equals("LoginUser.asmx/ValidateUser")) {
            return login(exchange.getRequestHeaders().getFirst("userName"),
                    exchange.getRequestHeaders().getFirst("password"), exchange.getRequestHeaders().getFirst("Version"));
        }
        if (path.equals("ForgetPassword.asmx/ForgotPass")) {
            Account a = accounts.get(form.get("LapuId"));
            return status(a != null && a.mobile.equals(form.get("MobileNo"))
                    ? "Password send successfully on register mobileno" : "Member ID and mobile number do not match");
        }
        if (path.equals("LastFiveResponse.asmx/LastFiveResponce")) {
            return lastFive(accounts.get(form.get("LapuId")));
        }
        Account caller = caller(exchange);
        if (path.equals("AddNotification.asmx/ShowNotification")) {
            return caller == null || notices.isEmpty() ? "[]" : json("Message", notices.get(notices.size() - 1));
        }
        if (path.equals("BalanceStatement.asmx/getBalanceStatement")) {
            return caller == null ? gson.toJson(Collections.singletonList(map("Status", "Invalid user"))) : statement(caller, form.get("Date"));
        }
        if (caller == null) {
            return status("Invalid user");
        }
        switch (path) {
            case "AddNotification.asmx/addNotication":
                notices.add(form.get("NotificationText"));
                return status("Notification added successfully");
            case "LoginUser.asmx/GetBalance":
                return json("Status", "Success", "Balance", money(caller.balance));
            case "GPRSRecharge.asmx/Recharge":
                return recharge(caller, form);
            case "GPRSLast10Trans.asmx/Last10RechargeDetails":
                return rechargeRows(caller, null, null, 10);
            case "DayReport.asmx/DayRechargeReport":
                return rechargeRows(caller, form.get("Date"), null, 0);
            case "MobileRechargeStatus.asmx/MobileNoRechargeStatus":
                return rechargeRows(caller, null, form.get("MobileNo"), 0);
            case "DownlineService.asmx/UserDownline":
                return downline(form.get("LapuId"));
            case "BalaneTransfer.asmx/UserBalanceTransfer":
                return transfer(caller, form);
            case "BalanceHistory.asmx/MemberBalanceHistory":
                return balanceHistory(caller, form.get("Type"), form.get("Date"));
            case "GprsFundTransferReport.asmx/fundTransferTopupReport":
                return purchaseReport(caller, form.get("Type"), form.get("DayCode"));
            case "GprsViewTicket.asmx/ViewTicket":
                return tickets(caller);
            case "ChangePassword.asmx/ChangePassWord":
                return changePassword(caller, form);
            case "UserActivation.asmx/NewUserActivation":
                return activate(caller, form);
            default:
                return null;
        }
    }

    String login(String user, String password, String version) {
        if (version == null || compareVersions(version, minVersion) < 0) {
            return status("Please update latest version from playstore");
        }
        Account a = byUserName(user);
        if (a == null || !a.password.equals(password)) {
            return status("Wrong User Name or Password");
        }
        a.regId = UUID.randomUUID().toString();
        a.rechargeId = UUID.randomUUID().toString();
        return json("RechargeID", a.rechargeId, "Regid", a.regId, "Name", a.name, "UserName", a.userName,
                "Mobile_Number", a.mobile, "UserType", a.userType, "LapuId", a.memberId,
                "userTypeOtomax", a.userType.substring(0, 1), "userCodeOtomax", a.memberId, "Status", "Success");
    }

    String recharge(Account caller, Map<String, String> form) {
        double amount = parseAmount(form.get("Amount"));
        if (!caller.userName.equals(form.get("UserName")) || !caller.password.equals(form.get("Password"))
                || amount <= 0 || amount > caller.balance || form.get("MobileNumber") == null) {
            return status("Recharge request not accepted.");
        }
        Recharge r = new Recharge();
        r.sn = "TX" + (++sequence);
        r.memberId = caller.memberId;
        r.operator = operatorName(form.get("HLR"));
        r.mobile = form.get("MobileNumber");
        r.amount = amount;
        r.previousBalance = caller.balance;
        r.status = "SUCCESS";
        r.date = new Date();
        caller.balance -= amount;
        recharges.add(r);
        message(caller, "Recharge " + r.sn + " of Rs." + money(amount) + " to " + r.mobile + " (" + r.operator
                + ") successful. Balance Rs." + money(caller.balance));
        return status("Recharge request accepted.");
    }

    String transfer(Account caller, Map<String, String> form) {
        Account member = accounts.get(form.get("MemberID"));
        double amount = parseAmount(form.get("Amount"));
        if (!caller.userName.equals(form.get("UserName")) || !caller.password.equals(form.get("Password"))
                || !caller.pin.equals(form.get("Pin"))) {
            return status("Invalid user");
        }
        if (member == null || !caller.memberId.equals(member.parent) || amount == 0 || Double.isNaN(amount)) {
            return status("Balance transfer request not accepted.");
        }
        if ((amount > 0 ? caller.balance : member.balance) < Math.abs(amount)) {
            return status("Insufficient balance");
        }
        caller.balance -= amount;
        member.balance += amount;
        Transfer t = new Transfer();
        t.sender = caller.memberId;
        t.receiver = member.memberId;
        t.amount = amount;
        t.senderBalance = caller.balance;
        t.receiverBalance = member.balance;
        t.remarks = amount > 0 ? "Balance transfer" : "Balance reverse";
        t.date = new Date();
        transfers.add(t);
        String what = amount > 0 ? "transferred to " : "reversed from ";
        message(caller, "Rs." + money(Math.abs(amount)) + " " + what + member.memberId + ". Balance Rs." + money(caller.balance));
        message(member, "Rs." + money(Math.abs(amount)) + " " + (amount > 0 ? "received from " : "taken back by ")
                + caller.memberId + ". Balance Rs." + money(member.balance));
        return status("Balance transfer request accepted.");
    }

    String lastFive(Account a) {
        if (a == null) {
            return status("Data not available");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = a.messages.size() - 1; i >= 0 && rows.size() < 5; i--) {
            rows.add(map("DOC", a.messages.get(i)[0], "Pesan", a.messages.get(i)[1]));
        }
        return data(rows);
    }

    /** The caller's and its downline's recharges, newest first, filtered by day or number. */
    String rechargeRows(Account caller, String day, String mobile, int limit) {
        List<Object> rows = new ArrayList<>();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            Recharge r = recharges.get(i);
            if ((day == null || day.equals(format(r.date, "ddMMyyyy"))) && (mobile == null || mobile.equals(r.mobile))
                    && sees(caller, r.memberId) && (limit == 0 || rows.size() < limit)) {
                rows.add(map("Operator", r.operator, "DateTime", format(r.date, ROW_DATE), "MobileNo", r.mobile, "Sn", r.sn,
                        "Status", r.status, "PreviousBalance", money(r.previousBalance), "Amount", money(r.amount)));
            }
        }
        return data(rows);
    }

    String statement(Account caller, String day) {
        List<Object> rows = new ArrayList<>();
        for (Recharge r : recharges) {
            if (format(r.date, "ddMMyyyy").equals(day) && sees(caller, r.memberId)) {
                rows.add(map("Status", r.status, "Date Time", format(r.date, ROW_DATE), "Member Name", accounts.get(r.memberId).name,
                        "OPERATOR_NAME", r.operator, "Tujuan", r.mobile, "SN", r.sn, "Amount", money(r.amount),
                        "Commision", "0.00", "Remarks", "Recharge"));
            }
        }
        return gson.toJson(rows);
    }

    String downline(String memberId) {
        List<Object> rows = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.parent != null && a.parent.equals(memberId)) {
                rows.add(map("MemberID", a.memberId, "MemberIdName", a.memberId + " - " + a.name, "MemberName", a.name,
                        "MobileNo", a.mobile, "Balance", money(a.balance)));
            }
        }
        return data(rows);
    }

    /** Type 1 lists the transfers the caller received, type 2 those it sent, on one day. */
    String balanceHistory(Account caller, String type, String day) {
        List<Object> rows = new ArrayList<>();
        for (Transfer t : transfers) {
            boolean received = t.receiver.equals(caller.memberId);
            boolean sent = t.sender.equals(caller.memberId);
            if (format(t.date, "ddMMyyyy").equals(day) && ("1".equals(type) ? received : "2".equals(type) && sent)) {
                rows.add(map("TransDate", format(t.date, ROW_DATE), "Sender", t.sender, "Receiver", t.receiver,
                        "Amount", money(t.amount), "Balance", money(sent ? t.senderBalance : t.receiverBalance), "Remarks", t.remarks));
            }
        }
        return data(rows);
    }

    /** Type 1 lists the caller's fund transfers, type 2 its top-ups, over the last DayCode days. */
    String purchaseReport(Account caller, String type, String dayCode) {
        long since = startOfToday() - (parseDays(dayCode) - 1) * 86400000L;
        List<Object> rows = new ArrayList<>();
        if ("1".equals(type)) {
            for (Transfer t : transfers) {
                boolean sent = t.sender.equals(caller.memberId);
                if (t.date.getTime() >= since && (sent || t.receiver.equals(caller.memberId))) {
                    double credit = sent ? -t.amount : t.amount;
                    rows.add(purchaseRow(t.date, credit, sent ? t.senderBalance : t.receiverBalance,
                            t.remarks + " " + (sent ? t.receiver : t.sender)));
                }
            }
        } else if ("2".equals(type)) {
            for (Recharge r : recharges) {
                if (r.date.getTime() >= since && r.memberId.equals(caller.memberId)) {
                    rows.add(purchaseRow(r.date, -r.amount, r.previousBalance - r.amount, "Recharge " + r.mobile + " " + r.operator));
                }
            }
        }
        return data(rows);
    }

    Object purchaseRow(Date date, double credit, double balance, String remarks) {
        return map("TransDate", format(date, ROW_DATE), "Hrs", format(date, "hh:mm:ss aa"),
                "Credit", money(Math.max(credit, 0)), "Debit", money(Math.max(-credit, 0)), "Balance", money(balance), "Remarks", remarks);
    }

    String tickets(Account caller) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : tickets) {
            if (sees(caller, (String) t.get("MemberID"))) {
                rows.add(t);
            }
        }
        return data(rows);
    }

    String changePassword(Account caller, Map<String, String> form) {
        String newPass = form.get("newpass");
        if (!caller.memberId.equals(form.get("LapuId")) || !caller.password.equals(form.get("oldpass"))
                || newPass == null || newPass.isEmpty()) {
            return status("Password Not updated");
        }
        caller.password = newPass;
        return status("Password updated Successfully.");
    }

    String activate(Account caller, Map<String, String> form) {
        if (!caller.userName.equals(form.get("UserName")) || !caller.password.equals(form.get("Password"))) {
            return status("Invalid user");
        }
        String mobile = form.get("MobNumber");
        if (mobile == null || mobile.isEmpty() || byUserName(mobile) != null) {
            return status("Activation request not accepted");
        }
        // The new retailer logs in with its mobile number as user name and the pin as password.
        account("RT" + (++sequence), mobile, form.get("pin"), form.get("Name"), mobile, "Retailer", caller.memberId, 0).pin = form.get("pin");
        return status("Activation request accepted");
    }

    Account caller(HttpExchange exchange) {
        String regId = exchange.getRequestHeaders().getFirst("Regid");
        String rechargeId = exchange.getRequestHeaders().getFirst("RechargeID");
        for (Account a : accounts.values()) {
            if (a.regId != null && a.regId.equals(regId) && a.rechargeId.equals(rechargeId)) {
                return a;
            }
        }
        return null;
    }

    Account byUserName(String user) {
        for (Account a : accounts.values()) {
            if (a.userName.equals(user)) {
                return a;
            }
        }
        return null;
    }

    /** True when memberId is the caller or somewhere below it. */
    boolean sees(Account caller, String memberId) {
        for (Account a = accounts.get(memberId); a != null; a = a.parent == null ? null : accounts.get(a.parent)) {
            if (a == caller) {
                return true;
            }
        }
        return false;
    }

    void message(Account a, String text) {
        a.messages.add(new String[]{format(new Date(), ROW_DATE), text});
    }

    String operatorName(String code) {
        for (Operator o : new OperatorList().getOperators()) {
            if (o.getOperatorCode().equals(code)) {
                return o.getOperatorName();
            }
        }
        return String.valueOf(code);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int parseDays(String dayCode) {
        return Math.max(1, parseInt(dayCode == null ? "" : dayCode));
    }

    static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static long startOfToday() {
        try {
            SimpleDateFormat day = new SimpleDateFormat("ddMMyyyy", Locale.US);
            return day.parse(day.format(new Date())).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    String json(Object... keysAndValues) {
        return gson.toJson(map(keysAndValues));
    }

    String status(String status) {
        return json("Status", status);
    }

    /** The rows under Success, or "Data not available" when there are none. */
    String data(List<Object> rows) {
        return rows.isEmpty() ? status("Data not available") : json("Status", "Success", "Data", rows);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    form.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return form;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
