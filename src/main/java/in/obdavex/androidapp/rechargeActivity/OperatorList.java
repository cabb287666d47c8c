/*
 * Builds the fixed catalogue of operators that the recharge spinners show, and filters it by
 * service type. getOperators creates a fresh list on each call, with a placeholder entry first,
 * then the prepaid, postpaid and DTH groups. getOperatorsByType keeps the placeholder plus the
 * entries of one type. Because the placeholder always lands at position 0, the presenter's
 * validators can treat position 0 as "no operator chosen".
 */
package in.obdavex.androidapp.rechargeActivity;

import in.obdavex.androidapp.R;

import java.util.ArrayList;

public class OperatorList {


    /**
     * 1 - Prepaid
     * 2 - DTH
     * 4 - Postpaid
     *
     * @return operator list
     */
    public ArrayList<Operator> getOperators() {
        // List order is spinner order, so the placeholder has to stay first for the position
        // checks in RechargePresenter to hold.
        ArrayList<Operator> operators = new ArrayList<Operator>();

        // Type 0 is kept by every call to getOperatorsByType. The "-1" code marks this as the
        // non-selectable choice.
        Operator operator = new Operator(0, "Select Operator", "-1", R.mipmap.operater);
        operators.add(operator);

        // The short code of each entry is what RechargePresenter sends as HLR, and its type is
        // sent as ServiceID. A prepaid pick therefore goes out with ServiceID "1".
        operator = new Operator(1, "Airtel", "AT", R.mipmap.airtel);
        operators.add(operator);

        operator = new Operator(1, "Idea", "ID", R.mipmap.idea);
        operators.add(operator);

        operator = new Operator(1, "Vodafone", "VF", R.mipmap.vodafone);
        operators.add(operator);

        operator = new Operator(1, "Jio", "RJ", R.mipmap.jio);
        operators.add(operator);

        operator = new Operator(1, "Aircel", "AC", R.mipmap.aircel);
        operators.add(operator);

        operator = new Operator(1, "BSNL Topup", "BT", R.mipmap.bsnl);
        operators.add(operator);

        // Entries may share a logo resource but must have distinct codes, because the code is what
        // identifies the operator in the recharge request.
        operator = new Operator(1, "BSNL Recharge", "BS", R.mipmap.bsnl);
        operators.add(operator);

        operator = new Operator(1, "Docomo Normal", "TD", R.mipmap.docomo);
        operators.add(operator);

        operator = new Operator(1, "Docomo Special", "TDS", R.mipmap.docomo);
        operators.add(operator);

        operator = new Operator(1, "Loop", "LP", R.mipmap.loop);
        operators.add(operator);

        operator = new Operator(1, "Tata Indicom", "TI", R.mipmap.tataindicom_logo);
        operators.add(operator);

        operator = new Operator(1, "Telenor Topup", "TN", R.mipmap.telenor);
        operators.add(operator);

        operator = new Operator(1, "Telenor Special", "TNS", R.mipmap.telenor);
        operators.add(operator);

        operator = new Operator(1, "Reliance", "RG", R.mipmap.reliance);
        operators.add(operator);

        operator = new Operator(1, "MTS", "MTS", R.mipmap.mts);
        operators.add(operator);

        //Postpaid
        operator = new Operator(4, "Aircel Postpaid", "PAC", R.mipmap.aircel);
        operators.add(operator);
        // Postpaid entries use type 4, so they appear only when getOperatorsByType is called with
        // 4.
        operator = new Operator(4, "Airtel Postpaid", "PAT", R.mipmap.airtel);
        operators.add(operator);
        operator = new Operator(4, "Idea Postpaid", "PID", R.mipmap.idea);
        operators.add(operator);
        operator = new Operator(4, "Reliance Postpaid", "RRP", R.mipmap.reliance);
        operators.add(operator);
        operator = new Operator(4, "Vodafone Postpaid", "PVF", R.mipmap.vodafone);
        operators.add(operator);
        operator = new Operator(4, "Docomo Postpaid", "PTD", R.mipmap.docomo);
        operators.add(operator);
        operator = new Operator(4, "BSNL Postpaid", "PBM", R.mipmap.bsnl);
        operators.add(operator);
        operator = new Operator(4, "MTS Postpaid", "MTSP", R.mipmap.mts);
        operators.add(operator);

        //DTH
        operator = new Operator(2, "Airtel DTH", "ADT", R.mipmap.airtel);
        operators.add(operator);

        // DTH entries use type 2 and are the only ones shown on the DTH screen.
        operator = new Operator(2, "TATASKY", "TS", R.mipmap.tatasky);
        operators.add(operator);

        operator = new Operator(2, "Videocon D2H", "VDT", R.mipmap.videocondth);
        operators.add(operator);

        operator = new Operator(2, "Dish TV / Zing TV", "DT", R.mipmap.dishtv);
        operators.add(operator);

        operator = new Operator(2, "Jio Dishtv", "JDT", R.mipmap.jio);
        operators.add(operator);

        operator = new Operator(2, "SUN TV", "SD", R.mipmap.sundirect);
        operators.add(operator);

        operator = new Operator(2, "Big TV", "RDT", R.mipmap.bigtv);
        operators.add(operator);


        return operators;
    }

    /**
     * Builds a new full list and copies the matching entries in order. For example, type 2 gives
     * the placeholder plus the seven DTH entries, eight items in all, with the placeholder at
     * index 0. A type that no entry has gives just the placeholder.
     */
    public ArrayList<Operator> getOperatorsByType(int type) {
        ArrayList<Operator> defaultOperators = getOperators();
        ArrayList<Operator> operators = new ArrayList<Operator>();
        for (Operator operator : defaultOperators) {
            if (operator.getOperatorType() == 0 || operator.getOperatorType() == type) {
                operators.add(operator);
            }
        }
        return operators;
    }

}
