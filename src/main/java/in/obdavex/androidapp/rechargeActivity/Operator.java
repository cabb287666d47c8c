package in.obdavex.androidapp.rechargeActivity;

/**
 * Data class representing a service provider (operator)
 */
public class Operator{
    /**
     * This is a plain holder; every field is set only through the constructor.
     */
    int operatorType;
    String operatorName;
    Integer operatorLogo;
    String operatorCode;

    //Constructor to initialize all the attributes of the object
    public Operator(int type, String name,String code, Integer logo){
        operatorType = type;
        operatorName = name;
        operatorLogo = logo;
        operatorCode = code;
    }

    //Getter to get the type of the provider
    public int getOperatorType(){
        return operatorType;
    }
    //Getter to get the Name of the provider
    public String getOperatorName(){ return operatorName; }
    //Getter to get the logo of the provider
    public Integer getOperatorLogo(){ return operatorLogo; }
    //Getter to get the operator Code
    public String getOperatorCode(){ return operatorCode; }

}
