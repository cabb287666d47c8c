/*
 * Holds a history row's date and operator name. String.valueOf turns a null argument into the text
 * "null", so neither getter ever returns null.
 */
package in.obdavex.androidapp.adapter;

public class HistoryItem {
    private String date;
    private String operatorName;

    public HistoryItem(String date,String operatorName) {
        this.date =String.valueOf(date);
        this.operatorName =String.valueOf(operatorName);
    }
    public String getDate() {
        return date;
    }
    public String getOperatorName() {
        return operatorName;
    }
}
